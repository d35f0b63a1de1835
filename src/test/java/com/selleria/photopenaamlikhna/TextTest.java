/*
 * Tests text items on the editor canvas. Texts are added by clicking add_txt and taken as the
 * canvas's last child. The tests check dragging, tap selection and deletion, then bold, italic and
 * normal styling of the selected text. They also check the colour picker dialog and the two font
 * pickers, reading the typeface back through Robolectric's shadow.
 */
package com.selleria.photopenaamlikhna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.selleria.photopenaamlikhna.sticker.Mahi_Info_TextArt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Texts on the canvas; their style, colour and font. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private EditActivity edit;
    private FrameLayout canvas;

    @Before
    public void openEditor() {
        // selectview and font are static, so they keep values from earlier tests unless reset
        // before the editor is built.
        EditActivity.selectview = null;
        Mahi_Info_UtilSupport.font = 0;
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        canvas = edit.findViewById(R.id.flEditor);
    }

    @Test
    public void textsAreAddedMovedSelectedByTapAndDeleted() {
        Mahi_Info_TextArt first = addText(), second = addText();
        assertEquals(3, canvas.getChildCount()); // the photo and two texts
        assertFalse(first.getText().isEmpty());
        assertEquals(first.getText(), second.getText());

        // Dragging from (40, 40) to (120, 100) moves the text by 80 and 60, and the dragged text
        // stays selected.
        float x = second.getX(), y = second.getY();
        touch(second, MotionEvent.ACTION_DOWN, 40, 40);
        touch(second, MotionEvent.ACTION_MOVE, 120, 100);
        touch(second, MotionEvent.ACTION_UP, 120, 100);
        assertEquals(x + 80, second.getX(), 0.5f);
        assertEquals(y + 60, second.getY(), 0.5f);
        assertSame(second, EditActivity.selectview); // a drag is no tap

        // The tap selects the first text, so only its children 1 and 2 are visible.
        tap(first);
        assertSame(first, EditActivity.selectview);
        for (int i = 1; i <= 2; i++) {
            assertEquals(View.VISIBLE, first.getChildAt(i).getVisibility());
            assertNotEquals(View.VISIBLE, second.getChildAt(i).getVisibility());
        }
        // A tap on the canvas beside the texts reaches the canvas, which hides their controls.
        shadowOf(Looper.getMainLooper()).idle();
        // The touch lands 5 pixels in from the canvas's bottom right corner, away from the texts;
        // idling the looper around it runs any posted work.
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() - 5, canvas.getHeight() - 5);
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() - 5, canvas.getHeight() - 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(View.VISIBLE, first.getChildAt(1).getVisibility());
        // Child 1 still deletes while hidden, leaving the photo and the second text.
        first.getChildAt(1).performClick();
        assertEquals(2, canvas.getChildCount());
        assertSame(canvas, second.getParent());
    }

    @Test
    public void boldItalicAndNormalStyleOnlyTheSelectedText() {
        Mahi_Info_TextArt first = addText(), second = addText();
        tap(first);
        // txt_type opens the texttype panel; each style button then changes only the selected
        // first text.
        click(R.id.txt_type);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.texttype).getVisibility());
        click(R.id.bold_txt);
        assertEquals(Typeface.BOLD, style(first));
        assertEquals(Typeface.NORMAL, style(second));
        click(R.id.italic_txt);
        assertEquals(Typeface.ITALIC, style(first));
        click(R.id.normal_txt);
        assertEquals(Typeface.NORMAL, style(first));
    }

    @Test
    public void colourDialogColoursTheSelectedText() {
        Mahi_Info_TextArt text = addText();
        click(R.id.txt_color);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(Color.BLUE);
        dialog.findViewById(R.id.button1).performClick();
        assertEquals(Color.BLUE, text.textViewArt.getCurrentTextColor());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fontDialogAndFontStripSetTheFontNormalKeepsTheStrips() {
        Mahi_Info_TextArt text = addText();
        AdapterView<?> strip = edit.findViewById(R.id.font_list_view);
        // The strip lists every fontFromAsset entry. Clicking position 3 stores 3 in the static
        // font index and gives the text family fontFromAsset[3].
        assertEquals(Mahi_Info_UtilSupport.fontFromAsset.length, strip.getAdapter().getCount());
        assertEquals(Mahi_Info_UtilSupport.fontFromAsset[3], strip.getAdapter().getItem(3));
        strip.performItemClick(null, 3, 3);
        assertEquals(3, Mahi_Info_UtilSupport.font);
        assertEquals(Mahi_Info_UtilSupport.fontFromAsset[3], family(text));

        click(R.id.txt_fonts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.showfont);
        // The dialog lists 8 fonts; row 5 sets the family from edit.fonts[5] and closes the
        // dialog.
        assertEquals(8, rows.getAdapter().getCount());
        rows.performItemClick(null, 5, 5);
        assertEquals(edit.fonts[5], family(text));
        assertFalse(dialog.isShowing());

        // normal_txt brings back the strip's font, fontFromAsset[3], not the one picked in the
        // dialog.
        click(R.id.normal_txt);
        assertEquals(Mahi_Info_UtilSupport.fontFromAsset[3], family(text));
    }

    private Mahi_Info_TextArt addText() {
        click(R.id.add_txt);
        return (Mahi_Info_TextArt) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private void click(int id) {
        edit.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 40, 40);
        touch(view, MotionEvent.ACTION_UP, 40, 40);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int style(Mahi_Info_TextArt text) {
        Typeface typeface = text.textViewArt.getTypeface();
        // A null typeface counts as NORMAL, the style a TextView shows without one.
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }

    private static String family(Mahi_Info_TextArt text) {
        // The family name comes from the Robolectric typeface shadow, which the font assertions
        // compare against font names.
        return shadowOf(text.textViewArt.getTypeface()).getFontDescription().getFamilyName();
    }
}
