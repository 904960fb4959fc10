/*
 * Asks the platform for the medium sans-serif family in normal style.
 */
package com.minovex.draw.util;

import android.graphics.Typeface;

public class FontManager {

    public static Typeface getMediumTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
