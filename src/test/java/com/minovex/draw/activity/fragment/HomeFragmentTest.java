/*
 * Drives the home tab of a freshly started main screen and checks which albums it offers and how
 * its rating card behaves, by clicking views and reading the activities they start. Each homeView
 * call starts a new MainActivity, so a second call stands for a later visit that sees what the
 * first one saved. Every click is followed by a read of the next started intent, so clicks and
 * reads must stay in the same order.
 */
package com.minovex.draw.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.rate.RateUsActivity;
import com.minovex.draw.rate.RateUsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import learntodraw.manga.Cartoons.drawing.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        // Pauses the choreographer so frame callbacks wait until the test advances the main
        // looper, which MainScreen.start does with its timed idles.
        ShadowChoreographer.setPaused(true);
    }

    private static View homeView() {
        return MainScreen.tab(MainScreen.start(), HomeFragment.class).getView();
    }

    /**
     * Clicks view and returns the album name that the started AlbumDetailActivity was given; the
     * test fails if the click started nothing or started another activity.
     */
    private static String openedAlbum(View view) {
        view.performClick();
        return MainScreen.nextStarted(AlbumDetailActivity.class).getStringExtra("name_of_album");
    }

    @Test
    public void homeShowsTodaysAlbumsAndPopularThumbs() {
        View home = homeView();
        ViewPager today = home.findViewById(R.id.view_pager);
        // The pager is expected to hold exactly two pages, the albums chosen for today.
        assertEquals(2, today.getAdapter().getCount());
        // A first day: the two heaviest bundled albums.
        Set<String> todays = new HashSet<>();
        for (int i = 0; i < today.getChildCount(); i++) {
            todays.add(openedAlbum(today.getChildAt(i)));
        }
        assertEquals(new HashSet<>(Arrays.asList("cat", "owl")), todays);

        // Two thumbnails of the same popular card, img1 and img3, must open the same album, while
        // the second card opens a different one, and neither may repeat today's picks.
        String popular1 = openedAlbum(home.findViewById(R.id.album_view_1).findViewById(R.id.img1));
        assertEquals(popular1, openedAlbum(home.findViewById(R.id.album_view_1).findViewById(R.id.img3)));
        String popular2 = openedAlbum(home.findViewById(R.id.album_view_2).findViewById(R.id.img2));
        assertNotEquals(popular1, popular2);
        assertFalse(todays.contains(popular1) || todays.contains(popular2));
    }

    @Test
    public void starsOpenRateScreenOrStoreAndMarkRated() {
        View home = homeView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_rate_star).getVisibility());

        home.findViewById(R.id.img_star3).performClick();
        // The star count travels as the rate_us_star extra; a low rating opens the in-app rate
        // screen and marks the app rated at once.
        assertEquals(3, MainScreen.nextStarted(RateUsActivity.class).getIntExtra("rate_us_star", 0));
        assertTrue(RateUsPrefs.isRated());
        // Although the app is already rated, the card still answers clicks on this visit: a
        // one-star tap opens the rate screen again.
        home.findViewById(R.id.img_star1).performClick();
        assertEquals(1, MainScreen.nextStarted(RateUsActivity.class).getIntExtra("rate_us_star", 0));

        home.findViewById(R.id.img_star5).performClick();
        // A five-star tap is checked by action, data and package rather than by component class,
        // so its intent is read directly instead of through nextStarted.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=learntodraw.manga.Cartoons.drawing", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // Rated: the next visit shows no card.
        assertEquals(View.GONE, homeView().findViewById(R.id.view_rate_star).getVisibility());
    }

    @Test
    public void closedRateCardStaysHidden() {
        View home = homeView();
        // Closing the card hides it without rating, and the following fresh visit keeps it hidden,
        // so the dismissal is remembered apart from the rated flag.
        home.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.view_rate_star).getVisibility());
        assertFalse(RateUsPrefs.isRated());
        assertEquals(View.GONE, homeView().findViewById(R.id.view_rate_star).getVisibility());
    }
}
