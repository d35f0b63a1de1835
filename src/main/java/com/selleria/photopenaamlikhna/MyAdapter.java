/*
 * Adapter for the font list: it returns the Model rows it was given and builds each row as a
 * TextView, reusing recycled rows. Row n is drawn in the editor's fonts[n], so that array must
 * hold at least as many entries as models.
 */
package com.selleria.photopenaamlikhna;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the font dialog: row n shows its model's name drawn in the editor's fonts[n].
 */
public class MyAdapter extends BaseAdapter {

    EditActivity activity;
    ArrayList<Model> models;
    Context context;

    public MyAdapter(EditActivity activity, ArrayList<Model> models, Context context) {
        this.activity = activity;
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // New rows get 22 sp text and padding in raw pixels; recycled rows already carry the
            // same settings.
            row.setTextSize(22);
            row.setPadding(24, 16, 24, 16);
        }
        row.setText(models.get(position).getName());
        // The typeface is loaded from assets again on every bind; a missing asset path makes
        // createFromAsset throw.
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), activity.fonts[position]));
        return row;
    }
}
