/*
 * Robolectric tests that the splash, launched from the launcher or from a reminder intent, moves
 * on to MainActivity exactly once and finishes. The launcher path also stops FloatWindowService.
 * The reminder path passes its action and "from" extra on to MainActivity.
 */
package com.minovex.draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.minovex.draw.notification.FloatWindowService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    /** Moves the clock in small steps, as a device's clock moves, past the 3 s splash wait. */
    private static void advance(long ms) {
        // For 4000 ms this idles 40 times, 100 ms each.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Launches the splash and returns the one activity it moves on to. */
    private Intent launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        advance(4000);
        Intent next = shadowOf(app).getNextStartedActivity();
        // A second read returning null proves the splash started only one activity.
        assertNull("MainActivity started more than once", shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void launcherShowsSplashThenMainOnceAndRemovesReminderBanner() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent resolving to the splash checks the manifest's launcher entry.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Intent main = launch(launcher);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getNextStoppedService returns the intent of a stopService call made during the launch.
        assertEquals(FloatWindowService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void reopenedFromReminderHandsNotificationActionOn() {
        // First launch of the process initialises the ads; the reminder's tap comes later.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        Intent fromReminder = new Intent(app, SplashActivity.class).setAction("notification")
                .putExtra("from", "reminder");
        // The second launch runs in the same test, so the first launch has already happened.
        Intent main = launch(fromReminder);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("notification", main.getAction());
        assertEquals("reminder", main.getStringExtra("from"));
    }
}
