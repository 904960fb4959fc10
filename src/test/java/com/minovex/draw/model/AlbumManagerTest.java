/*
 * Checks AlbumManager's album state as kept in Prefs: the two albums picked for each day, the
 * rotation of popular albums, and started, finished and restarted albums. Tests write the stored
 * day map directly to stand for earlier days, since the real date cannot be moved. They also call
 * init again to show that state is read back from prefs rather than held only in memory.
 */
package com.minovex.draw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.DateUtils;
import com.minovex.draw.util.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AlbumManagerTest {
    /**
     * Pref key of a JSON object that maps a date string to that day's picked names, each followed
     * by a space.
     */
    private static final String TODAY_KEY = "key_today_drawing_json";

    private static String names(List<Album> albums) {
        List<String> names = new ArrayList<>();
        for (Album album : albums) {
            names.add(album.getName());
        }
        // Joined as List.toString, for example "[cat, owl]", so assertions compare plain strings.
        return names.toString();
    }

    private static JSONObject storedDays() throws Exception {
        return new JSONObject(Prefs.getStringOrDefault(TODAY_KEY, ""));
    }

    @Test
    public void todaysPicksAreKeptForTheDayAndNewDaysSkipEarlierAndStartedAlbums() throws Exception {
        String today = DateUtils.formatCalendar(Calendar.getInstance());
        assertEquals("[cat, owl]", names(AlbumManager.getTodayAlbums()));
        AlbumManager.makeStart(AlbumManager.getAlbum("cat"));
        // Starting a picked album later the same day leaves the day's picks unchanged.
        assertEquals("[cat, owl]", names(AlbumManager.getTodayAlbums()));

        // Another day: owl was picked on an earlier day, cat is started, fish finished.
        Prefs.putString(TODAY_KEY, "{\"2000-01-01\":\"owl \"}");
        AlbumManager.makeFinished(AlbumManager.getAlbum("fish"));
        // The stored map lost today's entry, so new picks are made that skip owl, cat and fish;
        // house and rocket come next.
        assertEquals("[house, rocket]", names(AlbumManager.getTodayAlbums()));
        assertEquals("owl ", storedDays().getString("2000-01-01"));
        // The earlier day is kept, and today's picks are added in the same space-terminated form.
        assertEquals("house rocket ", storedDays().getString(today));
    }

    @Test
    public void todaysPicksStartOverOnceEveryAlbumWasPicked() throws Exception {
        // All six names were picked on earlier days.
        Prefs.putString(TODAY_KEY,
                "{\"2000-01-01\":\"cat owl \",\"2000-01-02\":\"fish house \",\"2000-01-03\":\"rocket flower \"}");
        AlbumManager.getTodayAlbums();
        // Once nothing is left, the earlier days are dropped and only today's entry remains,
        // starting again with cat and owl.
        assertEquals(1, storedDays().length());
        assertEquals("[cat, owl]", names(AlbumManager.getTodayAlbums()));
    }

    @Test
    public void popularAlbumsDoNotRepeatUntilAllWereShown() {
        assertEquals("[cat, owl]", names(AlbumManager.getTodayAlbums()));
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // add returns false for a repeat, so four distinct names are required.
            assertTrue(shown.add(AlbumManager.getNextPopularAlbum().getName()));
        }
        // The four popular picks are exactly the albums not picked for today.
        assertEquals(new HashSet<>(Arrays.asList("fish", "house", "rocket", "flower")), shown);

        String again = AlbumManager.getNextPopularAlbum().getName();
        assertTrue(shown.contains(again));
        // After a repeat, the shown list restarts with just that name, stored with a leading
        // space.
        assertEquals(" " + again, Prefs.getStringOrDefault("popular_album_already_show", ""));
    }

    @Test
    public void startFinishAndRestartAreKeptInPrefs() {
        AlbumManager.makeStart(AlbumManager.getAlbum("owl"));
        AlbumManager.updateLastIndexOfAlbum("owl", 7);
        // init reloads from prefs, so the started state and last index surviving it shows they
        // were saved.
        AlbumManager.init(RuntimeEnvironment.getApplication());
        Album owl = AlbumManager.getAlbum("owl");
        assertTrue(owl.isStarted());
        assertEquals(7, owl.getLastIndex());

        AlbumManager.makeFinished(owl);
        // Finishing twice still lists owl once.
        AlbumManager.makeFinished(owl);
        AlbumManager.init(RuntimeEnvironment.getApplication());
        assertEquals("[owl]", names(AlbumManager.getAllFinishedAlbums()));
        assertEquals("[]", names(AlbumManager.getUnFinishedAlbums()));

        AlbumManager.makeReStart(AlbumManager.getAlbum("owl"));
        AlbumManager.init(RuntimeEnvironment.getApplication());
        assertEquals("[]", names(AlbumManager.getAllFinishedAlbums()));
        assertEquals("[owl]", names(AlbumManager.getUnFinishedAlbums()));
        // Restarting moves owl back to unfinished and resets its last index to 0.
        assertEquals(0, AlbumManager.getAlbum("owl").getLastIndex());
        assertFalse(AlbumManager.isFinished("owl"));
    }
}
