/*
 * Robolectric tests of the album detail screen for new, started, finished and unknown albums. Each
 * test opens the screen the way the app does: it calls AlbumDetailActivity.start on a plain host,
 * takes the fired intent, builds the activity from it, and idles the looper so the image request
 * settles. Checks read button visibility, the progress text and bar, the image URI Glide was asked
 * to load, and the AlbumListActivity intent a click starts. Album state is set through
 * AlbumManager before opening.
 */
package com.minovex.draw.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.ads.config.JAdConfig;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import learntodraw.manga.Cartoons.drawing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {
    /**
     * A plain activity used only to call start and catch the intent it fires.
     */
    private Activity host;
    /**
     * Every controller built here, so tearDown can take each through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // With frames paused, they run only as the looper clock moves, so setup() and idling are
        // not held by animations.
        ShadowChoreographer.setPaused(true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Destroyed activities leave the static event bus. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the detail screen the way the app's lists do and lets its image request settle. */
    private AlbumDetailActivity open(String name) {
        AlbumDetailActivity.start(host, name);
        // start only fires an intent; the activity is then built from that intent by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        opened.add(Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup());
        // 300 ms of looper time lets the image request and posted work finish before the checks
        // run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return (AlbumDetailActivity) opened.get(opened.size() - 1).get();
    }

    private static Object shownImage(AlbumDetailActivity activity) throws Exception {
        // Reads the private model field of the Glide request kept as the image view's tag, which
        // is the URI it was asked to load.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(activity.findViewById(R.id.img).getTag());
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String openedAlbum(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the click started the step list; the album name travels in the
        // name_of_album extra.
        assertEquals(AlbumListActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("name_of_album");
    }

    @Test
    public void newAlbumShowsCoverAndDrawNowStartsTheSteps() throws Exception {
        // Interstitials loaded the way MainActivity asks for them, on fresh units.
        AdsConfig.init(JsonUtils.fromJson(JsonUtils.readAssetFile(host, "config.json"), JAdConfig.class));
        // Loads interstitials first so opening the detail can show one; the count taken before
        // opening is the baseline.
        AdsManager.requestInterAds(RuntimeEnvironment.getApplication(), "toDrawV2");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        int shown = AdsManager.interShownCount;

        AlbumDetailActivity activity = open("cat");

        // Opening a new album shows exactly one interstitial.
        assertEquals(shown + 1, AdsManager.interShownCount);
        assertEquals(View.VISIBLE, visibility(activity, R.id.draw_now));
        assertEquals(View.GONE, visibility(activity, R.id.redraw_btn));
        assertEquals(View.GONE, visibility(activity, R.id.continue_btn));
        assertEquals(View.GONE, visibility(activity, R.id.progress_container));
        // A new album shows cat_10 as its cover.
        assertEquals("file:///android_asset/image/cat/cat_10.jpg", shownImage(activity));

        // Draw now marks the album started and opens its steps.
        activity.findViewById(R.id.draw_now).performClick();

        assertEquals("cat", openedAlbum(activity));
        assertTrue(AlbumManager.getAlbum("cat").isStarted());

        // Coming back from the steps, the screen shows the album as started.
        opened.get(0).pause().resume();
        assertEquals(View.GONE, visibility(activity, R.id.draw_now));
        assertEquals(View.VISIBLE, visibility(activity, R.id.continue_btn));
        // Started, with the index still 0, the screen reads 0%.
        assertEquals("0% completed", ((TextView) activity.findViewById(R.id.progress_tv)).getText().toString());
    }

    @Test
    public void unknownAlbumLeavesTheButtonsInert() {
        // A name AlbumManager does not know.
        AlbumDetailActivity activity = open("no such album");

        activity.findViewById(R.id.draw_now).performClick();
        activity.findViewById(R.id.redraw_btn).performClick();
        activity.findViewById(R.id.continue_btn).performClick();

        // For an unknown album, none of the three buttons starts anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startedAlbumShowsItsStepAndContinueKeepsIt() throws Exception {
        // Marks owl started at step index 5 before the screen opens.
        AlbumManager.makeStart(AlbumManager.getAlbum("owl"));
        AlbumManager.updateLastIndexOfAlbum("owl", 5);

        AlbumDetailActivity activity = open("owl");

        assertEquals(View.GONE, visibility(activity, R.id.draw_now));
        assertEquals(View.VISIBLE, visibility(activity, R.id.redraw_btn));
        assertEquals(View.VISIBLE, visibility(activity, R.id.progress_container));
        // The stored index 5 shows owl_6, one past the index, and gives 25% for this album.
        assertEquals("file:///android_asset/image/owl/owl_6.jpg", shownImage(activity));
        assertEquals("25% completed", ((TextView) activity.findViewById(R.id.progress_tv)).getText().toString());
        assertEquals(25, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());

        activity.findViewById(R.id.continue_btn).performClick();

        assertEquals("owl", openedAlbum(activity));
        // Continue keeps the stored index rather than resetting it.
        assertEquals(5, AlbumManager.getAlbum("owl").getLastIndex());
    }

    @Test
    public void finishedAlbumShowsFullProgressAndRedrawStartsAgainAtStepOne() throws Exception {
        Album cat = AlbumManager.getAlbum("cat");
        AlbumManager.makeStart(cat);
        AlbumManager.updateLastIndexOfAlbum("cat", 9);
        // A finished album at index 9 shows cat_10 and full progress.
        AlbumManager.makeFinished(cat);

        AlbumDetailActivity activity = open("cat");

        assertEquals(View.VISIBLE, visibility(activity, R.id.continue_btn));
        assertEquals("file:///android_asset/image/cat/cat_10.jpg", shownImage(activity));
        assertEquals("100% completed", ((TextView) activity.findViewById(R.id.progress_tv)).getText().toString());

        // Redraw resets the index to 0, keeps the album started and clears finished, both on the
        // album and in AlbumManager.isFinished.
        activity.findViewById(R.id.redraw_btn).performClick();

        assertEquals("cat", openedAlbum(activity));
        // Fetched again so the checks see the state after the click.
        cat = AlbumManager.getAlbum("cat");
        assertEquals(0, cat.getLastIndex());
        assertTrue(cat.isStarted());
        assertFalse(cat.isFinished());
        assertFalse(AlbumManager.isFinished("cat"));
    }
}
