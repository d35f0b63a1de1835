/*
 * Tests the save and share flow end to end. Editor tests click Save with the storage permission
 * granted, blocked or denied. They let the background save finish by pumping the main looper, then
 * check the started intent, the PNG in the app's images folder, the JPEG in the public Pictures
 * folder, toasts and whether the editor finishes. Share tests build ShareActivity on a PNG they
 * write, with a fake WhatsApp package and a test MediaStore provider. That provider's insert
 * answer decides whether sharing can go ahead.
 */
package com.selleria.photopenaamlikhna;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.selleria.photopenaamlikhna.Activity.MainActivity;
import com.selleria.photopenaamlikhna.Activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** Save writes the canvas and opens the share screen, which shares the image. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * This is the one Uri the fake MediaStore hands back from insert. The share assertions compare
     * EXTRA_STREAM against it, and openShareScreen registers an output stream for it.
     */
    private static final Uri IMAGE = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's MediaStore, where ShareActivity.getImageUri inserts the image. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every insert answers the same IMAGE Uri, whatever values are given.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return IMAGE; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 1; }
        @Override public int delete(Uri u, String s, String[] a) { return 1; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    /** MediaStore refusing the image, as it does without the storage permission. */
    public static class RefusingMediaProvider extends MediaProvider {
        /**
         * A null insert result means the share path has no Uri to send; the refusing test expects
         * a toast and no started intent.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    }

    /**
     * This is the public Pictures folder plus a subfolder named by the app_name string. The save
     * test expects exactly one JPEG there; the denied test expects the folder to be absent, since
     * list() gives null for a path that is not a directory.
     */
    private File galleryDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name));
    }

    /**
     * Reads the first n bytes to compare against a file signature. A single read must fill the
     * whole buffer, so a file shorter than n bytes fails the assertion.
     */
    private static byte[] head(File f, int n) throws Exception {
        byte[] b = new byte[n];
        try (FileInputStream in = new FileInputStream(f)) {
            assertEquals(n, in.read(b));
        }
        return b;
    }

    /** Clicks Save and waits for Image_save: it runs on a background thread, then posts to the main looper. */
    private static void save(EditActivity edit) throws InterruptedException {
        edit.findViewById(R.id.imageViewSave).performClick();
        // This is taken right after the click. If no dialog was shown it is null, and isShowing
        // throws.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits while the latest dialog shows, sleeping 10 ms and running queued main-looper tasks
        // each turn. It gives up after 500 turns, about 5 seconds, so a save that never ends stops
        // the wait instead of hanging.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the share screen on a 200 x 100 PNG, with WhatsApp installed and the given MediaStore. */
    private ShareActivity openShareScreen(Class<? extends ContentProvider> mediaStore) throws Exception {
        // Writes a blank 200 x 100 PNG into the app's files folder as the image to share; its
        // width of 200 is what the preview check divides by ten.
        File png = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A package named com.whatsapp is installed so the WhatsApp button finds its app. No
        // Facebook package is installed, which is why that button only toasts.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // Registers the given provider class under MediaStore's authority, so ShareActivity's
        // inserts reach it.
        Robolectric.setupContentProvider(mediaStore, MediaStore.AUTHORITY);
        // Robolectric can't close a provider's file descriptor on JDK 17: hand the stream over here.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(IMAGE, ByteArrayOutputStream::new);
        // The PNG path goes in the FilePath extra, the same extra the save test reads from the
        // intent the editor starts.
        return Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("FilePath", png.getPath())).setup().get();
    }

    @Test
    public void saveWritesTheCanvasTwiceAndOpensTheShareScreen() throws Exception {
        // The permission is granted up front, unlike in the denied test, so the click saves
        // instead of requesting it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Idling the main looper lets pending layout run, so the canvas has a non-zero height
        // before saving.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the canvas is laid out", edit.findViewById(R.id.flEditor).getHeight() > 0);

        save(edit);

        Intent share = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File png = new File(share.getStringExtra("FilePath"));
        // The PNG must sit in the private folder that getDir("images") gives and start with the
        // PNG signature bytes.
        assertEquals(app.getDir("images", 0), png.getParentFile());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head(png, 4));
        // The gallery copy must be exactly one file, whose first two bytes are the JPEG start
        // marker FF D8.
        File[] jpegs = galleryDir().listFiles();
        assertEquals(1, jpegs.length);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(jpegs[0], 2));
        // Starting the share screen also finishes the editor.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndKeepsTheEditorOpen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file stands where the images folder goes, so the PNG can't be written.
        assertTrue(new File(app.getDataDir(), "app_images").createNewFile());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        save(edit);

        // On failure the editor toasts, starts nothing and stays open.
        assertEquals("Sorry, the image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void saveWithoutPermissionAsksForItAndWritesNothing() {
        // With the permission denied, the click must request it rather than save.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();

        edit.findViewById(R.id.imageViewSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog()); // Image_save's progress dialog never showed
        // Drains every intent the editor started and fails if any names ShareActivity.
        for (Intent i; (i = shadowOf(edit).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i.getComponent()).contains("ShareActivity"));
        }
        // Nothing is written: the gallery folder does not exist, and the private images folder,
        // which getDir creates when missing, is empty.
        assertNull(galleryDir().list());
        assertEquals(0, app.getDir("images", 0).list().length);
    }

    @Test
    public void shareScreenShowsAndSharesTheImage() throws Exception {
        ShareActivity share = openShareScreen(MediaProvider.class);

        // The preview is decoded at a tenth of the size.
        ImageView preview = share.findViewById(R.id.ivshareimage);
        // 200 / 10 = 20, so the preview bitmap is 20 pixels wide.
        assertEquals(200 / 10, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.sharewhatsapp).performClick();
        // WhatsApp gets a direct ACTION_SEND aimed at its package, carrying the fake MediaStore's
        // Uri as EXTRA_STREAM.
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(IMAGE, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.share_facebook).performClick();
        // Facebook's package was never installed, so this click only toasts and starts nothing.
        assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        share.findViewById(R.id.share_pinterest).performClick();
        // Pinterest goes through a chooser: ACTION_CHOOSER wrapping an ACTION_SEND with the same
        // stream Uri.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals(IMAGE, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        // The home link starts MainActivity and finishes the share screen.
        share.findViewById(R.id.tvhome).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aShareTheGalleryRefusesSaysSoAndSendsNothing() throws Exception {
        ShareActivity share = openShareScreen(RefusingMediaProvider.class);

        // With insert returning null, both the WhatsApp and Pinterest clicks start nothing; the
        // toast checked comes from the WhatsApp click.
        share.findViewById(R.id.sharewhatsapp).performClick();
        assertEquals("Sorry, the image could not be shared", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.share_pinterest).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
