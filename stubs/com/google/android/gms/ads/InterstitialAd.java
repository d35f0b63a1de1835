/*
 * Stand-in for the Google Mobile Ads interstitial: the ad service cannot be had here, so no ad
 * ever loads, isLoaded() stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** No ad service answers, so the listener is never told that an ad loaded. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here, while the real one turns true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
