/*
 * Stand-in for the Google Mobile Ads listener: the ad service cannot be had here, so no callback
 * is ever made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
