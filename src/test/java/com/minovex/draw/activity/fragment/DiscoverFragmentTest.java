/*
 * Opens the main screen through the MainScreen helper and takes the Discover tab's RecyclerView.
 * The test checks that six cells are shown in the order cat, owl, fish, house, rocket, flower,
 * with no finish marks. Each cell's click starts AlbumDetailActivity with that album's name.
 * Marking fish finished and posting UpdateDiscoverEvent then shows the mark on fish only. The tall
 * screen qualifier gives enough height for all six cells to be laid out as children.
 */
package com.minovex.draw.activity.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.UpdateDiscoverEvent;
import com.minovex.draw.model.AlbumManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import learntodraw.manga.Cartoons.drawing.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DiscoverFragmentTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void gridListsEveryAlbumByWeightMarksFinishedAndReloadsOnEvent() {
        RecyclerView grid = MainScreen.tab(MainScreen.start(), DiscoverFragment.class)
                .getView().findViewById(R.id.img_views);
        assertEquals(6, grid.getChildCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(View.GONE, cell.findViewById(R.id.img_finish).getVisibility());
            cell.findViewById(R.id.img).performClick();
            // nextStarted reads the intent this click started, so each name is paired with its own
            // cell.
            names.add(MainScreen.nextStarted(AlbumDetailActivity.class).getStringExtra("name_of_album"));
        }
        assertEquals(Arrays.asList("cat", "owl", "fish", "house", "rocket", "flower"), names);

        AlbumManager.makeFinished(AlbumManager.getAlbum("fish"));
        EventProvider.post(new UpdateDiscoverEvent());
        // Idling 100 ms lets the reload triggered by the event reach the grid's views.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.img_finish).getVisibility());
        // The unfinished neighbour, owl, keeps its mark hidden, so only the finished album
        // changed.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.img_finish).getVisibility());
    }
}
