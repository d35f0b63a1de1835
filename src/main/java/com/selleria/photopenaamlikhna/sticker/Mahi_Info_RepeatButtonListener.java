/*
 * A Handler on the thread that built the listener drives the repeat: ACTION_DOWN clicks at once
 * and schedules the runnable, which reschedules itself before each click, and ACTION_UP or
 * ACTION_CANCEL removes it. downView carries the pressed view to the runnable.
 */
package com.selleria.photopenaamlikhna.sticker;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a held key repeat: a press clicks once, again after initialInterval, then every
 * normalInterval until the key is released.
 */
public class Mahi_Info_RepeatButtonListener implements View.OnTouchListener {

    private final Handler handler = new Handler();
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View downView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first keeps the period steady; e.g. initial 400 and normal 100 ms with
            // a 500 ms hold click at 0, 400 and 500 ms.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(downView);
        }
    };

    public Mahi_Info_RepeatButtonListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pending repeat from an earlier press is dropped so two chains never run at
                // once.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                downView = view;
                downView.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                downView = null;
                return true;
        }
        return false;
    }
}
