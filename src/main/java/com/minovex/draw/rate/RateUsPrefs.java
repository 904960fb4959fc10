/*
 * Stores and reads a rated flag under the key rate_us, reading false until it is set.
 */
package com.minovex.draw.rate;

import com.minovex.draw.util.Prefs;

public class RateUsPrefs {

    public static void setRated(boolean rated) {
        Prefs.putBoolean("rate_us", rated);
    }

    public static boolean isRated() {
        return Prefs.getBoolean("rate_us", false);
    }
}
