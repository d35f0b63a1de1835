/*
 * Static helper that stores a bitmap as a file and gives the caller the file's path to pass on.
 */
package com.selleria.photopenaamlikhna;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Constant {

    /**
     * Writes the bitmap as a PNG under a new name in the app's private storage and returns the
     * file's absolute path.
     */
    public static String saveToInternalStorage(Bitmap bitmap, Context context) throws IOException {
        // createTempFile picks a fresh name, so saves never overwrite each other; getDir creates
        // the images folder if it is missing.
        File file = File.createTempFile("image", ".png", context.getDir("images", Context.MODE_PRIVATE));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
