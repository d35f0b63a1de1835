/*
 * Runs a text-editing screen with an on-screen keyboard built from buttons in place of the system
 * input method. The starting text comes from the "stringtext" extra. onCreate sizes the keys from
 * the display and from string resources, then fills up to four rows of buttons from the character
 * arrays; each key appends its string through addText. The change and ?123 keys switch between
 * layouts by reading and rewriting string tags on those buttons, and each switch rebuilds every
 * row. Done returns the whole text and its longest line with RESULT_OK and also writes the text
 * into two static fields of Mahi_Info_UtilSupport, while cancel returns RESULT_CANCELED.
 */
package com.selleria.photopenaamlikhna;

import static com.selleria.photopenaamlikhna.Mahi_Info_HindiUtils.DpToPx;
import static com.selleria.photopenaamlikhna.Mahi_Info_HindiUtils.pxFromDp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selleria.photopenaamlikhna.sticker.Mahi_Info_RepeatButtonListener;

public class Mahi_Info_TEditTextActivity extends Activity implements OnClickListener, OnFocusChangeListener,
        OnTouchListener {
    private ClipboardManager myClipboard;
    EditText edText;
    LinearLayout main;
    LinearLayout row_first, row_second, row_third, row_forth;
    /**
     * i is the loop counter shared by all four row builders. The num_*row counts set how many keys
     * each row gets and also divide the row width, so each must be above zero and no larger than
     * the array passed with it.
     */
    int i, num_firstrow, num_secondrow, num_forthrow, num_thirdrow,
            total_lines, mPopupPreviewOffsetX, mPopupPreviewOffsetY,
            mWindowY;
    /**
     * width and height are the display size in pixels. Key_Height is a third of the height split
     * over the visible rows, as set by set_KeyHeight.
     */
    int width, height, Key_Height;
    Button btn;
    PopupWindow popup;
    private Button mBack, mBSpace, mdot, mComma;
    private ActionMode mActionMode;
    private Button mBdone, mNum;
    private Button mBChange;
    /**
     * Key strings for letter mode, one array per row. A row shows only its first num_*row entries,
     * and each key inserts the same string it shows.
     */
    private String[] Capital_First_Line = new String[]{"ौ",
            "ै", "ा",
            "ी", "ू", "ब", "ह", "ग", "द",
            "ज", "ड",
            "़"};
    private String[] Capital_Forth_Line = new String[]{"ॆ", "ं", "म",
            "न", "व", "ल", "स",
            "ॊ",
            "ृ",
            "य"};
    private String[] Capital_Second_Line = new String[]{"ो",
            "े", "्", "ि", "ु", "प", "र", "क", "त", "च", "ट", "ॉ"};
    /**
     * Every entry is a single space, so each key of the optional third row inserts a space.
     */
    private String[] Capital_Third_Line = new String[]{" ", " ", " ", " ", " ", " ", " ", " " , " ", " ", " ", " "};
    /**
     * Shown when a tap on the change key finds the mLower tag.
     */
    private String[] Small_First_Line = new String[]{"औ",
            "ऐ", "आ", "ई",
            "ऊ",
            "भ", "ङ", "घ",
            "ध",
            "झ", "ढ", "ञ"};
    private String[] Small_Forth_Line = new String[]{"ऎ", "ँ", "ण",
            "\u0929", "\u0934", "ळ", "श",
            "ष",
            "।",
            "\u095f"};
    private String[] Small_Second_Line = new String[]{"ओ",
            "ए", "अ", "इ", "उ",
            "फ", "\u0931", "ख",
            "थ",
            "छ", "ठ", "ऑ"};
    private String[] Small_Third_Line = new String[]{" ", " ", " ", " ", " ", " ", " ", " " ," ", " ", " ", " "};
    /**
     * Symbol-mode rows. The ?123 branch sets the counts to 10, 9 and 7, and the fourth row takes
     * the array named Third_line because the third row stays hidden in this mode.
     */
    private String[] numeric_Second_line = new String[]{"!","@","#","$","%", "&", "*","?",
            "/","="};
    private String[] numeric_Third_line = new String[]{"_", "\"", "\'", "(", ")", "-", "+"};
    private String[] numeric_first_line = new String[]{"१","२","३","४","५","६","७","८","९","०"};

    /**
     * Tag values stored on mBChange and compared with equals to pick the next layout. qwerty and
     * Num alternate in symbol mode, and mLower and mUpper alternate in letter mode.
     */
    private String qwerty = "QWERTY";
    private String[] qwerty_Second_line = new String[]{"©","£","€","^","®","¥","+","[","]"};
    private String[] qwerty_Third_line = new String[]{"¡","<",">","¢","|","\\","¿"};
    private String[] qwerty_first_line = new String[]{"~","±","×","÷","•","°","`","´","{","}"};

    private String Num = "numeric";
    LayoutInflater inflater;

    /**
     * Set once the field gains focus; isBack does nothing until then.
     */
    private boolean isEdit = false;
    private boolean frmService = false;
    Typeface localTypeface;
    private boolean isEdit1 = false;
    private String mLower = "lower";
    private GestureDetector gestureScanner;
    private ImageButton btncancel, btndone;
    CountDownTimer mTimer;
    Point p;
    int[] mOffsetInWindow = null;
    int mPreviewOffset = 0;
    private String mUpper = "upper";
    private ClipData myClip;

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mahi_infotech_activity_edittext);

        // The focus handler later switches this to hidden and a field tap to always hidden.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // May be null when the extra is absent; setText then shows an empty field and the cursor
        // goes to 0.
        String str = getIntent().getStringExtra("stringtext");
        edText = findViewById(R.id.ed_text_new);

        btncancel = findViewById(R.id.ib_cancel);
        btncancel.setOnClickListener(onclickCancel);
        btndone = findViewById(R.id.ib_done);
        btndone.setOnClickListener(onclickDone);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        localTypeface = Typeface.createFromAsset(getAssets(),
                "font/font3.ttf");
        row_first = findViewById(R.id.row1);
        row_second = findViewById(R.id.row2);
        row_third = findViewById(R.id.row3);
        row_forth = findViewById(R.id.row4);
        // Key counts per row and the row total are parsed from string resources, so a non-numeric
        // value throws here.
        num_firstrow = Integer.parseInt(getResources().getString(R.string.First_row_element));
        num_secondrow = Integer.parseInt(getResources().getString(R.string.Second_row_element));
        num_thirdrow = Integer.parseInt(getResources().getString(R.string.Third_row_element));
        num_forthrow = Integer.parseInt(getResources().getString(R.string.Forth_row_element));
        total_lines = Integer.parseInt(getResources().getString(R.string.Total_row));
        // Subtracted from the screen width before the fourth row's keys share what remains.
        Forth_row_key_width = (int) getResources().getDimension(R.dimen.forth_row_key_width);
        mLayout = findViewById(R.id.xK1);
        mKLayout = findViewById(R.id.xKeyBoard);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // Must run after height is read, since Key_Height is derived from it; every row builder
        // below reads Key_Height when sizing its buttons.
        set_KeyHeight(total_lines);

        main = findViewById(R.id.main_lay);
        mBack = findViewById(R.id.xBack);
        mBack.getLayoutParams().height = Key_Height;
        mBSpace = findViewById(R.id.xSpace);
        mBdone = findViewById(R.id.xDone);
        mBChange = findViewById(R.id.xChange);
        mBChange.getLayoutParams().height = Key_Height;
        mNum = findViewById(R.id.xNum);
        mdot = findViewById(R.id.btn_dot);
        mComma = findViewById(R.id.btn_colon);

        // The field uses a different font asset from the keys.
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font5.ttf");

        edText.setFocusable(true);

        edText.setCursorVisible(true);
        edText.setTypeface(tf);
        edText.setText(str);
        edText.setHorizontallyScrolling(true);
        edText.setHorizontalScrollBarEnabled(true);
        // Puts the cursor after the incoming text.
        edText.setSelection(edText.getText().length());
        edText.setOnFocusChangeListener(this);
        edText.setOnClickListener(this);

        // The keyboard container gets a third of the screen height, the same span that
        // set_KeyHeight divides among the rows.
        main.getLayoutParams().height = (height / 3);
        // An exception while building, such as a count larger than its array, is swallowed and
        // stops the rows after the failing one.
        try {
            First_row(num_firstrow, Capital_First_Line);
            Second_row(num_secondrow, Capital_Second_Line);
            // The third row is built and shown only when the resources ask for five rows.
            if (total_lines == 5) {
                row_third.setVisibility(View.VISIBLE);
                Third_row(num_thirdrow, Capital_Third_Line);
            }
            Forth_row(num_forthrow, Capital_Forth_Line);
        } catch (Exception e) {

        }
        mBSpace.setOnClickListener(this);
        mBdone.setOnClickListener(this);
        mBChange.setOnClickListener(this);
        mNum.setOnClickListener(this);
        mdot.setOnClickListener(this);
        mComma.setOnClickListener(this);
        mBSpace.setOnClickListener(this);
        // Backspace is driven through a touch listener that wraps a click action calling isBack,
        // not through this activity's onClick.
        mBack.setOnTouchListener(new Mahi_Info_RepeatButtonListener(400, 100,
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        isBack(arg0);
                    }
                }));
        // This replaces the activity as the space key's click listener set above, so a space is
        // always appended at the end of the text.
        mBSpace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edText.append(" ");
            }
        });

        mdot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edText.append(".");

            }
        });
        mComma.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edText.append(",");
            }
        });


        enableKeyboard();
    }

    /**
     * Splits the text on newlines and keeps the first line of greatest length, counted in UTF-16
     * chars. For "ab\ncde\nfg" it returns "cde", and for empty text it returns an empty string.
     */
    public String getLongestLine() {
        String txt = "";
        String string = edText.getText().toString();
        String[] string_arr = string.split("\n");
        int length = 0;
        int len = 0;
        for (String arr : string_arr) {
            len = arr.length();
            if (len > length) {
                length = len;
                txt = arr;
            }

        }
        return txt;
    }

    /**
     * Both branches divide the same way: with a height of 1920, a third is 640, which gives 160 px
     * for 4 rows or 128 px for 5. The change and back keys are looked up again and resized to
     * match the letter keys.
     */
    public void set_KeyHeight(int totalRows) {
        Key_Height = 0;
        mBChange = findViewById(R.id.xChange);
        mBack = findViewById(R.id.xBack);
        if (totalRows == 4) {
            Key_Height = (height / 3) / totalRows;
        } else {
            Key_Height = (height / 3) / totalRows;
        }

        mBChange.getLayoutParams().height = Key_Height;
        mBack.getLayoutParams().height = Key_Height;

    }

    /**
     * Clears the row and adds one inflated button for each index from 0 to keyCount - 1, logging
     * each character. Letters must hold at least keyCount entries.
     */
    public void First_row(int keyCount, String[] Letters) {
        row_first.removeAllViews();
        i = 0;
        while (i < keyCount) {
            row1(i, Letters);
            Log.e("Character:" + i, Letters[i]);
            i++;
        }
    }

    /**
     * Each key's width is the full width divided by num_firstrow using integer division; for
     * example, 1080 / 12 gives 90 px. The click handler captures the index and array, so changing
     * what a key inserts needs a rebuild of the row.
     */
    private void row1(final int i2, final String[] letters) {
        View view = inflater.inflate(R.layout.mahi_infotech_btnview, null);
        btn = view.findViewById(R.id.button_view);
        btn.setText(letters[i2]);
        btn.setTypeface(localTypeface);
        btn.getLayoutParams().width = width / num_firstrow;
        btn.getLayoutParams().height = Key_Height;

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(i2, letters);
            }
        });
        row_first.addView(view);
    }

    /**
     * A non-empty selection is deleted first, and only the selected range. The text then always
     * goes at the end of the field, whatever the cursor position. A null entry appends nothing.
     */
    public void addText(final int i2, final String[] letters) {
        int selectionLength = edText.getSelectionEnd() - edText.getSelectionStart();
        if (selectionLength > 0) {
            edText.getText().delete(edText.getSelectionStart(), edText.getSelectionEnd());
        }
        String val = letters[i2];
        if (val != null) {
            edText.append(val);

        }
    }

    /**
     * Rebuilds the second row the same way, one key per index below keyCount.
     */
    public void Second_row(int keyCount, final String[] Letters) {
        row_second.removeAllViews();
        i = 0;
        while (i < keyCount) {
            row2(i, Letters);
            i++;
        }
    }

    private void row2(final int i2, final String[] Letters) {
        View view = inflater.inflate(R.layout.mahi_infotech_btnview, null);
        btn = view.findViewById(R.id.button_view);
        btn.setTypeface(localTypeface);
        btn.setText(Letters[i2]);
        btn.getLayoutParams().width = width / num_secondrow;
        btn.getLayoutParams().height = Key_Height;
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(i2, Letters);
            }
        });

        row_second.addView(view);
    }

    /**
     * Rebuilds the third row; it is called only when total_lines is 5.
     */
    public void Third_row(int keyCount, final String[] Letters) {
        row_third.removeAllViews();
        i = 0;
        while (i < keyCount) {
            row3(i, Letters);
            i++;
        }
    }

    private void row3(final int i2, final String[] Letters) {
        View view = inflater.inflate(R.layout.mahi_infotech_btnview, null);
        btn = view.findViewById(R.id.button_view);
        btn.setText(Letters[i2]);
        btn.setTypeface(localTypeface);
        btn.getLayoutParams().width = width / num_thirdrow;
        btn.getLayoutParams().height = Key_Height;
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(i2, Letters);
            }
        });

        row_third.addView(view);
    }

    int Forth_row_key_width;

    /**
     * Keys here share the width minus Forth_row_key_width: with a width of 1080 and 180 px
     * reserved, 10 keys get 90 px each.
     */
    public void Forth_row(int keyCount, final String[] Letters) {
        row_forth.removeAllViews();
        int len = width - Forth_row_key_width;
        i = 0;
        while (i < keyCount) {
            row4(i, Letters, len);
            i++;
        }
    }

    private void row4(final int i2, final String[] Letters, int len) {
        View view = inflater.inflate(R.layout.mahi_infotech_btnview, null);
        btn = view.findViewById(R.id.button_view);
        btn.setText(Letters[i2]);
        btn.setTypeface(localTypeface);
        btn.getLayoutParams().width = len / num_forthrow;
        btn.getLayoutParams().height = Key_Height;
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(i2, Letters);
            }
        });
        row_forth.addView(view);
    }

    /**
     * Backspace action. It does nothing until focus has set isEdit.
     */
    private void isBack(View arg0) {
        if (isEdit) {
            int selectionLength = edText.getSelectionEnd() - edText.getSelectionStart();

            // A non-empty selection is deleted, and no further char.
            if (selectionLength > 0) {
                edText.getText().delete(edText.getSelectionStart(), edText.getSelectionEnd());
                return;
            }

            int n = edText.getSelectionStart() - 1; // position before the cursor
            // Rebuilds the whole text without that char and moves the cursor one place left. Text
            // "abc" with the cursor at 3 gives n = 2, text "ab" and cursor 2. With the cursor at
            // 0, n is -1 and nothing changes. Only one UTF-16 char is removed, so a sign stored as
            // its own char goes on its own.
            StringBuilder sb = new StringBuilder(edText.getText().toString());
            if (n >= 0) {

                sb.deleteCharAt(n);
                edText.setText(sb.toString());
                edText.setSelection(n);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == edText) {
            // Only gaining focus sets isEdit.
            if (hasFocus) {
                isEdit = true;
                // Hides the system keyboard while the button keyboard is in use.
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }

    }

    /**
     * Returns false, so any touch it receives is passed on unhandled.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // A tap on the field hides the system keyboard for good and shows the button keyboard
        // again. hideKeyboard also clears the field's focus, but isEdit stays true.
        if (v == edText) {

            hideDefaultKeyboard();
            hideKeyboard(edText);
            enableKeyboard();

        }

        // The shift icon is cleared first and set again only by the letter-mode branches below.
        if (v == mBChange) {
            mBChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


            // After the ?123 key sets the tag to qwerty, each press flips between the extra symbol
            // rows and the numeric rows. The third row stays hidden and keys keep the four-row
            // height, with the counts left at 10, 9 and 7.
            if (mBChange.getTag().equals(qwerty)) {

                row_third.setVisibility(View.INVISIBLE);
                set_KeyHeight(4);

                First_row(num_firstrow, qwerty_first_line);
                Second_row(num_secondrow, qwerty_Second_line);
                Forth_row(num_forthrow, qwerty_Third_line);

                mNum.setText("ABC");
                mNum.setTag("ABC");

                mBChange.setTag(Num);
                mBChange.setText("12#");
                mBChange.setGravity(Gravity.CENTER);
                mBChange.setPadding(0, DpToPx(getApplicationContext(), 16), 0, 0);
            }

            else if (mBChange.getTag().equals(Num)) {
                row_third.setVisibility(View.INVISIBLE);
                set_KeyHeight(4);

                First_row(num_firstrow, numeric_first_line);
                Second_row(num_secondrow, numeric_Second_line);
                Forth_row(num_forthrow, numeric_Third_line);

                mNum.setText("ABC");
                mNum.setTag("ABC");

                mBChange.setTag(qwerty);
                mBChange.setText("=/<");
                mBChange.setGravity(Gravity.CENTER);
                mBChange.setPadding(0, DpToPx(getApplicationContext(), 16), 0, 0);
            }


            // Letter mode is handled by a separate if after the chain above. With mLower the Small
            // arrays show with shift on, with mUpper the Capital arrays show with shift off, and
            // each branch stores the other tag.
            if (mBChange.getTag().equals(mUpper)) {

                mBChange.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.btn_shift_off, 0, 0);

                mBChange.setPadding(0, DpToPx(getApplicationContext(), 16), 0, 0);
                First_row(num_firstrow, Capital_First_Line);
                Second_row(num_secondrow, Capital_Second_Line);
                if (total_lines == 5) {
                    Third_row(num_thirdrow, Capital_Third_Line);
                }
                Forth_row(num_forthrow, Capital_Forth_Line);
                mNum.setText("?123");
                mBChange.setTag(mLower);
                mNum.setTag("num");

            } else if (mBChange.getTag().equals(mLower)) {
                mBChange.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.btn_shift_on, 0, 0);
                mBChange.setPadding(0, DpToPx(getApplicationContext(), 16), 0, 0);

                First_row(num_firstrow, Small_First_Line);
                Second_row(num_secondrow, Small_Second_Line);
                if (total_lines ==5) {
                    Third_row(num_thirdrow, Small_Third_Line);
                }
                Forth_row(num_forthrow, Small_Forth_Line);
                mBChange.setTag(mUpper);
                mNum.setText("?123");
                mNum.setTag("num");

            }
        } else if (v == mBdone || v == mBack || v == mBChange || v == mNum) {
            if (v == mBdone) {

                // Done on the keyboard appends a space and a line break at the end of the text,
                // starting a new line for getLongestLine to measure.
                edText.append(" \n");

            } else if (v == mNum) {
                String mTag = (String) mNum.getTag();

                // Switches to numeric mode. The counts are overwritten with the symbol array
                // sizes, and mBChange becomes the qwerty toggle.
                if (mTag.equals("num")) {
                    row_third.setVisibility(View.INVISIBLE);
                    mBChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                            0);
                    mBack.setPadding(0, pxFromDp(getApplicationContext(), 16.0F), 0, 0);
                    mBdone.setPadding(0, pxFromDp(getApplicationContext(), 16.0F), 0, 0);
                    set_KeyHeight(4);

                    num_firstrow = 10;
                    num_secondrow = 9;

                    num_forthrow = 7;
                    First_row(num_firstrow, numeric_first_line);
                    Second_row(num_secondrow, numeric_Second_line);
                    Forth_row(num_forthrow, numeric_Third_line);

                    mNum.setText("ABC");
                    mNum.setGravity(Gravity.CENTER);
                    mNum.setTag("ABC");

                    mBChange.setTag(qwerty);
                    mBChange.setText("=/<");
                    mBChange.setGravity(Gravity.CENTER);
                    mBChange.setPadding(0, 0, 0, 0);
                }
                // Returns to letter mode. The counts are reread from resources because the numeric
                // branch overwrote them, and mBChange gets the mLower tag so that its next tap
                // shows the Small arrays.
                if (mTag.equals("ABC")) {
                    if (total_lines == 5){
                        row_third.setVisibility(View.VISIBLE);
                        set_KeyHeight(5);
                    }
                    else {
                        set_KeyHeight(4);
                    }

                    mBChange.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.btn_shift_off, 0, 0);

                    mBChange.setPadding(0, pxFromDp(getApplicationContext(), 16.0F), 0, 0);
                    mBack.setPadding(0, pxFromDp(getApplicationContext(), 16.0F), 0, 0);
                    mBdone.setPadding(0, pxFromDp(getApplicationContext(), 16.0F), 0, 0);
                    num_firstrow = Integer.parseInt(getResources().getString(R.string.First_row_element));
                    num_secondrow = Integer.parseInt(getResources().getString(R.string.Second_row_element));
                    num_thirdrow = Integer.parseInt(getResources().getString(R.string.Third_row_element));
                    num_forthrow = Integer.parseInt(getResources().getString(R.string.Forth_row_element));

                    First_row(num_firstrow, Capital_First_Line);
                    Second_row(num_secondrow, Capital_Second_Line);
                    if (total_lines == 5) {
                        Third_row(num_thirdrow, Capital_Third_Line);
                    }
                    Forth_row(num_forthrow, Capital_Forth_Line);
                    mBChange.setTag(mLower);
                    mBChange.setText("");

                    mNum.setText("?123");
                    mNum.setGravity(Gravity.CENTER);
                    mNum.setTag("num");
                }
            }
        }


    }


    private RelativeLayout mLayout;
    private LinearLayout mKLayout;


    /**
     * Clears focus, then asks the input method manager to hide the soft keyboard for the view's
     * window; any exception is dropped.
     */
    public static void hideKeyboard(View v) {
        try {
            v.clearFocus();
            InputMethodManager imm = (InputMethodManager) v
                    .getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }




    /**
     * Shows both keyboard containers.
     */
    private void enableKeyboard() {
        mLayout.setVisibility(View.VISIBLE);
        mKLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Keeps the system keyboard from showing while this window has focus.
     */
    private void hideDefaultKeyboard() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    View.OnClickListener onclickCancel = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // No data is returned.
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    OnClickListener onclickDone = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The longest line is returned as "rectstring" alongside the full text in
            // "stringtext", which is passed as the CharSequence from getText.
            String string = getLongestLine();

            Intent i = new Intent();
            // The same text is also written into two static fields of Mahi_Info_UtilSupport before
            // the result is set.
            Mahi_Info_UtilSupport.txt_fromtexteditor = edText.getText().toString();
            Mahi_Info_UtilSupport.quots = edText.getText().toString();
            i.putExtra("stringtext", edText.getText());
            i.putExtra("rectstring", string);
            setResult(RESULT_OK, i);
            finish();

        }
    };

}
