package com.minovex.draw.util;

import android.content.Context;

/**
 * Remembers the last reminder shown and reports it when the app is next opened.
 */
public class NotificationTracker {
    private static final String KEY_SHOWN_NOTIFICATION = "key_shown_notification";

    public static void track(Context context, int id) {
        Prefs.putLong(KEY_SHOWN_NOTIFICATION, id);
    }

    /**
     * Called when MainActivity starts: reports a remembered reminder and forgets it.
     */
    public static void track(Context context) {
        long id = Prefs.getLong(KEY_SHOWN_NOTIFICATION, 0L);
        if (id != 0L) {
            Analytics.logEventWithParam("notification_tracked", "id", String.valueOf(id));
            Prefs.putLong(KEY_SHOWN_NOTIFICATION, 0L);
        }
    }
}
