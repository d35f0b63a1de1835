/*
 * Robolectric tests of the editor's main flows. A fake media store answers every query with one
 * row naming a small PNG written in setup, so gallery and camera results resolve to a real file.
 * Each test starts from an EditActivity opened through the home button and drives views with tap,
 * which clicks and drains the main looper. The crop helper walks the shared path from the photo
 * dialog to a running CropActivity.
 */
package com.selleria.photopenaamlikhna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.edmodo.cropper.CropImageView;
import com.selleria.photopenaamlikhna.Activity.*;
import com.selleria.photopenaamlikhna.Frame.BackgroundActivity;
import com.selleria.photopenaamlikhna.sticker.Mahi_Info_TextArt;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;

/** Photo from gallery or camera, crop screen, ready background, colour, canvas tap. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Media store whose rows' _data is the 60x40 PNG written below. */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates can read the path set in openEditor.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * URI, projection and selection are ignored: any query yields the single row.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            c.addRow(new Object[] {path});
            return c;
        }
        /**
         * Inserts report id 7, the same row the tests hand back as picked data.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, 7); }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private EditActivity edit;

    @Before
    public void openEditor() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An empty 60x40 image, wider than tall, which the rotate test relies on.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.path = png.getAbsolutePath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Starting from MainActivity also runs its ImageLoader setup, which the ready-background
        // test loads with.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnStart).performClick();
        edit = Robolectric.buildActivity(EditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling runs anything the click posted before the test inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Photo dialog button → request → media row handed back → crop screen with "pic"/"index". */
    private CropActivity crop(int button, String action, int index) {
        tap(edit.findViewById(R.id.galleryL));
        tap(ShadowDialog.getLatestDialog().findViewById(button));
        IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        assertEquals(index == 0, asked.intent.hasExtra(MediaStore.EXTRA_OUTPUT)); // camera writes into a media row
        // Both flows get the same answer, media row 7, which Media resolves to the PNG path.
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)));
        IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        // The crop screen gets a file path, not the URI, under "pic", and 0 for camera or 1 for
        // gallery under "index".
        assertEquals(Media.path, next.intent.getStringExtra("pic"));
        assertEquals(index, next.intent.getIntExtra("index", -1));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, next.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    @Test
    public void galleryPhotoIsCroppedIntoTheBackground() {
        CropActivity crop = crop(R.id.btnGallery, Intent.ACTION_PICK, 1);
        // Done must finish the crop screen with a "PATH" naming an existing file.
        tap(crop.findViewById(R.id.btnDone));
        String path = shadowOf(crop).getResultIntent().getStringExtra("PATH");
        assertTrue(crop.isFinishing() && new File(path).isFile());

        shadowOf(edit).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Drawable shown = ((ImageView) edit.findViewById(R.id.ivPhotoImage)).getDrawable();
        // sameAs compares size, config and pixels, so the editor must show exactly the saved crop.
        assertTrue(((BitmapDrawable) shown).getBitmap().sameAs(BitmapFactory.decodeFile(path)));
    }

    @Test
    public void cameraPhotoOpensTheCropScreenWhichRotatesAndGoesBack() {
        CropActivity crop = crop(R.id.btnCamera, MediaStore.ACTION_IMAGE_CAPTURE, 0);
        CropImageView view = crop.findViewById(R.id.cropImageView);
        tap(crop.findViewById(R.id.buttonRotateLeft));
        // The source is 60x40, so a quarter turn makes the crop taller than wide and the opposite
        // turn restores it.
        assertTrue(view.getCroppedImage().getWidth() < view.getCroppedImage().getHeight());
        tap(crop.findViewById(R.id.buttonRotateRight));
        assertTrue(view.getCroppedImage().getWidth() > view.getCroppedImage().getHeight());

        // Back leaves without setting a result, so the code stays at the default RESULT_CANCELED.
        tap(crop.findViewById(R.id.imageViewBack));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }

    @Test
    public void readyBackgroundIsShown() throws Exception {
        tap(edit.findViewById(R.id.bglin));
        IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        BackgroundActivity bg = Robolectric.buildActivity(BackgroundActivity.class, asked.intent).setup().get();
        // showGrid made the grid the content view, so it is the first child of
        // android.R.id.content.
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) bg.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        shadowOf(edit).receiveResult(asked.intent, shadowOf(bg).getResultCode(), shadowOf(bg).getResultIntent());
        ImageView photo = edit.findViewById(R.id.ivPhotoImage);
        // The image loader decodes off the main thread, so the test polls up to 100 times 20 ms
        // apart, about 2 s, draining the looper each time.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void colourDialogSetsTheBackgroundColour() {
        tap(edit.findViewById(R.id.bgcolor));
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        View photo = edit.findViewById(R.id.ivPhotoImage);
        // Accepting the dialog untouched must leave the photo's background opaque yellow.
        assertEquals(0xFFFFFF00, ((ColorDrawable) photo.getBackground()).getColor());
    }

    @Test
    public void canvasTapHidesControlsAndDropsEmptyTexts() {
        View canvas = edit.findViewById(R.id.flEditor);
        tap(edit.findViewById(R.id.add_txt));
        Mahi_Info_TextArt text = EditActivity.selectview;
        // Tapping the text selects it, so its border shows.
        tap(text);
        assertNotNull(text.textViewArt.getBackground());
        tap(canvas);
        assertNull(text.textViewArt.getBackground());
        // A canvas tap hides the border but keeps a non-empty text on the canvas.
        assertSame(canvas, text.getParent());

        EditActivity.selectview.setText("");
        // textlin is tapped before the canvas; the canvas tap must then drop the empty text and
        // leave textedit hidden.
        tap(edit.findViewById(R.id.textlin));
        tap(canvas);
        assertNull(text.getParent());
        assertEquals(View.GONE, edit.findViewById(R.id.textedit).getVisibility());
    }
}
