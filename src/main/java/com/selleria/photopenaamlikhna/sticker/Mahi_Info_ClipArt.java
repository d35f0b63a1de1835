/*
 * The constructor builds the whole sticker, a 150 dp square frame holding the image plus two 24 dp
 * corner controls, and attaches all touch handling. DragListener moves the frame, the resize
 * control rewrites its layout params and the delete control removes it from its parent. addControl
 * and DragListener are package-level so Mahi_Info_TextArt reuses them; the owner hides the
 * controls through disableAll.
 */
package com.selleria.photopenaamlikhna.sticker;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selleria.photopenaamlikhna.Mahi_Info_HindiUtils;
import com.selleria.photopenaamlikhna.R;

/**
 * An image sticker on the editor's canvas. A drag moves it, the lower right control resizes it
 * and the upper left one deletes it; a border shows while the controls do.
 */
public class Mahi_Info_ClipArt extends FrameLayout {

    private final ImageView image;
    private final ImageView delete;
    private final ImageView resize;

    public Mahi_Info_ClipArt(Context context) {
        super(context);
        final int minSize = Mahi_Info_HindiUtils.DpToPx(context, 48);
        int size = Mahi_Info_HindiUtils.DpToPx(context, 150);
        // The 12 dp inset is half a control, so each corner control sits half over the image's
        // border.
        int margin = Mahi_Info_HindiUtils.DpToPx(context, 12);
        setLayoutParams(new LayoutParams(size, size));

        image = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(margin, margin, margin, margin);
        addView(image, params);
        // Child order matters: later children draw on top and get touches first, so the controls
        // sit above the image.
        delete = addControl(this, R.drawable.control_delete, Gravity.TOP | Gravity.LEFT);
        resize = addControl(this, R.drawable.control_resize, Gravity.BOTTOM | Gravity.RIGHT);
        setControlItemsHidden(false);

        // The image has no listener, so touches on it fall through to this frame's drag listener.
        setOnTouchListener(new DragListener());
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(Mahi_Info_ClipArt.this);
            }
        });
        resize.setOnTouchListener(new OnTouchListener() {
            // Screen coordinates are used because the control moves with the frame as it grows;
            // view-relative ones would shift under the finger.
            float downRawX, downRawY;
            int downWidth, downHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downWidth = params.width;
                    downHeight = params.height;
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // E.g. at density 2, a 300 px square dragged 40 px left and 50 px down becomes
                    // 260 by 350; dragged 400 px left, width is max(96, -100) = 96.
                    params.width = Math.max(minSize, Math.round(downWidth + event.getRawX() - downRawX));
                    params.height = Math.max(minSize, Math.round(downHeight + event.getRawY() - downRawY));
                    setLayoutParams(params);
                }
                // Consuming every event keeps the gesture on this control, so the frame's drag
                // listener does not also move the sticker.
                return true;
            }
        });
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    /** Hides or shows the border and the delete and resize controls. */
    public void setControlItemsHidden(boolean hidden) {
        delete.setVisibility(hidden ? INVISIBLE : VISIBLE);
        resize.setVisibility(hidden ? INVISIBLE : VISIBLE);
        image.setBackgroundResource(hidden ? 0 : R.drawable.border);
    }

    public void disableAll() {
        setControlItemsHidden(true);
    }

    /** Adds a small control image in the given corner of parent. */
    static ImageView addControl(FrameLayout parent, int drawable, int gravity) {
        int size = Mahi_Info_HindiUtils.DpToPx(parent.getContext(), 24);
        ImageView control = new ImageView(parent.getContext());
        control.setImageResource(drawable);
        parent.addView(control, new LayoutParams(size, size, gravity));
        return control;
    }

    /**
     * Moves the view it is set on along with a drag; a touch that ends without one is a tap and
     * clicks the view.
     */
    static class DragListener implements OnTouchListener {
        private float downRawX, downRawY, downX, downY;
        private boolean dragged;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float dx = event.getRawX() - downRawX;
            float dy = event.getRawY() - downRawY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = view.getX();
                    downY = view.getY();
                    dragged = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once travel passes the touch slop the gesture stays a drag even if the
                    // finger comes back; e.g. with slop 16 px, (10, 12) is 15.6 px and does
                    // nothing, (12, 12) is 17 px and starts the drag.
                    if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        dragged = true;
                        // Down position plus total travel keeps the grabbed point under the
                        // finger; on crossing the slop the view catches up by the distance already
                        // moved.
                        view.setX(downX + dx);
                        view.setY(downY + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!dragged) {
                        // Every event is consumed, so the view's own click handling never sees
                        // this touch; a tap becomes a click here instead.
                        view.performClick();
                    }
                    break;
            }
            return true;
        }
    }
}
