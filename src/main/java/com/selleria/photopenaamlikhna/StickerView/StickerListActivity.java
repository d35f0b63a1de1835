/*
 * Sticker picker built like the background picker: showGrid lays out the three-column grid, and a
 * tap returns RESULT_OK and finishes, but with the raw drawable id rather than a URI string.
 */
package com.selleria.photopenaamlikhna.StickerView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selleria.photopenaamlikhna.Frame.BackgroundActivity;
import com.selleria.photopenaamlikhna.R;

/**
 * A grid of stickers; a pick returns its drawable id under "stickerID".
 */
public class StickerListActivity extends Activity {

    Integer[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackgroundActivity.showGrid(this, stickers, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast unboxes the Integer so the extra is stored as an int, read back with
                // getIntExtra.
                setResult(RESULT_OK, new Intent().putExtra("stickerID", (int) stickers[position]));
                finish();
            }
        });
    }
}
