/*
 * Converts between dp and px with the display density, rounding to the nearest int.
 */
package com.minovex.draw.util;

import android.content.Context;

import com.minovex.draw.base.App;

public class DimensionUtils {

    public static int dpToPx(int dp) {
        // Uses the app context, so App.onCreate must have run; at density 2.0, 8 dp gives 16 px.
        return Math.round(dp * App.getAppContext().getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
