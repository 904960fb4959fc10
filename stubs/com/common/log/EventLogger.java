// Stand-in for a logging library: the event logger this app calls, over android.util.Log.
package com.common.log;

import android.util.Log;

public class EventLogger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
