/*
 * Loads an image file, lets the user crop and rotate it in a CropImageView, and hands the crop
 * back to the caller. onCreate reads the file path from the "pic" extra, decodes it through
 * getBitmap and shows the bitmap in the crop view. getBitmap samples large images down by a power
 * of two when either side exceeds IMAGE_MAX_SIZE. Done saves the cropped bitmap through
 * Constant.saveToInternalStorage and finishes with RESULT_OK and the saved path under "PATH". Back
 * finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.selleria.photopenaamlikhna.Activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.selleria.photopenaamlikhna.Constant;
import com.selleria.photopenaamlikhna.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CropActivity extends AppCompatActivity {
    private static final String TAG = "CropImage";
    ImageView btnleft, btnright;
    String path;
    int index = 0;
    /**
     * Longest side, in pixels, that getBitmap aims for. It picks the power-of-two sample size
     * nearest this target, so the decoded side can still land above it.
     */
    final int IMAGE_MAX_SIZE = 1024;
    Bitmap photo;
    private ContentResolver mContentResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        mContentResolver = getContentResolver();

        setContentView(R.layout.activity_crop);
        super.onCreate(savedInstanceState);
        final Button done = findViewById(R.id.btnDone);

        ImageView btnback = findViewById(R.id.imageViewBack);
        final CropImageView cropView = findViewById(R.id.cropImageView);

        btnleft = findViewById(R.id.buttonRotateLeft);
        btnright = findViewById(R.id.buttonRotateRight);

        Intent st = getIntent();
        // Both accepted values, 0 and 1, read the path from the same "pic" extra. getExtras() is
        // dereferenced directly, so the caller must always pass extras.
        index = st.getExtras().getInt("index");
        if (index == 0) {
            path = st.getExtras().getString("pic");
        } else if (index == 1) {
            path = st.getExtras().getString("pic");
        } else {
            Toast.makeText(CropActivity.this, "hello", Toast.LENGTH_SHORT).show();
        }

        photo = BitmapFactory.decodeFile(path);

        photo = getBitmap(path);

        cropView.setImageBitmap(photo);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The cropped bitmap covers only the region inside the crop frame, taken from
                    // the image as currently rotated. On any exception the stack trace is printed
                    // and the activity stays open with no result set.
                    String FilePath = Constant.saveToInternalStorage(cropView.getCroppedImage(), CropActivity.this);

                    Intent intent = new Intent();
                    intent.putExtra("PATH", FilePath);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        });

        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.rotateImage(-90);
            }
        });
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.rotateImage(90);
            }
        });

    }

    /**
     * Decodes in two passes over the same file URI. The first pass reads only the dimensions and
     * the second decodes pixels with the computed sample size. Returns null when the file cannot
     * be opened or read.
     */
    private Bitmap getBitmap(String path) {
        Uri uri = getImageUri(path);
        InputStream in = null;

        try {
            in = mContentResolver.openInputStream(uri);

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            // The bounds pass consumes the stream, so it is closed and a fresh stream is opened
            // before the real decode.
            in.close();

            int scale = 1;
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                // The exponent is log base 2 of longestSide/1024, rounded to the nearest integer.
                // For a 4000x3000 image, 1024/4000 = 0.256 gives about 1.97, which rounds to 2, so
                // scale is 4 and the decode is 1000x750. For a 2800-pixel side the value 1.45
                // rounds to 1, so scale is 2 and the result is 1400.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth))
                        / Math.log(0.5)));
            }

            BitmapFactory.Options latestOptions = new BitmapFactory.Options();
            latestOptions.inSampleSize = scale;
            in = mContentResolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, latestOptions);
            in.close();

            return bitmap;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file " + path + " not found");
        } catch (IOException e) {
            Log.e(TAG, "file " + path + " not found");
        }
        return null;
    }

    private Uri getImageUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
