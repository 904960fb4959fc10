/*
 * Every helper opens the default SharedPreferences of the app context, so App.onCreate must have
 * run first. A read returns the given default when the key is absent.
 */
package com.minovex.draw.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.minovex.draw.base.App;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class Prefs {

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
    }

    public static String getStringOrDefault(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value even before the write lands.
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }
}
