/*
 * Built like the sticker: a wrapping TextView plus two corner controls, reusing ClipArt's
 * addControl and DragListener. A tap goes through performClick, which runs the owner's click
 * listener and then reshows the controls. The edit control selects the text and calls
 * openTextEditor on the hosting EditActivity. Delete removes the view and then notifies the
 * optional OnCloseListener; the style setters all act on textViewArt.
 */
package com.selleria.photopenaamlikhna.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selleria.photopenaamlikhna.EditActivity;
import com.selleria.photopenaamlikhna.Mahi_Info_HindiUtils;
import com.selleria.photopenaamlikhna.R;

/**
 * A text on the editor's canvas. A drag moves it, a tap selects it and shows its controls; the
 * upper left control deletes it and the upper right one opens the Hindi editor on it.
 */
public class Mahi_Info_TextArt extends FrameLayout {

    public TextView textViewArt;
    private final ImageView delete;
    private final ImageView edit;
    private OnCloseListener onCloseListener;

    public interface OnCloseListener {
        void close();
    }

    public Mahi_Info_TextArt(final Context context) {
        super(context);
        int margin = Mahi_Info_HindiUtils.DpToPx(context, 12);
        // Only as large as its text, so a tap beside it still reaches the canvas.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textViewArt = new TextView(context);
        textViewArt.setText(R.string.default_text);
        textViewArt.setTextSize(32);
        textViewArt.setTextColor(Color.BLACK);
        // The 12 dp margin puts the top corner controls half over the text's border.
        textViewArt.setPadding(margin, margin, margin, margin);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(textViewArt, params);
        delete = Mahi_Info_ClipArt.addControl(this, R.drawable.control_delete, Gravity.TOP | Gravity.LEFT);
        // Added after delete, so the children are text 0, delete 1 and edit 2.
        edit = Mahi_Info_ClipArt.addControl(this, R.drawable.control_edit, Gravity.TOP | Gravity.RIGHT);
        setControlsShown(true);

        // A fresh listener per text; its taps reach performClick below.
        setOnTouchListener(new Mahi_Info_ClipArt.DragListener());
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(Mahi_Info_TextArt.this);
                // Removal comes first, so the callback sees the text already off the canvas.
                if (onCloseListener != null) {
                    onCloseListener.close();
                }
            }
        });
        // The context must be an EditActivity; any other host makes the cast below throw.
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects this text first, so the editor opens on it.
                performClick();
                ((EditActivity) context).openTextEditor();
            }
        });
    }

    /** A tap runs the click listener, which selects this text, then shows its controls. */
    @Override
    public boolean performClick() {
        // The owner's listener runs first, so even if it hides every item's controls this text's
        // controls still end up shown.
        boolean handled = super.performClick();
        setControlsShown(true);
        return handled;
    }

    private void setControlsShown(boolean shown) {
        delete.setVisibility(shown ? VISIBLE : INVISIBLE);
        edit.setVisibility(shown ? VISIBLE : INVISIBLE);
        textViewArt.setBackgroundResource(shown ? R.drawable.border : 0);
    }

    public void disableAll() {
        setControlsShown(false);
    }

    public String getText() {
        return textViewArt.getText().toString();
    }

    public void setText(CharSequence text) {
        textViewArt.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        textViewArt.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        textViewArt.setTextColor(color);
    }

    /** Keeps the current typeface and gives it the style asked for; both false is normal. */
    public void SetTextType(boolean bold, boolean italic) {
        // E.g. both true gives BOLD | ITALIC, which is BOLD_ITALIC; both false gives 0, NORMAL.
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        textViewArt.setTypeface(Typeface.create(textViewArt.getTypeface(), style));
    }

    public void SetTextUnderline(boolean underline) {
        // Only the underline bit changes; other paint flags stay as they were, and repeating a
        // call changes nothing.
        int flags = textViewArt.getPaintFlags();
        textViewArt.setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        // A later call replaces the listener; null turns the callback off.
        onCloseListener = listener;
    }
}
