/*
 * Robolectric tests of the about screen: the version and build it shows, and what the suggest
 * button does with and without an app that handles mailto links. Each test builds the activity
 * fresh. The first test registers a mail activity with the shadow package manager before opening
 * the screen, so the chooser has a target.
 */
package com.minovex.draw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import learntodraw.manga.Cartoons.drawing.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With frames paused, they run only as the looper clock moves, so setup() is not held up
        // by animations.
        ShadowChoreographer.setPaused(true);
    }

    private AboutActivity openAbout() {
        return Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class))
                .setup().get();
    }

    @Test
    public void showsVersionAndSuggestOpensFeedbackMailChooser() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Registers an activity that answers VIEW intents with a mailto scheme, so the screen
        // finds a mail client.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);

        AboutActivity about = openAbout();
        // The expected texts are the test build's version name and version code.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tVersion)).getText().toString());
        assertEquals("1", ((TextView) about.findViewById(R.id.tBuild)).getText().toString());

        about.findViewById(R.id.btnSuggest).performClick();
        // The click starts a chooser; the mailto intent it wraps is read back from EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, mailIntent.getAction());
        // The subject carries the app name and the version. On failure, the message argument shows
        // the actual data.
        assertTrue(mailIntent.getDataString(),
                mailIntent.getDataString().startsWith("mailto:feedback@mail.example?subject=Learn to Draw1.0,"));
    }

    @Test
    public void suggestWithoutMailClientOnlyLogs() {
        openAbout().findViewById(R.id.btnSuggest).performClick();
        // With no activity to resolve the intent, nothing starts; instead, a line is logged under
        // the feedback tag.
        assertNull(shadowOf(app).getNextStartedActivity());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("feedback")) {
            logged |= item.msg.equals("No email client is installed");
        }
        assertTrue(logged);
    }
}
