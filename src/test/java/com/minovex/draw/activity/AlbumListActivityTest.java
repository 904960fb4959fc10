/*
 * Robolectric tests for the album steps screen, each opening it with the intent that
 * AlbumListActivity.start records on a plain host activity, after the album is marked started in
 * AlbumManager. Every controller that open builds is kept in a list, and tearDown destroys any
 * that a test left alive. The first test walks the ten cat steps with the arrows, counting
 * interstitial shows, holds the preview, and finishes into ResultActivity. The second checks the
 * stay-time analytics logged on stop, and that after AlbumManager is reloaded the screen reopens
 * at the saved step.
 */
package com.minovex.draw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.ads.config.JAdConfig;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.util.JsonUtils;
import com.minovex.draw.widget.NoSwipeViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import learntodraw.manga.Cartoons.drawing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumListActivityTest {
    /**
     * Plain activity used only to run the start helpers. Its shadow then hands back the intent
     * they started.
     */
    private Activity host;
    /**
     * Every controller opened by open, so tearDown can reach the screens a test did not destroy
     * itself.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // With the Choreographer paused, frame callbacks wait for the looper clock, so animation
        // state depends on how far a test idles the main looper.
        ShadowChoreographer.setPaused(true);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Destroyed activities leave the static event bus. */
    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Controllers a test already destroyed, such as the first owl screen in the resume
            // test, are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Opens the steps of an album started the way album detail's "draw now" starts it. */
    private ActivityController<AlbumListActivity> open(String name) {
        // The album is marked started before the screen opens, as album detail marks it before
        // starting the steps.
        AlbumManager.makeStart(AlbumManager.getAlbum(name));
        AlbumListActivity.start(host, name);
        // getNextStartedActivity removes the intent from the host's record, so each open reads
        // only the intent it just started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<AlbumListActivity> controller =
                Robolectric.buildActivity(AlbumListActivity.class, intent).setup();
        opened.add(controller);
        // Idling 300 ms lets the work posted during setup run before any assertion reads the
        // views.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // Robolectric records the resource id each drawable was built from, so the arrow and check
        // icons compare as R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, int action) {
        // Down time and event time are the same instant, and the point (5, 5) lies inside the
        // view. Meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
        // Each idle call runs the frames due by then, so the 500 ms fade needs several.
        for (int i = 0; i < 8; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void stepsMoveWithArrowsAndTheCheckFinishesTheAlbum() throws Exception {
        // The ad units are loaded from the bundled config.json, and an interstitial is requested
        // for "drawStepSwitchV2" before the screen opens. That request is what the step switch
        // later counts as shown.
        AdsConfig.init(JsonUtils.fromJson(JsonUtils.readAssetFile(host, "config.json"), JAdConfig.class));
        AdsManager.requestInterAds(RuntimeEnvironment.getApplication(), "drawStepSwitchV2");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AlbumListActivity activity = open("cat").get();
        NoSwipeViewPager pager = activity.findViewById(R.id.viewpager);
        View next = activity.findViewById(R.id.img_next);

        assertEquals("1", text(activity, R.id.tv_index));
        assertEquals("10", text(activity, R.id.tv_count));
        // tv_index is one-based while the pager item is zero-based: "1" is item 0, and "6" later
        // is item 5.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.img_pre).getVisibility());
        assertEquals(R.drawable.ic_arrow_right, icon(activity, R.id.img_next));
        // After setup the ad container holds exactly one child view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ads_container)).getChildCount());

        // Only the step that is a result node (index 5 of 10) asks for an interstitial.
        int shown = AdsManager.interShownCount;
        // Four clicks move from item 0 to item 4 without an interstitial. The fifth click, checked
        // next, lands on item 5 and shows one.
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertEquals(shown, AdsManager.interShownCount);
        next.performClick();
        assertEquals(shown + 1, AdsManager.interShownCount);
        assertEquals("6", text(activity, R.id.tv_index));
        assertEquals(5, pager.getCurrentItem());
        // Item 5 of 10 steps reads as 5 / 10 = 50%.
        assertEquals("50% completed", text(activity, R.id.progress_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_pre).getVisibility());

        // The back arrow moves one step back, from item 5 to item 4 ("5" on screen).
        activity.findViewById(R.id.img_pre).performClick();
        assertEquals("5", text(activity, R.id.tv_index));
        assertEquals(4, pager.getCurrentItem());

        // Holding "preview" fades the cover in over the step; letting go fades it out.
        ImageView preview = activity.findViewById(R.id.img_preview);
        // Glide keeps its request in the view's tag, and the image source sits in the request's
        // "model" field, read here by reflection. The cover is the album's last image, cat_10.jpg.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("file:///android_asset/image/cat/cat_10.jpg", model.get(preview.getTag()));
        touch(activity.findViewById(R.id.menu_preview), MotionEvent.ACTION_DOWN);
        // Both alpha checks use zero tolerance, so the 800 ms that touch idles must cover the
        // whole fade.
        assertEquals(1f, preview.getAlpha(), 0f);
        touch(activity.findViewById(R.id.menu_preview), MotionEvent.ACTION_UP);
        assertEquals(0f, preview.getAlpha(), 0f);

        // Five more clicks go from item 4 to item 9, the last step, where the next arrow turns
        // into a check.
        for (int i = 0; i < 5; i++) {
            next.performClick();
        }
        assertEquals("10", text(activity, R.id.tv_index));
        assertEquals(R.drawable.ic_check, icon(activity, R.id.img_next));

        // Clicking the check on the last step opens ResultActivity with the album name. It also
        // marks the album finished, hides the next button and shows 100%.
        next.performClick();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("cat", result.getStringExtra("name_of_album"));
        assertTrue(AlbumManager.isFinished("cat"));
        assertEquals(View.GONE, next.getVisibility());
        assertEquals("100% completed", text(activity, R.id.progress_tv));

        // Continue on the result goes to discover, which closes the steps.
        ResultActivity resultActivity = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // One second of idling lets the result screen's posted work run before continue is
        // clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        resultActivity.findViewById(R.id.btn_continue).performClick();
        // The click happens on the separate result activity. The steps screen finishing shows that
        // it reacted to that click.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAndComingBackResumesAtTheSavedStep() {
        ActivityController<AlbumListActivity> controller = open("owl");
        View next = controller.get().findViewById(R.id.img_next);
        // Two clicks from item 0 leave the owl album at item 2. The reopened screen must come back
        // to that step.
        next.performClick();
        next.performClick();
        // Clearing the log leaves only the lines written during the stop below.
        ShadowLog.clear();
        controller.pause().stop().destroy();

        // Time on screen is reported once per stop, in a bucket, in general and for the album.
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            logged.add(item.msg);
        }
        String bucket = null;
        for (String msg : logged) {
            if (msg.startsWith("stay_time_of_album_list time=")) {
                // The bucket is the text after the first '='. If several lines match, the last one
                // wins.
                bucket = msg.substring(msg.indexOf('=') + 1);
            }
        }
        // The pattern accepts "<1s", ranges such as "3-10s" or "1-3min", "Ns-1min" and ">10min".
        // The failure message lists everything logged.
        assertTrue(logged.toString(), bucket != null && bucket.matches("<1s|\\d+-\\d+(s|min)|\\d+s-1min|>10min"));
        assertTrue(logged.contains("stay_time_of_album_list owl=" + bucket));

        // A new process reads the albums back from the preferences.
        AlbumManager.init(RuntimeEnvironment.getApplication());
        AlbumListActivity activity = open("owl").get();
        // "3" on screen is pager item 2, the step reached before the first screen was destroyed.
        assertEquals("3", text(activity, R.id.tv_index));
        assertEquals(2, ((NoSwipeViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_pre).getVisibility());
    }
}
