/*
 * Runs a runnable on the main looper after a delay; a delay of 0 queues it behind pending
 * messages.
 */
package com.minovex.draw.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
