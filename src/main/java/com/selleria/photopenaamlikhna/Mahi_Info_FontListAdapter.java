/*
 * Feeds the horizontal font strip in EditActivity: one row for each font path, with the row's
 * label drawn in that font. Row count and items come from fontPaths, but the typeface is loaded
 * from Mahi_Info_UtilSupport.fontFromAsset at the same position. Row views are reused, with their
 * child lookups cached in a ViewHolder stored as the view's tag.
 */
package com.selleria.photopenaamlikhna;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Mahi_Info_FontListAdapter extends BaseAdapter {

    Context mContext = null;
    ArrayList<String> fontPaths;
    private LayoutInflater inflater;
    int colorSize;
    Typeface typeface;


    public Mahi_Info_FontListAdapter(Context context,
                             ArrayList<String> fontPaths) {
        this.mContext = context;
        this.fontPaths = fontPaths;
        // 50 dp converted to pixels for this context's screen density.
        colorSize = Mahi_Info_HindiUtils.DpToPx(mContext, 50);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fontPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return fontPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A layout is inflated only when no reused view is offered. Its holder is built once and
        // tagged, so later bindings skip the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mahi_infotech_font_list_item, null);
            ViewHolder holder = new ViewHolder();

            holder.text = convertView.findViewById(R.id.Text);
            holder.selected = convertView.findViewById(R.id.selected);
            holder.fontitem = convertView.findViewById(R.id.font_item_view);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // fontFromAsset is indexed by position, so it must have at least as many entries as
        // fontPaths. A new Typeface is loaded each time a row is bound.
        typeface = Typeface.createFromAsset(mContext.getAssets(), Mahi_Info_UtilSupport.fontFromAsset[position]);
        holder.text.setTypeface(typeface);
        return convertView;
    }

    /**
     * Caches one row's child views so that findViewById runs only once for each inflated row.
     */
    private class ViewHolder {
        TextView text;
        ImageView selected;
        FrameLayout fontitem;

    }
}
