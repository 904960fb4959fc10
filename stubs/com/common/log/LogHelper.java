// Stand-in for a logging library: the log helper this app's reminder receivers call, over android.util.Log.
package com.common.log;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "LogHelper";

    public static void logTagged(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }
}
