/*
 * Counts activities that have been started and not yet stopped by adding one in onActivityStarted
 * and taking one away in onActivityStopped. Zero means no activity is currently in the started
 * state. The other lifecycle callbacks do nothing.
 */
package com.minovex.draw.notification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityCounter implements Application.ActivityLifecycleCallbacks {

    private int activityCount;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public int getActivityCount() {
        return activityCount;
    }

    /**
     * Overwrites the running count; later start and stop callbacks add to and subtract from
     * whatever value is set here.
     */
    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }
}
