/*
 * Checks the Me tab, which shows featured albums while nothing is started and otherwise lists
 * started and finished albums. Each test opens a fresh main screen, clicks rows and reads the
 * album named in each started activity. Album state set through AlbumManager before meView is read
 * by the fragment when it is built. A draw click from the featured view changes that state while
 * the tab is showing. Draw and continue buttons open AlbumListActivity, and images open
 * AlbumDetailActivity.
 */
package com.minovex.draw.activity.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.activity.AlbumListActivity;
import com.minovex.draw.model.AlbumManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import learntodraw.manga.Cartoons.drawing.R;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        // Frame callbacks wait for the looper to be advanced, as in the home tests.
        ShadowChoreographer.setPaused(true);
    }

    private static View meView() {
        return MainScreen.tab(MainScreen.start(), MeFragment.class).getView();
    }

    /**
     * Clicks view, checks that the expected activity started, and returns its name_of_album extra.
     */
    private static String opened(View view, Class<?> activity) {
        view.performClick();
        return MainScreen.nextStarted(activity).getStringExtra("name_of_album");
    }

    @Test
    public void withNothingStartedShowsFeatureAlbumsWhoseDrawStartsTheAlbum() {
        View me = meView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.feature_layout).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.scroll_view).getVisibility());
        View top = me.findViewById(R.id.feature_view_top);
        View bottom = me.findViewById(R.id.feature_view_bottom);
        assertEquals("house", opened(top, AlbumDetailActivity.class));

        // Drawing the bottom feature starts the rocket album, which is why the layout then
        // switches to the started list with rocket as its only row.
        assertEquals("rocket", opened(bottom.findViewById(R.id.btn_draw), AlbumListActivity.class));
        // The switch is only checked after main-looper tasks due within 100 ms have run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, me.findViewById(R.id.feature_layout).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.header_unfinished).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.header_finished).getVisibility());
        RecyclerView started = me.findViewById(R.id.unfinished_view);
        assertEquals(1, started.getChildCount());
        assertEquals("rocket", opened(started.getChildAt(0).findViewById(R.id.continue_btn),
                AlbumListActivity.class));
    }

    @Test
    public void listsStartedAlbumsWithProgressAndFinishedGrid() {
        // owl is started at index 5, which its row is expected to show as 25% both in text and on
        // the bar; cat is finished and so belongs only to the finished grid.
        AlbumManager.makeStart(AlbumManager.getAlbum("owl"));
        AlbumManager.updateLastIndexOfAlbum("owl", 5);
        AlbumManager.makeFinished(AlbumManager.getAlbum("cat"));

        View me = meView();
        // Any started or finished album hides the featured layout.
        assertEquals(View.GONE, me.findViewById(R.id.feature_layout).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.header_finished).getVisibility());
        View row = ((RecyclerView) me.findViewById(R.id.unfinished_view)).getChildAt(0);
        assertEquals("25%", ((TextView) row.findViewById(R.id.progress_tv)).getText().toString());
        assertEquals(25, ((ProgressBar) row.findViewById(R.id.progress)).getProgress());
        assertEquals("owl", opened(row.findViewById(R.id.continue_btn), AlbumListActivity.class));
        assertEquals("owl", opened(row.findViewById(R.id.img), AlbumDetailActivity.class));

        RecyclerView finished = me.findViewById(R.id.finished_view);
        assertEquals(1, finished.getChildCount());
        assertEquals("cat", opened(finished.getChildAt(0).findViewById(R.id.img),
                AlbumDetailActivity.class));
    }
}
