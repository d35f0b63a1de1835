/*
 * Shows a saved image passed in under the "FilePath" extra and shares it with other apps. onCreate
 * stores the path, decodes a reduced preview and wires each button. At click time the share
 * handlers re-read the full file and pass the bitmap to getImageUri, which inserts it into
 * MediaStore and returns a content URI. They then send an ACTION_SEND intent, either pinned to one
 * package or through the open chooser. Each targeted handler first checks appInstalledOrNot and
 * shows a toast when the package is missing. The path field is the state shared between onCreate
 * and every handler.
 */
package com.selleria.photopenaamlikhna.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selleria.photopenaamlikhna.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ShareActivity extends Activity {
    ImageView  ivmainimage, share_whatsapp, share_facebook, share_instagram, share_skype, share_twitter, share_pinterest;
    Bitmap bm;
    TextView tvhome;
    /**
     * Used for the preview only. Sharing never reads it and instead decodes path afresh into bm.
     */
    Bitmap mBitmap=null;
    String TAG,path;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_share);

        preferences=PreferenceManager.getDefaultSharedPreferences(this);

        tvhome = findViewById(R.id.tvhome);

        ivmainimage = findViewById(R.id.ivshareimage);
        share_whatsapp = findViewById(R.id.sharewhatsapp);
        share_facebook = findViewById(R.id.share_facebook);
        share_instagram = findViewById(R.id.share_instagram);
        share_skype = findViewById(R.id.share_skype);
        share_twitter = findViewById(R.id.share_twitter);
        share_pinterest = findViewById(R.id.share_pinterest);

        tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing here removes this screen from the back stack, so pressing back from
                // MainActivity does not return to it.
                startActivity(new Intent(ShareActivity.this,MainActivity.class));
                finish();
            }
        });
        share_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other targeted shares, this one sends the intent straight to the
                // package, with no chooser and no explicit read-permission flag.
                boolean isAppInstalled = appInstalledOrNot("com.whatsapp");
                if(isAppInstalled) {
                    bm = BitmapFactory.decodeFile(path);
                    Uri bmpUri = getImageUri(getApplication(),bm);
                    if (bmpUri == null) return;
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.setType("image/jpg");
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                }else{
                    Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShareIntentFacebook();
            }
        });

        share_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShareIntentinstagram();
            }
        });

        share_skype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShareIntentskype();
            }
        });

        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShareIntenttwitter();
            }
        });

        share_pinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShareIntentChooser();
            }
        });

        // Read after the listeners are set. Clicks can only arrive after onCreate returns, and by
        // then path holds the extra. A missing extra leaves path null, and new File(null) throws
        // inside the try, so no preview is shown.
        path=getIntent().getStringExtra("FilePath");

        try {

            File f = new File(path);

            BitmapFactory.Options options = new BitmapFactory.Options();

            // The decoder rounds inSampleSize down to a power of two, so 10 acts as 8. A 4000x3000
            // photo previews at 500x375.
            options.inSampleSize = 10;
            options.inMutable=true;

            // Decodes at a tenth of the size or less, then copy() produces a second, mutable
            // ARGB_8888 bitmap, so both exist in memory at once for a moment.
            FileInputStream in = new FileInputStream(f);
            mBitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();

            mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

            ivmainimage.setImageBitmap(mBitmap);
        } catch (Exception e) {
            // Any failure, including a file that does not decode, leaves the preview empty while
            // the share buttons stay active.
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap into the shared MediaStore image collection and returns a content URI that
     * other apps can read. Every call adds a new gallery entry titled "Title". When the insert
     * fails it says so in a toast and returns null, and the caller shares nothing.
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        if (path == null) {
            Toast.makeText(context, "Sorry, the image could not be shared", Toast.LENGTH_SHORT).show();
            return null;
        }
        return Uri.parse(path);
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package of that name is installed, which
     * gives the false result. GET_ACTIVITIES only widens what is fetched and does not change the
     * answer.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Targeted shares follow one pattern: check the package, decode the full file, insert it into
     * MediaStore, then build an ACTION_SEND carrying that URI. The intent is pinned to the package
     * and wrapped in a chooser. Because the package is set, the chooser can offer only activities
     * of that one app.
     */
    private void initShareIntentFacebook() {
        boolean isAppInstalled = appInstalledOrNot("com.facebook.katana");
        if(isAppInstalled) {
            Intent shareIntent = new Intent();
            // Decoded at full size, unlike the preview, so the shared image keeps the file's
            // resolution before MediaStore re-encodes it.
            bm = BitmapFactory.decodeFile(path);
            Uri bmpUri1 = getImageUri(getApplication(),bm);
            if (bmpUri1 == null) return;
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            String message = "www.google.com";
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            // Add data to the intent, the receiving app will decide what to do with it.
            shareIntent.putExtra(Intent.EXTRA_TITLE,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
            // Only the last setType call counts, so the intent goes out typed image/jpeg, with the
            // text, title and subject extras carried alongside the stream.
            shareIntent.setType("image/jpeg");
            // Grants the receiving activity read access to the content URI carried by the intent.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.facebook.katana");

            startActivity(Intent.createChooser(shareIntent, "send"));
        }else{
            Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as initShareIntentFacebook. Only the package that is checked and targeted
     * differs.
     */
    private void initShareIntentinstagram() {
        boolean isAppInstalled = appInstalledOrNot("com.instagram.android");
        if(isAppInstalled) {
            Intent shareIntent = new Intent();
            bm = BitmapFactory.decodeFile(path);
            Uri bmpUri1 = getImageUri(getApplication(),bm);
            if (bmpUri1 == null) return;
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            String message = "www.google.com";
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            // Add data to the intent, the receiving app will decide what to do with it.
            shareIntent.putExtra(Intent.EXTRA_TITLE,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.instagram.android");

            startActivity(Intent.createChooser(shareIntent, "send"));
        }else{
            Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as initShareIntentFacebook, with its own target package.
     */
    private void initShareIntentskype() {
        boolean isAppInstalled = appInstalledOrNot("com.skype.raider");
        if(isAppInstalled) {
            Intent shareIntent = new Intent();
            bm = BitmapFactory.decodeFile(path);
            Uri bmpUri1 = getImageUri(getApplication(),bm);
            if (bmpUri1 == null) return;
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            String message = "www.google.com";
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            // Add data to the intent, the receiving app will decide what to do with it.
            shareIntent.putExtra(Intent.EXTRA_TITLE,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.skype.raider");

            startActivity(Intent.createChooser(shareIntent, "send"));
        }else{
            Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    private void initShareIntentlinkedin() {
        boolean isAppInstalled = appInstalledOrNot("com.linkedin.android");
        if(isAppInstalled) {
            Intent shareIntent = new Intent();
            bm = BitmapFactory.decodeFile(path);
            Uri bmpUri1 = getImageUri(getApplication(),bm);
            if (bmpUri1 == null) return;
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            String message = "www.google.com";
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            // Add data to the intent, the receiving app will decide what to do with it.
            shareIntent.putExtra(Intent.EXTRA_TITLE,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.linkedin.android");

            startActivity(Intent.createChooser(shareIntent, "send"));
        }else{
            Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as initShareIntentFacebook, with its own target package.
     */
    private void initShareIntenttwitter() {
        boolean isAppInstalled = appInstalledOrNot("com.twitter.android");
        if(isAppInstalled) {
            Intent shareIntent = new Intent();
            bm = BitmapFactory.decodeFile(path);
            Uri bmpUri1 = getImageUri(getApplication(),bm);
            if (bmpUri1 == null) return;
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            String message = "www.google.com";
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            // Add data to the intent, the receiving app will decide what to do with it.
            shareIntent.putExtra(Intent.EXTRA_TITLE,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"www.google.com");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.twitter.android");

            startActivity(Intent.createChooser(shareIntent, "send"));
        }else{
            Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    private void initShareIntentChooser() {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        bm = BitmapFactory.decodeFile(path);
        Uri bmpUri1 = getImageUri(getApplication(),bm);
        if (bmpUri1 == null) return;
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * Only delegates, so back simply finishes this activity. The home link, by contrast, also
     * opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
