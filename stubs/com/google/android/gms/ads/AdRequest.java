/*
 * Stand-in for the Google Mobile Ads request: the ad service cannot be had here; a request carries
 * nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
