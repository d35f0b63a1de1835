/*
 * Builds a picture inside the flEditor frame and saves it. The background is a gallery or camera
 * photo passed through CropActivity, an image returned by BackgroundActivity, or a plain color.
 * Stickers and text art views are stacked on top of it. Every tappable control goes through
 * onClick, which shows or hides panels and starts child activities. Their answers return to
 * onActivityResult, keyed by request code: 1 background, 2 camera, 3 gallery, 4 crop, 5 sticker,
 * 12 text editor. Style, font and color actions all target the static selectview and mirror the
 * chosen style into static flags on Mahi_Info_UtilSupport.
 */
package com.selleria.photopenaamlikhna;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selleria.photopenaamlikhna.Activity.CropActivity;
import com.selleria.photopenaamlikhna.Activity.ShareActivity;
import com.selleria.photopenaamlikhna.Frame.BackgroundActivity;
import com.selleria.photopenaamlikhna.StickerView.StickerImageView;
import com.selleria.photopenaamlikhna.StickerView.StickerListActivity;
import com.selleria.photopenaamlikhna.sticker.Mahi_Info_ClipArt;
import com.selleria.photopenaamlikhna.sticker.Mahi_Info_TextArt;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is the single click listener for its buttons; onClick tells them apart by view id.
 */
@SuppressLint("NewApi")
public class EditActivity extends Activity implements View.OnClickListener {


    private static final int NONE = 0;
    /**
     * Request code for StickerListActivity; its result carries a drawable resource id.
     */
    private static final int RE_STICKER = 5;
    /**
     * Request code for the runtime write-storage permission asked for by the save button.
     */
    private static final int MY_REQUEST_CODE = 6;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code for BackgroundActivity, whose result carries an image path in the "PATH" extra.
     */
    public static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the camera capture started from displayDialog.
     */
    private static final int RE_CAMERA = 2;
    public static final float DEFAULT_BACKOFF_MULT = 1f;
    /**
     * Asset paths used by the changeFont dialog, where list row i applies fonts[i]; the dialog
     * builds exactly eight rows to match these eight entries.
     */
    String[] fonts = {"font/style3.ttf", "font/style4.ttf", "font/style5.ttf", "font/style6.ttf", "font/style7.ttf", "font/style8.ttf", "font/style9.ttf", "font/style10.ttf"};
    public static final int RESULT_FROM_EDIT_TEXT = 12;
    /**
     * The text art view created most recently, overwritten on each add; click handlers capture
     * their own final copy instead.
     */
    public static Mahi_Info_TextArt tv;
    /**
     * Ids of every sticker added to flEditor; removeBorder looks each one up again to hide its
     * controls.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();

    LinearLayout bglin, stickerlin, galleryL, textlin, textedit, llBGColor, linearLayoutcolor, bgcolor;
    HorizontalListView fontlistview;
    LinearLayout fontlist;
    RelativeLayout horizontalLinear;
    LinearLayout texttype;
    ImageView imgBackground, imageViewSave, add_txt, txt_type, normal_txt, bold_txt, txt_fonts, italic_txt, txt_color;
    FrameLayout flEditor;
    Button btnBgcolorDone;
    Bitmap bitmap;
    Context context;
    private int stickerId;
    /**
     * Source of text view ids: the first added text view gets 1, the next 2, and so on.
     */
    private int counter;
    private StickerImageView sticker;
    boolean check;
    private Uri mPhotoUri;
    /**
     * The text view that bold, italic, normal, font and color actions change. It stays null until
     * the first text view is added, and every use checks for null.
     */
    static Mahi_Info_TextArt selectview;
    private int selectedView;
    int view_id;
    int txt_font_adpt;
    ArrayList<String> fontitems = null;
    private int currentBackgroundColor = -1;
    private AdView mAdView;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        context = this;
        imgBackground = findViewById(R.id.ivPhotoImage);
        galleryL = findViewById(R.id.galleryL);
        textlin = findViewById(R.id.textlin);
        bglin = findViewById(R.id.bglin);
        bgcolor = findViewById(R.id.bgcolor);
        stickerlin = findViewById(R.id.stickerlin);
        flEditor = findViewById(R.id.flEditor);
        imageViewSave = findViewById(R.id.imageViewSave);
        textedit = findViewById(R.id.textedit);
        llBGColor = findViewById(R.id.llBGColor);
        horizontalLinear = findViewById(R.id.horizontalLinear);
        linearLayoutcolor = findViewById(R.id.linearLayoutcolor);
        btnBgcolorDone = findViewById(R.id.btnBgcolorDone);

        // Bottom-bar buttons and the editor frame itself all report to onClick.
        galleryL.setOnClickListener(this);
        textlin.setOnClickListener(this);
        bglin.setOnClickListener(this);
        bgcolor.setOnClickListener(this);
        stickerlin.setOnClickListener(this);
        flEditor.setOnClickListener(this);
        imageViewSave.setOnClickListener(this);


        add_txt = findViewById(R.id.add_txt);
        txt_type = findViewById(R.id.txt_type);
        txt_color = findViewById(R.id.txt_color);
        txt_fonts = findViewById(R.id.txt_fonts);

        fontlist = findViewById(R.id.font_style);
        fontlistview = findViewById(R.id.font_list_view);

        texttype = findViewById(R.id.texttype);
        normal_txt = findViewById(R.id.normal_txt);
        bold_txt = findViewById(R.id.bold_txt);
        italic_txt = findViewById(R.id.italic_txt);

        add_txt.setOnClickListener(this);
        txt_type.setOnClickListener(this);
        normal_txt.setOnClickListener(this);
        txt_fonts.setOnClickListener(this);
        bold_txt.setOnClickListener(this);
        italic_txt.setOnClickListener(this);
        txt_color.setOnClickListener(this);

        // The font strip: a pick becomes the font that Normal re-applies, and the selected text's.
        fontitems = new ArrayList<>(Arrays.asList(Mahi_Info_UtilSupport.fontFromAsset));
        fontlistview.setAdapter(new Mahi_Info_FontListAdapter(this, fontitems));
        fontlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared font index is what the Normal button later reloads from
                // fontFromAsset; fontitems is built from that same array, so a position means the
                // same font in both.
                Mahi_Info_UtilSupport.font = position;
                if (selectview != null) {
                    selectview.setTypeface(Typeface.createFromAsset(getAssets(), fontitems.get(position)));
                }
            }
        });

        // Loads the banner ad in the layout; showAd separately loads an interstitial on every
        // creation of this activity.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        showAd();
    }

    InterstitialAd mInterstitialAd;

    /**
     * Creates a new interstitial with the unit id in R.string.inti and shows it from onAdLoaded,
     * so it appears as soon as loading finishes, without any user action.
     */
    public void showAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inti));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });


    }

    private void showInterstitial() {
        // show is called only when the ad reports itself loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }



    /**
     * Dispatches every click by view id. Most branches first hide the text panel and the
     * background color panel so that only one tool is open at a time.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.galleryL:
                llBGColor.setVisibility(View.GONE);
                textedit.setVisibility(View.GONE);
                displayDialog();
                break;
            case R.id.textlin:
                llBGColor.setVisibility(View.GONE);
                textedit.setVisibility(View.VISIBLE);
                break;
            case R.id.bglin:
                llBGColor.setVisibility(View.GONE);
                textedit.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, BackgroundActivity.class), RESULT_LOAD_IMAGE);
                break;
            case R.id.stickerlin:
                textedit.setVisibility(View.GONE);
                llBGColor.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, StickerListActivity.class), RE_STICKER);
                break;
            // A tap on the bare editor closes the text panel, hides every sticker's controls and
            // runs DisableAll on the art views.
            case R.id.flEditor:
                textedit.setVisibility(View.GONE);
                removeBorder();
                DisableAll();
                break;


            case R.id.imageViewSave:
                DisableAll();
                // Below API 23 (M), storage permission is granted at install, so the save starts
                // at once. On newer versions it starts only if the permission is already held;
                // otherwise the permission is requested under MY_REQUEST_CODE and nothing is saved
                // on this tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    new Image_save().execute();

                } else if (EditActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    new Image_save().execute();
                } else if (EditActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    EditActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);

                }
                break;

            // Hides the style row and adds a new text view, which becomes selectview.
            case R.id.add_txt:

                texttype.setVisibility(View.INVISIBLE);
                AddTextArtView();
                DisableAll();
                break;

            case R.id.txt_type:
                texttype.setVisibility(View.VISIBLE);
                break;
            case R.id.bold_txt:

                // Bold sets bold and clears italic and underline on the selected text, then
                // records the same state in the shared flags; the italic branch below mirrors it.
                onTextTypeChange(true, false);
                onTextUnderlineChange(false);
                texttypestatus = "bold";
                Mahi_Info_UtilSupport.isnormal = false;
                Mahi_Info_UtilSupport.isunderline = false;
                Mahi_Info_UtilSupport.isbold = true;
                Mahi_Info_UtilSupport.isitalic = false;

                break;
            case R.id.italic_txt:

                onTextTypeChange(false, true);
                onTextUnderlineChange(false);
                texttypestatus = "italic";
                Mahi_Info_UtilSupport.isnormal = false;
                Mahi_Info_UtilSupport.isunderline = false;
                Mahi_Info_UtilSupport.isbold = false;
                Mahi_Info_UtilSupport.isitalic = true;

                break;
            case R.id.normal_txt:

                // Normal clears bold, italic and underline. It then reloads the font stored at
                // Mahi_Info_UtilSupport.font, so the font strip's last pick survives the reset,
                // and writes the same text back.
                onTextSetNormal(false, false, false);
                onTextUnderlineChange(false);
                if (selectview != null) {
                    String txtt = selectview.getText().toString();
                    selectview.setTypeface(Typeface.createFromAsset(getAssets(), Mahi_Info_UtilSupport.fontFromAsset[Mahi_Info_UtilSupport.font]));
                    selectview.setText(txtt);
                }
                texttypestatus = "normal";
                Mahi_Info_UtilSupport.isnormal = true;
                Mahi_Info_UtilSupport.isunderline = false;
                Mahi_Info_UtilSupport.isbold = false;
                Mahi_Info_UtilSupport.isitalic = false;

                break;
            case R.id.txt_fonts:
                changeFont();
                break;
            case R.id.txt_color:
                texttype.setVisibility(View.INVISIBLE);
                changeColorofFont();
                break;
            case R.id.bgcolor:

                // false opens the color dialog without an alpha control, so the chosen background
                // color is opaque.
                openBackgroundColorDialog(false);
                break;

            case R.id.btnBgcolorDone:

                textedit.setVisibility(View.GONE);
                llBGColor.setVisibility(View.GONE);

                break;

        }

    }

    /**
     * ARGB: alpha FF, red FF, green FF, blue 00. The picker always opens at color, and a confirmed
     * choice is stored only in backgroundColor.
     */
    int backgroundColor = 0xFFFFFF00;
    int color = 0xFFFFFF00;

    /**
     * Shows a color dialog. Cancel only shows a toast, while OK stores the pick in backgroundColor
     * and paints it. The callback parameter named color hides the field of the same name, so the
     * field itself never changes.
     */
    void openBackgroundColorDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user

                Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();

            }

            public void onOk(AmbilWarnaDialog dialog, int color) {
                // color is the color selected by the user.
                backgroundColor = color;

                displayBackgroundColor();

            }
        });
        dialog.show();


    }


    /**
     * Only RESULT_OK answers are handled; a cancelled child activity leaves the editor unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // BackgroundActivity returns a path string, which Universal Image Loader loads into
            // the background view.
            if (requestCode == RESULT_LOAD_IMAGE) {
                String ImagePath = data.getStringExtra("PATH");

                ImageLoader.getInstance().displayImage(ImagePath, imgBackground);
            } else if (requestCode == RE_CAMERA) {

                // mPhotoUri is the MediaStore row created in displayDialog before the camera was
                // launched. Querying its DATA column gives the file path of the captured photo.
                String[] filePathColumn = {MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.ORIENTATION, MediaStore.Images.ImageColumns.DATA};
                Cursor cursor = getContentResolver().query(mPhotoUri,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                cursor.close();
                Intent intent = new Intent(getApplicationContext(), CropActivity.class);

                intent.putExtra("pic", path);
                // Camera photos go to CropActivity with index 0 and gallery picks with index 1.
                // Both come back under request code 4.
                intent.putExtra("index", 0);

                startActivityForResult(intent, 4);
            } else if (requestCode == 3) {
                // Gallery pick: the returned content uri is turned into a file path through its
                // DATA column.
                selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                intent.putExtra("pic", picturePath);
                intent.putExtra("index", 1);
                startActivityForResult(intent, 4);

            } else if (requestCode == 4) {

                // Crop result: the file at "PATH" is decoded at full size and replaces whatever
                // image or resource the background view held.
                String PATH = data.getStringExtra("PATH");

                Log.d("Image Path", "Path : " + PATH);
                bitmap = BitmapFactory.decodeFile(PATH);

                imgBackground.setImageResource(0);
                imgBackground.setImageBitmap(bitmap);


            } else if (requestCode == RE_STICKER) {

                // Builds a sticker view from the drawable resource id that StickerListActivity
                // returned under "stickerID".
                sticker = new StickerImageView(EditActivity.this);

                bundle = data.getExtras();
                stickerId = bundle.getInt("stickerID");
                sticker.setImageResource(stickerId);

                // A random id lets removeBorder find this sticker later; for example -42 is
                // flipped to 42.
                view_id = new Random().nextInt();

                //Make sure the ID is a positive integer
                if (view_id < 0) {
                    view_id = -view_id;
                }

                sticker.setId(view_id);
                stickerviewId.add(view_id);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Tapping a sticker shows that sticker's controls again after removeBorder
                        // hid them.
                        ((StickerImageView) arg0).setControlItemsHidden(false);

                    }

                });

                // Added last, so the new sticker is drawn above the background and above earlier
                // overlays.
                flEditor.addView(sticker);
            } else if (requestCode == RESULT_FROM_EDIT_TEXT && selectview != null) {
                selectview.setText(Mahi_Info_UtilSupport.txt_fromtexteditor);
                Mahi_Info_UtilSupport.isimagesaved = false;
            }
        }
    }

    /**
     * Removes both the resource and the bitmap, so only the view's background color shows.
     */
    void displayBackgroundColor() {
        imgBackground.setImageResource(0);
        imgBackground.setImageBitmap(null);
        imgBackground.setBackgroundColor(backgroundColor);
    }

    /**
     * Saves the editor contents. onPreExecute shows a non-cancelable progress dialog, the render
     * runs on the UI thread, and onPostExecute either opens ShareActivity with the saved path or
     * reports the failure.
     */
    class Image_save extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;
        /**
         * Set inside the UI-thread runnable and read in onPostExecute. The runnable is queued on
         * the main thread before doInBackground returns, so it normally runs before the result is
         * delivered.
         */
        String path = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(EditActivity.this);
            pDialog.setMessage("please wait Image is Saving........");
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // The editor view is rendered on the UI thread
            EditActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The bitmap matches the editor's current size at 4 bytes per pixel, so a
                    // 1080×1080 frame takes about 4.7 MB.
                    Bitmap bitmap = Bitmap.createBitmap(flEditor.getWidth(), flEditor.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    // The white fill makes transparent areas of the editor come out white in the
                    // saved image.
                    canvas.drawColor(Color.WHITE);
                    flEditor.draw(canvas);
                    try {
                        // If saving throws, path keeps its initial empty value, and
                        // onPostExecute keeps the editor open.
                        path = Constant.saveToInternalStorage(bitmap, EditActivity.this);

                        // A second copy is written through SaveImage; only the path from
                        // saveToInternalStorage is passed on to ShareActivity.
                        new SaveImage().Save(EditActivity.this, bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }
            });

            return null;

        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            if (path.isEmpty()) {
                pDialog.dismiss();
                Toast.makeText(EditActivity.this, "Sorry, the image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(EditActivity.this, ShareActivity.class);
            intent.putExtra("FilePath", path);
            EditActivity.this.startActivity(intent);
            // The editor closes after every save that wrote the image, so the user cannot return
            // to this design.
            EditActivity.this.finish();
            pDialog.dismiss();

        }
    }

    /**
     * Hides the controls of every recorded sticker. An id that is no longer found in flEditor
     * yields null, which fails the instanceof test and is skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View stickerview = flEditor.findViewById(stickerviewId.get(i));
            if (stickerview instanceof StickerImageView) {
                ((StickerImageView) stickerview).setControlItemsHidden(true);
            }
        }

    }


    private Bundle bundle;
    private Uri selectedImage;

    /**
     * Shows a title-less chooser with a transparent background. Gallery starts a pick under
     * request code 3, and Camera starts a capture under RE_CAMERA; both close the chooser.
     */
    private void displayDialog() {
        final Dialog dialog = new Dialog(EditActivity.this, R.style.Theme_Dialog_Two);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog);

        Button btnGallery = dialog.findViewById(R.id.btnGallery);
        Button btnCamera = dialog.findViewById(R.id.btnCamera);

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 3);
                dialog.dismiss();

            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creates an empty MediaStore image row to receive the photo. Its uri is kept in
                // mPhotoUri because the camera result is read back from that row.
                ContentValues cv = new ContentValues();
                mPhotoUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                startActivityForResult(intent, RE_CAMERA);
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Adds a text art view and makes it the selected one. Its id comes from counter, so the first
     * is 1, then 2, and so on.
     */
    private void AddTextArtView() {
        DisableAll();
        counter++;

        tv = new Mahi_Info_TextArt(this);

        tv.setId(counter);

        flEditor.addView(tv);

        selectedView = counter;
        selectview = tv;

        // Each listener keeps its own view, because the static tv is replaced on the next add; a
        // tap brings this view to the front and makes it selectview again.
        final Mahi_Info_TextArt artview = tv;
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                artview.bringToFront();
                check = true;
                DisableAll();

                selectedView = artview.getId();
                selectview = artview;
            }
        });
        // Closing a text view triggers no further action here.
        tv.setOnCloseListener(new Mahi_Info_TextArt.OnCloseListener() {

            @Override
            public void close() {
            }
        });
    }

    public void onTextUnderlineChange(boolean is_underline) {
        if (selectview != null) {
            selectview.SetTextUnderline(is_underline);
        }
    }

    /**
     * Sets bold and italic on the selected text, and does nothing when no text is selected.
     */
    public void onTextTypeChange(boolean is_bold, boolean is_italic) {
        if (selectview != null) {
            selectview.SetTextType(is_bold, is_italic);
        }
    }

    /**
     * Applies the given style and underline to the selected text in one call, so Normal can pass
     * false for all three.
     */
    public void onTextSetNormal(boolean is_bold, boolean is_italic, boolean is_underline) {
        if (selectview != null) {
            selectview.SetTextType(is_bold, is_italic);
            selectview.SetTextUnderline(is_underline);
        }
    }

    /**
     * Calls disableAll on every clip art and text art child of flEditor, and removes text views
     * whose text is empty. After a removal, i is stepped back because later children shift down;
     * for example, with children [A, T, B] and T empty, i returns to 0 and B is checked next at
     * index 1.
     */
    public void DisableAll() {


        for (int i = 0; i < flEditor.getChildCount(); i++) {
            if (flEditor.getChildAt(i) instanceof Mahi_Info_ClipArt) {
                Mahi_Info_ClipArt clippedview = findViewById(flEditor.getChildAt(i).getId());
                clippedview.disableAll();
            } else if (flEditor.getChildAt(i) instanceof Mahi_Info_TextArt) {
                Mahi_Info_TextArt v = findViewById(flEditor.getChildAt(i).getId());
                v.disableAll();
                if (v.textViewArt.getText().toString().isEmpty()) {
                    flEditor.removeView(v);
                    i--;
                }
                // Runs once for each text view child, so the keyboard is closed whenever any text
                // view exists.
                hideKeyboard(this);
            }
        }

    }

    /**
     * Hides the soft keyboard for the focused window. Any exception is swallowed, for example the
     * one thrown when getCurrentFocus returns null because nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Name of the last chosen style ("normal", "bold" or "italic"); only the style branches of
     * onClick set it.
     */
    String texttypestatus = "normal";

    /**
     * Passes the selected text, or an empty string when none is selected, under "stringtext"; the
     * answer returns as RESULT_FROM_EDIT_TEXT.
     */
    public void openTextEditor() {
        Intent intent = new Intent(EditActivity.this, Mahi_Info_TEditTextActivity.class);
        intent.putExtra("stringtext", (selectview != null) ? selectview.getText() : "");
        startActivityForResult(intent, RESULT_FROM_EDIT_TEXT);
    }


    /**
     * The last color the picker reported. It starts red and is kept between dialogs, so the picker
     * reopens at the previous choice.
     */
    private int selected_color = Color.RED;

    /**
     * Shows the color picker dialog. Moving the picker only updates selected_color; the button
     * applies that color to the selected text and closes the dialog.
     */
    public void changeColorofFont() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Color");
        View v = getLayoutInflater().inflate(R.layout.color_dialog, null);
        builder.setView(v);
        final ColorPicker picker = v.findViewById(R.id.picker);
        SVBar svBar = v.findViewById(R.id.svbar);
        final OpacityBar opacityBar = v.findViewById(R.id.opacitybar);
        Button button1 = v.findViewById(R.id.button1);
        final AlertDialog colorDialog = builder.show();

        picker.setColor(selected_color);


        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectview != null) {
                    selectview.setTextColor(selected_color);
                }
                colorDialog.dismiss();
            }
        });

        // Linking the saturation/value and opacity bars makes their changes flow into the picker's
        // color and into onColorChanged.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);

        picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                selected_color = color;
            }
        });
    }

    /**
     * Shows a list of eight rows that all carry the same sample text. Tapping row i sets fonts[i]
     * on the selected text and closes the dialog.
     */
    public void changeFont() {
        final Dialog fontDialog = new Dialog(this);
        fontDialog.setContentView(R.layout.fontlist);
        fontDialog.setTitle("Choose Font...");
        fontDialog.getWindow().setGravity(Gravity.CENTER);
        final ListView list = fontDialog.findViewById(R.id.showfont);
        final ArrayList<Model> ma = new ArrayList<Model>();
        list.setAdapter(new MyAdapter(this, ma, getApplicationContext()));
        for (int i = 0; i < 8; i++) {
            Model m = new Model();
            m.setName("Photo Pe Naam Likhna");
            ma.add(m);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (selectview != null) {
                        selectview.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));

                    }
                    fontDialog.dismiss();

                }
            });


            fontDialog.show();
        }

    }
}
