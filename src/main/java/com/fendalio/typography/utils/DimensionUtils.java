package com.fendalio.typography.utils;

import android.content.Context;

/**
 * dp/px conversions by the display density, e.g. 1 dp is 3 px at density 3.0.
 */
public class DimensionUtils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
