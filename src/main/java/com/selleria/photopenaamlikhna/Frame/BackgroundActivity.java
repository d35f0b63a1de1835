/*
 * Background picker: onCreate passes the drawable list and a click listener to showGrid, which
 * builds a three-column GridView and makes it the whole content view. A tap on cell n returns
 * backgrounds[n] and closes. showGrid is static so the sticker picker reuses it with its own list
 * and listener.
 */
package com.selleria.photopenaamlikhna.Frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selleria.photopenaamlikhna.R;

/**
 * A grid of ready backgrounds; a pick returns it under "PATH" as a URI the image loader reads.
 */
public class BackgroundActivity extends Activity {

    /**
     * Grid positions index this array directly, so its order is the grid order.
     */
    Integer[] backgrounds = {R.drawable.background1, R.drawable.background2, R.drawable.background3, R.drawable.background4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGrid(this, backgrounds, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("PATH", "drawable://" + backgrounds[position]));
                finish();
            }
        });
    }

    /** Shows the drawables in a grid as the activity's content. */
    public static void showGrid(final Activity activity, Integer[] images, AdapterView.OnItemClickListener listener) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<Integer>(activity, R.layout.grid_item, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as they are; new ones are inflated from grid_item,
                // whose root must be an ImageView or the cast throws.
                ImageView image = (ImageView) (convertView != null ? convertView
                        : activity.getLayoutInflater().inflate(R.layout.grid_item, parent, false));
                image.setImageResource(getItem(position));
                return image;
            }
        });
        grid.setOnItemClickListener(listener);
        activity.setContentView(grid);
    }
}
