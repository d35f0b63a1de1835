/*
 * Robolectric tests of the Hindi keyboard screen opened from a text's edit control. Setup resets
 * the statics the editor shares and builds EditActivity directly; addTextAndOpenEditor checks the
 * launch request, editor builds the keyboard screen from it, and results are fed back to
 * EditActivity by hand. Touches go through dispatchTouchEvent so the backspace's touch listener
 * runs, and the main looper's clock is advanced to test holding.
 */
package com.selleria.photopenaamlikhna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selleria.photopenaamlikhna.sticker.Mahi_Info_TextArt;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A text's edit control opens the Hindi keyboard (request 12); Done applies the text, Cancel doesn't. */
@RunWith(RobolectricTestRunner.class)
public class HindiEditorTest {

    private EditActivity edit;

    @Before
    public void setUp() {
        // Statics outlive each test's activity, so they are cleared to keep one test's text out of
        // the next.
        EditActivity.selectview = null;
        EditActivity.tv = null;
        Mahi_Info_UtilSupport.txt_fromtexteditor = "";
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    /** Adds a text with add_txt, clicks its edit control and returns the request it starts. */
    private IntentForResult addTextAndOpenEditor() {
        edit.findViewById(R.id.add_txt).performClick();
        Mahi_Info_TextArt text = EditActivity.tv;
        // getChildAt(2) is the edit control, the last child Mahi_Info_TextArt adds.
        text.getChildAt(2).performClick();
        IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Mahi_Info_TEditTextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(EditActivity.RESULT_FROM_EDIT_TEXT, started.requestCode);
        // The editor receives the current text under "stringtext" and starts from it.
        assertEquals(text.getText(), started.intent.getStringExtra("stringtext"));
        return started;
    }

    private static Activity editor(IntentForResult started) {
        return Robolectric.buildActivity(Mahi_Info_TEditTextActivity.class, started.intent).setup().get();
    }

    private static void pressFirstKey(Activity editor) {
        ViewGroup row1 = editor.findViewById(R.id.row1);
        row1.getChildAt(0).findViewById(R.id.button_view).performClick();
    }

    private static void touch(View v, int action) {
        // Position (0, 0) and time 0 are enough; the listeners here look only at the action.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void keysOfEveryPageTypeAndBackspaceRepeatsWhileHeld() {
        IntentForResult started = addTextAndOpenEditor();
        String start = started.intent.getStringExtra("stringtext");
        Activity editor = editor(started);
        EditText field = editor.findViewById(R.id.ed_text_new);
        assertEquals(start, field.getText().toString());

        pressFirstKey(editor);                                   // capital page
        editor.findViewById(R.id.xChange).performClick();        // small page
        pressFirstKey(editor);
        editor.findViewById(R.id.xNum).performClick();           // ?123: digits
        pressFirstKey(editor);
        editor.findViewById(R.id.xChange).performClick();        // =/<: symbols
        pressFirstKey(editor);
        editor.findViewById(R.id.xSpace).performClick();
        editor.findViewById(R.id.btn_dot).performClick();
        editor.findViewById(R.id.btn_colon).performClick();
        editor.findViewById(R.id.xDone).performClick();
        // Expected: the first key of each page in order, then what space, btn_dot, btn_colon and
        // xDone add, ending in a newline.
        String typed = start + "ौऔ१~ .," + " \n";
        assertEquals(typed, field.getText().toString());

        View back = editor.findViewById(R.id.xBack);
        // Focus is taken first; the backspace works on the focused field.
        assertTrue(field.requestFocus());
        touch(back, MotionEvent.ACTION_DOWN);
        touch(back, MotionEvent.ACTION_UP);
        // A quick down and up removes one character, the newline.
        assertEquals(typed.substring(0, typed.length() - 1), field.getText().toString());

        // Held: one removal at once, then after 400 ms and every 100 ms; release stops it.
        touch(back, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        touch(back, MotionEvent.ACTION_UP);
        // Four characters gone in all: one from the tap, three during the 500 ms hold.
        String held = typed.substring(0, typed.length() - 4);
        assertEquals(held, field.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A further second with nothing changed shows that release cancelled the repeat.
        assertEquals(held, field.getText().toString());
    }

    @Test
    public void doneAppliesTheTextAndCancelKeepsIt() {
        IntentForResult started = addTextAndOpenEditor();
        Mahi_Info_TextArt first = EditActivity.tv;
        Activity editor = editor(started);
        EditText field = editor.findViewById(R.id.ed_text_new);
        // Emptied first so the result is only the key pressed.
        field.setText("");
        pressFirstKey(editor);
        // ib_done, unlike xDone, finishes the screen with RESULT_OK.
        editor.findViewById(R.id.ib_done).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The result goes back to EditActivity under the request it started.
        shadowOf(edit).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("ौ", first.getText());

        // A second text, edited and cancelled, keeps its own text.
        started = addTextAndOpenEditor();
        Mahi_Info_TextArt second = EditActivity.tv;
        // Captured before editing, to compare after Cancel.
        String before = second.getText();
        editor = editor(started);
        pressFirstKey(editor);
        editor.findViewById(R.id.ib_cancel).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        shadowOf(edit).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Cancel leaves both texts as they were, the first still showing its one character.
        assertEquals(before, second.getText());
        assertEquals("ौ", first.getText());
    }

    @Test
    public void aKeyOrBackspaceRemovesOnlyTheSelectedText() {
        Activity editor = editor(addTextAndOpenEditor());
        EditText field = editor.findViewById(R.id.ed_text_new);
        field.setText("abcdef");
        // Selects "bc", indexes 1 up to 3.
        field.setSelection(1, 3);
        pressFirstKey(editor);
        // The selection is removed and the key's character is appended at the end, giving "adef"
        // plus it.
        assertEquals("adefौ", field.getText().toString());

        assertTrue(field.requestFocus());
        // Now "de" is selected.
        field.setSelection(1, 3);
        View back = editor.findViewById(R.id.xBack);
        touch(back, MotionEvent.ACTION_DOWN);
        touch(back, MotionEvent.ACTION_UP);
        // Backspace removes only the two selected characters, leaving "af" and the typed one.
        assertEquals("afौ", field.getText().toString());
    }
}
