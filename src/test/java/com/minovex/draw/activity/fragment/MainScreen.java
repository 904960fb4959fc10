/*
 * Starts MainActivity under Robolectric, finds one of its tab fragments by class, and reads the
 * intents its views start, so tests can check what a click opened.
 */
package com.minovex.draw.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.minovex.draw.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the main screen the way the splash does and reads what its tabs start. */
final class MainScreen {
    private MainScreen() {
    }

    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // setup drives the activity through create, start and resume, so its fragments exist and
        // have views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        // Runs main-looper tasks due within 100 ms, then those due within a further 400 ms, which
        // includes work posted by the first pass.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return main;
    }

    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test, naming the class, when no attached fragment is an instance of it; the
        // first match wins.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next activity started, checked for its class. */
    static Intent nextStarted(Class<?> activity) {
        // Removes and returns the oldest started intent, so each call consumes one start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
