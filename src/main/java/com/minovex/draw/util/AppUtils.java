/*
 * Launches external activities from a Context and reports basic app and device details. openUrl
 * fires an ACTION_VIEW intent, optionally limited to the store app package or started in a new
 * task, and returns whether an activity accepted it. sendFeedbackEmail first checks
 * hasEmailClient, then builds a mailto link whose subject joins the app name, version and
 * getDeviceInfo output, and shows a chooser. isPackageInstalled and getVersionName return false or
 * an empty string when the package lookup fails.
 */
package com.minovex.draw.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.log.EventLogger;

import java.util.Locale;

import learntodraw.manga.Cartoons.drawing.R;

public class AppUtils {

    /**
     * Same as the four-argument form without FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean openUrl(Context context, String urlString, boolean targetIsPlayStore) {
        return openUrl(context, urlString, targetIsPlayStore, false);
    }

    /**
     * True only when the package manager finds an app with exactly this package name; an empty
     * name or NameNotFoundException gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if(!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if(!TextUtils.isEmpty(appInfo.packageName) && appInfo.packageName.equals(packageName)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException ex) {

            }
        }
        return false;
    }

    /**
     * When no real mail app handles mailto, it only logs an event and returns.
     */
    public static void sendFeedbackEmail(Context context) {
        if (hasEmailClient(context)) {
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append("mailto:").append("feedback@mail.example").append("?subject=");
            // App name and version are joined with no separator, and the device info brings its
            // own leading comma, e.g. name + "1.2" + ",brand,device,30,en-US,build".
            uriBuilder.append(context.getString(R.string.app_name)).append(getVersionName(context));
            uriBuilder.append(getDeviceInfo(context));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.toString()));
            try {
                // The chooser lets the user pick a mail app; a launch failure is only printed.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.suggest)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EventLogger.log("feedback", "No email client is installed");
        }
    }

    public static boolean openUrl(Context context, String urlString, boolean targetIsPlayStore, boolean newTaskNeeded) {
        boolean isSuccess = true;
        Uri uri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Required when the context is not an Activity, because starting an activity from such a
        // context needs a new task.
        if (newTaskNeeded) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // With the package set, a device without the store app throws ActivityNotFoundException
        // instead of resolving to another handler.
        if (targetIsPlayStore) {
            intent.setPackage("com.android.vending");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            isSuccess = false;
            Toast.makeText(context.getApplicationContext(), "Google Play Store is not available now.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Returns an empty string if the lookup throws; otherwise the package's versionName as stored.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Each field is preceded by a comma so the result can be appended straight after other text.
     */
    public static String getDeviceInfo(Context context) {
        return new StringBuffer()
                .append(",")
                .append(Build.BRAND)
                .append(",")
                .append(Build.DEVICE)
                .append(",")
                .append(Build.VERSION.SDK_INT)
                .append(",")
                .append(getLanguageTag(context))
                .append(",")
                .append(Build.DISPLAY)
                .toString();
    }

    /**
     * Builds a tag such as "en-US", or just "en" when the locale has no country.
     */
    public static String getLanguageTag(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        final StringBuilder builder = new StringBuilder(locale.getLanguage());
        final String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            builder.append('-');
            builder.append(country);
        }

        return builder.toString();
    }

    /**
     * Resolves a mailto intent to its default handler; the address only serves to form a valid
     * URI.
     */
    public static boolean hasEmailClient(Context context) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("mailto:").append("contact@mail.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.toString()));
        PackageManager pm = context.getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return isNotFallback(resolveInfo);
    }

    /**
     * Returns false only for a null result, or for the system fallback activity with negative
     * priority. A missing activity info or name counts as a real client.
     */
    private static boolean isNotFallback(ResolveInfo resolveInfo) {
        return (resolveInfo != null) && ((resolveInfo.priority >= 0)
                || (resolveInfo.activityInfo == null)
                || (resolveInfo.activityInfo.name == null)
                || !resolveInfo.activityInfo.name.equals(
                "com.android.fallback.Fallback"));
    }

    /**
     * Also treats the literal text "null" as empty.
     */
    public static boolean isEmptyOrNull(String str) {
        return TextUtils.isEmpty(str) || str.equals("null");
    }
}
