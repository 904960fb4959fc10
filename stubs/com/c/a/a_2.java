// Stand-in for a logging library: the short-named logger this app calls (as com.c.a.a_2), over android.util.Log.
package com.c.a;

import android.util.Log;

public class a_2 {
    private static final String TAG = "a_2";

    // Nothing is given to log.
    public static void a() {
    }

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String msg) {
        Log.d(TAG, msg);
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(Throwable tr) {
        Log.d(TAG, String.valueOf(tr), tr);
    }

    public static void e(String tag, String msg) {
        Log.d(tag, msg);
    }
}
