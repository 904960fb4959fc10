/*
 * Shows a short toast of a string resource through the app context.
 */
package com.minovex.draw.util;

import android.widget.Toast;

import com.minovex.draw.base.App;

public class Toaster {

    public static void showToast(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
