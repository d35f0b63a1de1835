/*
 * Both methods multiply dp by the display density and round to the nearest pixel.
 */
package com.selleria.photopenaamlikhna;

import android.content.Context;

/**
 * Sizes for the Hindi keyboard and the font strip, in pixels for the screen's density.
 */
public class Mahi_Info_HindiUtils {

    public static int DpToPx(Context context, int dp) {
        return pxFromDp(context, dp);
    }

    public static int pxFromDp(Context context, float dp) {
        // E.g. 150 dp at density 1.5 gives 225 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
