/*
 * Robolectric tests for the main screen started with a plain MainActivity intent. The first test
 * checks the toolbar title, three tab labels, a tab click and a CloseToDiscoverEvent moving the
 * pager, and the about menu item. The second saves and recreates the activity. It checks that each
 * tab fragment exists exactly once and is the instance the pager adapter returns, and that two
 * daily reminder alarms are scheduled before and after recreation.
 */
package com.minovex.draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovex.draw.activity.fragment.DiscoverFragment;
import com.minovex.draw.activity.fragment.HomeFragment;
import com.minovex.draw.activity.fragment.MeFragment;
import com.minovex.draw.event.CloseToDiscoverEvent;
import com.minovex.draw.event.EventProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import learntodraw.manga.Cartoons.drawing.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application's shadow records both the activities started and the alarm manager's
     * scheduled alarms.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    /** Started the way SplashActivity starts it. */
    private ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Idling 300 ms lets work posted during setup run before the views are read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return controller;
    }

    @Test
    public void mainScreenShowsTitleTabsAboutAndDiscoverOnEvent() {
        MainActivity main = startMain().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);

        assertEquals("Learn to Draw", main.getSupportActionBar().getTitle().toString());
        // The tab layout's direct children are TextViews in the order HOME, DISCOVER, ME. The
        // casts below fail if they are not.
        assertEquals(3, tabs.getChildCount());
        assertEquals("HOME", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("DISCOVER", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("ME", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        EventProvider.post(new CloseToDiscoverEvent());
        // The pager is checked without idling, so the switch to item 1 must happen inside post
        // itself.
        assertEquals(1, pager.getCurrentItem());

        shadowOf(main).clickMenuItem(R.id.menu_about);
        // The about intent is read from the application's shadow, not the activity's.
        assertEquals(AboutActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabFragmentsSurviveRecreationAndBothRemindersStayScheduled() {
        ActivityController<MainActivity> controller = startMain();
        assertReminders();

        Bundle state = new Bundle();
        // The bundle is filled before teardown and then given to setup, as when the system
        // recreates the activity.
        controller.saveInstanceState(state).pause().stop().destroy();
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class,
                controller.getIntent()).setup(state).get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        ViewPager pager = recreated.findViewById(R.id.viewpager);
        // Array positions 0, 1 and 2 are the pager positions of these fragment types.
        Class<?>[] types = {HomeFragment.class, DiscoverFragment.class, MeFragment.class};
        for (int i = 0; i < types.length; i++) {
            List<Fragment> ofType = new ArrayList<>();
            for (Fragment f : recreated.getSupportFragmentManager().getFragments()) {
                if (types[i].isInstance(f)) {
                    ofType.add(f);
                }
            }
            // Exactly one of each type means the restored fragment was not joined by a freshly
            // created duplicate.
            assertEquals(types[i].getSimpleName(), 1, ofType.size());
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            // assertSame compares identity, so the adapter must return the restored fragment, not
            // an equal new one.
            assertSame(ofType.get(0), shown);
        }
        // Scheduling again on recreation replaces the two alarms instead of adding more.
        assertReminders();
    }

    /**
     * Expects exactly two RTC_WAKEUP alarms, each repeating every day and set on the hour. Each is
     * reduced to "hour action" taken from its PendingIntent's saved intent. Sorting the strings
     * makes the check independent of scheduling order, and "16 …" sorts before "21 …".
     */
    private void assertReminders() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        List<String> seen = new ArrayList<>();
        for (ScheduledAlarm alarm : scheduled) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(DateUtils.DAY_IN_MILLIS, alarm.getIntervalMs());
            // Calendar uses the default time zone, so the hour is compared in local time.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(0, at.get(Calendar.MINUTE));
            seen.add(at.get(Calendar.HOUR_OF_DAY) + " "
                    + shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        seen.sort(null);
        assertEquals("[16 android.media.action.DISPLAY_AFTERNOON_NOTIFICATION, "
                + "21 android.media.action.DISPLAY_EVENING_NOTIFICATION]", seen.toString());
    }
}
