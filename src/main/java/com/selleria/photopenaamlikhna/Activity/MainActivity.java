/*
 * Entry screen: onCreate lays out activity_main, configures the process-wide ImageLoader singleton
 * with default settings, and only then wires btnStart, so the loader is ready before any editor
 * can open.
 */
package com.selleria.photopenaamlikhna.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selleria.photopenaamlikhna.EditActivity;
import com.selleria.photopenaamlikhna.R;

/**
 * The home screen: it sets up the image loader that the editor shows backgrounds with, and its
 * button opens the editor.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init does nothing when the loader was already set up by an earlier visit.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        // btnStart must exist in activity_main; otherwise findViewById returns null and this call
        // throws.
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the editor starts from its own defaults.
                startActivity(new Intent(MainActivity.this, EditActivity.class));
            }
        });
    }
}
