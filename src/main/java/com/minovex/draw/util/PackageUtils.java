/*
 * Reads the app's version name and code through the app context, so both need App.onCreate to have
 * run.
 */
package com.minovex.draw.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minovex.draw.base.App;

public class PackageUtils {

    public static String getVersionName() {
        return AppUtils.getVersionName(App.getAppContext());
    }

    public static int getVersionCode() {
        Context context = App.getAppContext();
        try {
            // If the package cannot be found, the stack trace is printed and 0 is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
