/*
 * Robolectric tests of the daily reminder path. A boot broadcast schedules two repeating alarms,
 * and firing one starts FloatWindowService, which goes foreground and adds a banner window whose
 * texts depend on whether an album was started; while an activity is started, nothing is shown.
 * setUp sends the boot broadcast before each test so that alarms() sees what was scheduled. fire
 * sends an alarm's PendingIntent, builds the service from the intent it started, and keeps the
 * controller in serviceController. The banner helpers read the views held by the shadow window
 * manager.
 */
package com.minovex.draw.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minovex.draw.activity.AboutActivity;
import com.minovex.draw.activity.SplashActivity;
import com.minovex.draw.model.AlbumManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import learntodraw.manga.Cartoons.drawing.R;

/** The daily reminders, from the alarms set at boot to the banner and the notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Context app;
    /**
     * Set by fire each time a service is started; only the first test later calls destroy on it.
     */
    private ServiceController<FloatWindowService> serviceController;

    @Before
    public void setUp() {
        // With frames paused, they run only as the looper clock moves, which fire does by idling
        // for 100 ms.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Idling the main looper delivers the broadcast, so the receiver has scheduled its alarms
        // before any test starts.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmWithNoActivityShowsBannerAndClosingLeavesNotification() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        // Each of the two alarms repeats daily and is next due after now but no more than a day
        // ahead.
        assertEquals(2, alarms.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        }
        // Compared as sets because the test does not rely on the order of the scheduled alarms;
        // hourOf also fails unless each trigger is on the full hour.
        assertEquals(new HashSet<>(Arrays.asList(16, 21)),
                new HashSet<>(Arrays.asList(hourOf(alarms.get(0)), hourOf(alarms.get(1)))));

        FloatWindowService service = fire(alarms.get(0).operation);
        assertNotNull(service);
        // Id 1001 is also where the plain notification is looked up after the service ends.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.notification_title_not_start),
                foreground.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        View banner = banner(service);
        assertEquals(app.getString(R.string.notification_title_not_start), text(banner, R.id.tv_title));
        assertEquals(app.getString(R.string.notification_content_not_start), text(banner, R.id.tv_content));

        // Closing stops the service and removes the banner window.
        banner.findViewById(R.id.img_close).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(windowViews(service).isEmpty());
        // The service is destroyed before notification 1001 is read, so the check sees the state
        // after it ends.
        serviceController.destroy();
        Notification plain = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1001);
        assertEquals(app.getString(R.string.notification_content_not_start),
                plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A zero FLAG_FOREGROUND_SERVICE bit shows the remaining notification is no longer the
        // service's foreground one.
        assertEquals(0, plain.flags & Notification.FLAG_FOREGROUND_SERVICE);
        Intent opened = shadowOf(plain.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notification", opened.getAction());
    }

    @Test
    public void tappingTheBannerOfAStartedAlbumOpensTheApp() {
        // Starting the first album switches both texts to the _start strings; the second alarm is
        // used and starts the same service.
        AlbumManager.makeStart(AlbumManager.getAllAlbums().get(0));
        FloatWindowService service = fire(alarms().get(1).operation);
        View banner = banner(service);
        assertEquals(app.getString(R.string.notification_title_start), text(banner, R.id.tv_title));
        assertEquals(app.getString(R.string.notification_content_start), text(banner, R.id.tv_content));

        banner.findViewById(R.id.rl_content).performClick();
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("notification", started.getAction());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void alarmWhileAnActivityIsStartedShowsNothing() {
        // setup() creates, starts and resumes AboutActivity, and while it is started the alarm
        // starts no service and posts no notification 1001.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        assertNull(fire(alarms().get(0).operation));
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1001));

        // Once the activity is paused and stopped, the same alarm starts the service again.
        about.pause().stop();
        assertNotNull(fire(alarms().get(0).operation));
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** The hour of a trigger time that falls on the full hour. */
    private static int hourOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Uses the default time zone, the same one the hours 16 and 21 are checked in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.getTriggerAtMs());
        // Zero only when both minute and second are zero, e.g. 16:00:00.
        assertEquals(0, calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** Delivers what the alarm holds and starts the service the receiver asked for, if any. */
    private FloatWindowService fire(PendingIntent operation) {
        try {
            operation.send();
        } catch (PendingIntent.CanceledException e) {
            // Turns a cancelled PendingIntent into a test failure that keeps the cause.
            throw new AssertionError(e);
        }
        // Frames run as the clock moves: a layout waiting for one holds back posted messages.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Takes the started service intent off the shadow's queue; null means the receiver started
        // nothing, and fire returns null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            return null;
        }
        assertEquals(FloatWindowService.class.getName(), intent.getComponent().getClassName());
        serviceController = Robolectric.buildService(FloatWindowService.class, intent);
        // Creates the service and delivers one start command (flags 0, start id 1), then returns
        // the service instance.
        return serviceController.create().startCommand(0, 1).get();
    }

    private static List<View> windowViews(Context context) {
        // The shadow of the window manager holds the views the service added, i.e. the banner.
        ShadowWindowManagerImpl windowManager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private static View banner(Context context) {
        List<View> views = windowViews(context);
        // Exactly one window view is required, so a second banner or none fails here.
        assertEquals(1, views.size());
        return views.get(0);
    }

    private static String text(View banner, int id) {
        return ((TextView) banner.findViewById(id)).getText().toString();
    }
}
