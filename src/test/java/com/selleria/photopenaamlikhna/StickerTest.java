/*
 * Tests stickers on the editor canvas. addSticker clicks the sticker button and checks that the
 * editor asks StickerListActivity for a result with request code 5. It then picks a grid item,
 * hands the list's result back to the editor and returns the last child of the canvas. The test
 * checks several behaviours: a tap selects one sticker and hides the other's controls, and a drag
 * moves a sticker without selecting it. Dragging child 2 grows the layout size by the drag
 * distance, and clicking child 1 removes only that sticker.
 */
package com.selleria.photopenaamlikhna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.selleria.photopenaamlikhna.StickerView.StickerImageView;
import com.selleria.photopenaamlikhna.StickerView.StickerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Stickers are picked from the list, then moved, resized, deleted, hidden and shown again. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Test
    public void stickersArePickedMovedResizedShownAndDeleted() {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        ViewGroup flEditor = edit.findViewById(R.id.flEditor);
        StickerImageView first = addSticker(edit, flEditor, 0);
        StickerImageView second = addSticker(edit, flEditor, 2);

        // Both stickers showed their controls right after being added; a click on the canvas hides
        // them.
        flEditor.performClick();
        assertControls(first, false);
        assertControls(second, false);

        touch(first, 20, 20, 20, 20);
        assertControls(first, true);
        assertControls(second, false);

        float x = second.getX(), y = second.getY();
        // Dragging from (20, 20) to (100, 70) moves the sticker by 80 and 50, and leaves its
        // controls hidden.
        touch(second, 20, 20, 100, 70);
        assertEquals(x + 80, second.getX(), 0.5f);
        assertEquals(y + 50, second.getY(), 0.5f);
        assertControls(second, false);

        int width = first.getLayoutParams().width, height = first.getLayoutParams().height;
        // Dragging child 2 from (5, 5) to (45, 65) adds 40 to the width and 60 to the height.
        touch(first.getChildAt(2), 5, 5, 45, 65);
        assertEquals(width + 40, first.getLayoutParams().width);
        assertEquals(height + 60, first.getLayoutParams().height);

        // Child 1 deletes: the first sticker leaves the canvas and the second stays.
        first.getChildAt(1).performClick();
        assertEquals(-1, flEditor.indexOfChild(first));
        assertSame(flEditor, second.getParent());
    }

    /** stickerlin → StickerListActivity (request 5) → grid pick → back into EditActivity. */
    private static StickerImageView addSticker(EditActivity edit, ViewGroup flEditor, int position) {
        edit.findViewById(R.id.stickerlin).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(StickerListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);

        Activity list = Robolectric.buildActivity(StickerListActivity.class, started.intent).setup().get();
        GridView grid = (GridView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        // The picked item's Integer is the drawable id returned as stickerID. The result is then
        // delivered to the editor as if the list had finished.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        Intent data = shadowOf(list).getResultIntent();
        int stickerId = data.getIntExtra("stickerID", 0);
        assertEquals((int) (Integer) grid.getItemAtPosition(position), stickerId);
        shadowOf(edit).receiveResult(started.intent, shadowOf(list).getResultCode(), data);

        // The new sticker is the canvas's last child, with its image made from the picked drawable
        // and its controls showing.
        StickerImageView sticker = (StickerImageView) flEditor.getChildAt(flEditor.getChildCount() - 1);
        assertEquals(stickerId, shadowOf(((ImageView) sticker.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertControls(sticker, true);
        return sticker;
    }

    private static void assertControls(ViewGroup sticker, boolean shown) {
        int visibility = shown ? View.VISIBLE : View.INVISIBLE;
        assertEquals(visibility, sticker.getChildAt(1).getVisibility());
        assertEquals(visibility, sticker.getChildAt(2).getVisibility());
        // Selection also shows as a background on the image child: set when shown, null when
        // hidden.
        assertEquals(shown, sticker.getChildAt(0).getBackground() != null);
    }

    /** DOWN at (x0, y0), MOVE to (x1, y1) if it differs, then UP there. */
    private static void touch(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // A tap sends no MOVE, so the view sees only DOWN and UP at one point.
        if (x1 != x0 || y1 != y0) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
