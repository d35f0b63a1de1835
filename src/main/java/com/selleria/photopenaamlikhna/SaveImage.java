/*
 * Save creates the folder, writes the bitmap as a full-quality JPEG and then asks the media
 * scanner to index it; an IOException from creating or closing the file reaches the caller and
 * skips the scan.
 */
package com.selleria.photopenaamlikhna;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts a finished design in the gallery: a new JPEG in the public pictures folder, in a folder
 * named after the app.
 */
public class SaveImage {

    public void Save(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        // The result of mkdirs is ignored; if the folder cannot be made, createTempFile throws
        // IOException instead.
        dir.mkdirs();
        File file = File.createTempFile("image", ".jpg", dir);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        // The media scanner indexes the new file so the gallery lists it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
