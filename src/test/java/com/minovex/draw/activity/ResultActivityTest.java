/*
 * Robolectric tests for the result screen shown after an album. The test registers itself on the
 * event bus in setUp and counts CloseToDiscoverEvent in onCloseToDiscover, unregistering in
 * tearDown. open sets the album's state in AlbumManager (started, last index, optionally
 * finished), then launches through ResultActivity.start from a host and runs one second of frames.
 * The tests cover the finished card and rising banner, the rate card reached by "not now", leaving
 * mid-animation, an already-rated app, and an unfinished album.
 */
package com.minovex.draw.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.ads.config.JAdConfig;
import com.minovex.draw.event.CloseToDiscoverEvent;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.rate.RateUsActivity;
import com.minovex.draw.rate.RateUsPrefs;
import com.minovex.draw.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import learntodraw.manga.Cartoons.drawing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private Activity host;
    /**
     * Kept so a test can take the screen through pause, stop and destroy itself.
     */
    private ActivityController<ResultActivity> controller;
    /**
     * Tests expect 1 when continue or dismiss routes to discover and 0 when continue only closes
     * the screen.
     */
    private int closesToDiscover;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering requires the @Subscribe method below. Unregistering in tearDown stops later
        // tests from delivering to this instance.
        EventProvider.getInstance().register(this);
    }

    @After
    public void tearDown() {
        EventProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onCloseToDiscover(CloseToDiscoverEvent event) {
        closesToDiscover++;
    }

    /** Opens the result of an album whose steps were drawn up to lastIndex (finished past the last). */
    private ResultActivity open(String name, int lastIndex, boolean finished) {
        Album album = AlbumManager.getAlbum(name);
        AlbumManager.makeStart(album);
        // For cat, index 9 is the last of its ten zero-based steps.
        AlbumManager.updateLastIndexOfAlbum(name, lastIndex);
        if (finished) {
            AlbumManager.makeFinished(album);
        }
        ResultActivity.start(host, name);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        // One second of frames brings the result card to full alpha before the first assertions.
        run(1000);
        return controller.get();
    }

    /** Moves the clock in steps, so each step runs the animation frames due by then. */
    private static void run(int millis) {
        // Integer division: run(2500) idles 25 times, and any value under 100 idles not at all.
        for (int i = 0; i < millis / 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Both cards reuse ids such as tv_title and btn_not_now, so the lookup is scoped to a parent
     * first.
     */
    private static View in(Activity activity, int parentId, int id) {
        return activity.findViewById(parentId).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void finishedAlbumSaysAwesomeContinueGoesToDiscoverAndTheBannerRises() {
        // Fresh ad units: a load cut short by an earlier test must not hold the banner back.
        AdsConfig.init(JsonUtils.fromJson(JsonUtils.readAssetFile(host, "config.json"), JAdConfig.class));
        ResultActivity activity = open("cat", 9, true);
        View root = activity.findViewById(R.id.root);
        View bottom = activity.findViewById(R.id.bottom_container);

        assertEquals("Awesome!", text(in(activity, R.id.result_container, R.id.tv_title)));
        assertEquals(View.VISIBLE, in(activity, R.id.result_container, R.id.tv_desc).getVisibility());
        assertEquals(View.VISIBLE, in(activity, R.id.result_container, R.id.btn_not_now).getVisibility());
        assertEquals(1f, activity.findViewById(R.id.result_container).getAlpha(), 0f);
        // The bottom container starts at the root's height, below the visible area.
        assertEquals(root.getHeight(), bottom.getY(), 0f);

        // After 2.5 s more, the container is half the root's height and its top sits at the half
        // line, within 1 px.
        run(2500);
        assertEquals(root.getHeight() / 2, bottom.getHeight());
        assertEquals(root.getHeight() / 2, bottom.getY(), 1f);
        ViewGroup ads = activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(1, ads.getChildCount());
        // The card's buttons stay clear of the risen banner.
        View next = in(activity, R.id.result_container, R.id.btn_continue);
        int[] nextAt = new int[2];
        int[] bottomAt = new int[2];
        next.getLocationInWindow(nextAt);
        bottom.getLocationInWindow(bottomAt);
        // Window coordinates: the continue button's bottom edge must be at or above the
        // container's top.
        assertTrue(nextAt[1] + next.getHeight() <= bottomAt[1]);

        next.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, closesToDiscover);
    }

    @Test
    public void notNowSlidesToTheRateCardWhoseStarsRateTheApp() {
        ResultActivity activity = open("cat", 9, true);

        in(activity, R.id.result_container, R.id.btn_not_now).performClick();
        run(500);

        // Child 1 of the flipper is the rate card.
        assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.flipper)).getDisplayedChild());
        assertEquals("Enjoying the app?", text(in(activity, R.id.result_card1, R.id.tv_title)));
        assertEquals(View.VISIBLE, in(activity, R.id.result_card1, R.id.rate_us).getVisibility());
        assertEquals(View.GONE, in(activity, R.id.result_card1, R.id.btn_action).getVisibility());
        assertFalse(activity.isFinishing());

        // Star 2 opens RateUsActivity with 2 as the star extra and records the app as rated.
        in(activity, R.id.result_card1, R.id.img_star2).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateUsActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(2, rate.getIntExtra("rate_us_star", 0));
        assertTrue(RateUsPrefs.isRated());

        // Star 5 opens the store page for the app's own package and shows a toast instead.
        in(activity, R.id.result_card1, R.id.img_star5).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("Thank you! Slide up and leave your comments.", ShadowToast.getTextOfLatestToast());

        View dismiss = in(activity, R.id.result_card1, R.id.btn_not_now);
        assertEquals("Dismiss", text(dismiss));
        dismiss.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, closesToDiscover);
    }

    @Test
    public void leavingDuringTheRateAnimationEndsIt() {
        ResultActivity activity = open("cat", 9, true);
        in(activity, R.id.result_container, R.id.btn_not_now).performClick();
        // After two seconds of the rate card, the stars are mid-animation when the screen is left.
        run(2000);
        View star2 = in(activity, R.id.result_card1, R.id.img_star2);

        // Left while the stars fade out: once faded they stay out, with no new round.
        controller.pause().stop().destroy();
        run(500);
        // After 500 ms, 25 checks 100 ms apart require star2 to stay fully transparent for 2.5 s.
        for (int i = 0; i < 25; i++) {
            run(100);
            assertEquals(0f, star2.getAlpha(), 0f);
        }
    }

    @Test
    public void onceRatedNotNowGoesStraightToDiscover() {
        // Setting rated before opening makes "not now" skip the rate card.
        RateUsPrefs.setRated(true);
        ResultActivity activity = open("cat", 9, true);

        in(activity, R.id.result_container, R.id.btn_not_now).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, closesToDiscover);
    }

    @Test
    public void unfinishedAlbumShowsItsProgressNodeAndContinueJustCloses() {
        // Owl reaches index 10 but is not marked finished.
        ResultActivity activity = open("owl", 10, false);

        assertEquals("Nice work, keep it up!", text(in(activity, R.id.result_container, R.id.tv_title)));
        // INVISIBLE keeps the description's layout space, while GONE removes the button from the
        // layout.
        assertEquals(View.INVISIBLE, in(activity, R.id.result_container, R.id.tv_desc).getVisibility());
        assertEquals(View.GONE, in(activity, R.id.result_container, R.id.btn_not_now).getVisibility());

        in(activity, R.id.result_container, R.id.btn_continue).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, closesToDiscover);
    }
}
