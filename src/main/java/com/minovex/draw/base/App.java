package com.minovex.draw.base;

import android.app.Application;
import android.content.Context;

import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.notification.ActivityCounter;

/**
 * The application: keeps the app context, the started-activity count and the once-per-process
 * ads flag, loads the albums and starts loading the remote config.
 */
public class App extends Application {
    private static Context sContext;
    private static boolean sAdsInitialized;
    private static ActivityCounter sActivityCounter;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sAdsInitialized = false;
        sActivityCounter = new ActivityCounter();
        registerActivityLifecycleCallbacks(sActivityCounter);
        AlbumManager.init(this);
        RemoteConfig.getInstance().load(this);
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static boolean isAdsInitialized() {
        return sAdsInitialized;
    }

    public static void setAdsInitialized(boolean adsInitialized) {
        sAdsInitialized = adsInitialized;
    }

    /**
     * The number of the app's activities that are started and not yet stopped.
     */
    public static int getTrackedActivityCount() {
        return sActivityCounter.getActivityCount();
    }
}
