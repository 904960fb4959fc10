package com.minovex.draw.util;

import android.util.Log;

/**
 * Events are only logged: no analytics service can be reached.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logEventWithParam(String event, String key, String value) {
        Log.i(TAG, event + " " + key + "=" + value);
    }
}
