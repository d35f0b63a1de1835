/*
 * Stand-in for the Google Mobile Ads banner view: the ad service cannot be had here, so this view
 * takes the place of the real one in layouts and serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub extends View, unlike the real AdView, which is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad loaded the banner takes no height, as the real view does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /** No ad service answers, so nothing is loaded and the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
