/*
 * Keeps the drawing albums in static lists: a catalog loaded from the album.json asset, the
 * started and finished albums restored from Prefs as JSON, a two-album daily pick and a feature
 * list read from feature.txt. init must run before anything else, since every lookup reads these
 * lists. getAlbum resolves a name against started, then finished, then catalog entries, so callers
 * get the entry that carries progress. makeStart, makeFinished and makeReStart move albums between
 * the started and finished lists and write both back to Prefs. getTodayAlbums and
 * getNextPopularAlbum also persist their picks in Prefs.
 */
package com.minovex.draw.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.DateUtils;
import com.minovex.draw.util.JsonUtils;
import com.minovex.draw.util.Prefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumManager {
    /**
     * Number of albums in the daily pick.
     */
    private static final int RANGE_OF_TODAY_DRAW = 2;
    /**
     * Prefs key for a JSON object mapping a day key to that day's album names, each followed by a
     * space.
     */
    private static final String KEY_TODAY_DRAWING_JSON = "key_today_drawing_json";
    private static final String KEY_FINISHED_ALBUM_JSON = "key_finished_album_json";
    private static final String KEY_UNFINISHED_ALBUM_JSON = "key_unfinished_album_json";
    /**
     * Prefs key for the names already returned by getNextPopularAlbum, each preceded by a space.
     */
    private static final String KEY_POPULAR_ALBUM_ALREADY_SHOW = "popular_album_already_show";
    /**
     * Catalog parsed from album.json and sorted by Album's own ordering; it stays empty if the
     * asset text is empty.
     */
    private static List<Album> sAlbumArrays = new ArrayList<>();
    private static List<Album> sTodayDrawAlbums = new ArrayList<>();
    private static List<Album> sFinishedAlbums = new ArrayList<>();
    private static List<Album> sUnFinishedAlbums = new ArrayList<>();
    /**
     * Filled on the first successful getFeatureAlbums call and reused afterwards.
     */
    private static List<Album> sFeatureAlbums = new ArrayList<>();

    /**
     * Replaces the started and finished lists from Prefs and, when the asset is non-empty, the
     * catalog, discarding whatever was held in memory.
     */
    public static void init(Context context) {
        initAllAlbum(context);
        initOnGoingAlbums();
        initFinishedAlbums();
    }

    /**
     * Returns the live field, so a caller's changes affect every later lookup.
     */
    public static List<Album> getAllAlbums() {
        return sAlbumArrays;
    }

    /**
     * Returns the day's picks, kept the same across calls on one day because they are stored under
     * today's key. The returned list is the shared field, cleared and rebuilt on each call.
     */
    public static List<Album> getTodayAlbums() {
        String todayKey = DateUtils.formatCalendar(Calendar.getInstance());
        String storedTodayJson = Prefs.getStringOrDefault(KEY_TODAY_DRAWING_JSON, "");
        sTodayDrawAlbums.clear();
        try {
            JSONObject obj;
            // No stored history yet: start an empty object so today's key can be added below.
            if (TextUtils.isEmpty(storedTodayJson)) {
                obj = new JSONObject();
            } else {
                obj = new JSONObject(storedTodayJson);
            }

            String todayNames = obj.optString(todayKey, "");
            // First call of the day: take the first catalog albums, in sorted order, whose names
            // appear nowhere in the stored history and that are neither started nor finished. The
            // history test is a substring search on the raw JSON text.
            if (TextUtils.isEmpty(todayNames)) {
                for (Album album : sAlbumArrays) {
                    if (!storedTodayJson.contains(album.getName())) {
                        if (!isContains(sUnFinishedAlbums, album.getName())
                                && !isContains(sFinishedAlbums, album.getName())) {
                            sTodayDrawAlbums.add(album);
                            if (sTodayDrawAlbums.size() >= RANGE_OF_TODAY_DRAW) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // Java's split drops the trailing empty string left by the final space, so "a b "
                // gives two names. A name no longer in the catalog is skipped.
                for (String todayName : todayNames.split(" ")) {
                    Album album = getAlbum(todayName);
                    if (album != null) {
                        sTodayDrawAlbums.add(album);
                    }
                }
            }

            // Too few picks: drop all history, earlier days included, and take the first catalog
            // albums not named in the old history, ignoring progress. E.g. catalog A, B, C with
            // history {"d1":"A B "}: both passes yield only C, so only today's key with "C " is
            // saved, which makes A and B eligible again the next day.
            if (sTodayDrawAlbums.size() < RANGE_OF_TODAY_DRAW) {
                sTodayDrawAlbums.clear();
                obj = new JSONObject();
                for (Album album : sAlbumArrays) {
                    if (!storedTodayJson.contains(album.getName())) {
                        sTodayDrawAlbums.add(album);
                        if (sTodayDrawAlbums.size() >= RANGE_OF_TODAY_DRAW) {
                            break;
                        }
                    }
                }
            }

            StringBuilder newTodayNames = new StringBuilder();
            for (Album album : sTodayDrawAlbums) {
                newTodayNames.append(album.getName()).append(" ");
            }
            // Each name gets a trailing space, the format the split above reads back.
            obj.put(todayKey, newTodayNames.toString());

            // Saved on every call, even when today's entry already existed.
            Prefs.putString(KEY_TODAY_DRAWING_JSON, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sTodayDrawAlbums;
    }

    public static List<Album> getAllFinishedAlbums() {
        return sFinishedAlbums;
    }

    public static List<Album> getUnFinishedAlbums() {
        return sUnFinishedAlbums;
    }

    /**
     * Checks started, then finished, then catalog entries, so fields such as the last index come
     * from the persisted lists. Returns null when no list has the name.
     */
    public static Album getAlbum(String albumName) {
        Album album;
        if (isStarted(albumName)) {
            album = getAlbumStarted(albumName);
        } else if (isFinished(albumName)) {
            album = getAlbumFinished(albumName);
        } else {
            album = null;
            if (sAlbumArrays != null && sAlbumArrays.size() != 0) {
                for (Album catalogAlbum : sAlbumArrays) {
                    if (catalogAlbum.getName().equals(albumName)) {
                        album = catalogAlbum;
                        break;
                    }
                }
            }
        }
        return album;
    }

    /**
     * Matching is by name only, not by object.
     */
    public static boolean isFinished(String albumName) {
        if (sFinishedAlbums == null || sFinishedAlbums.size() == 0) {
            return false;
        }
        for (Album finishedAlbum : sFinishedAlbums) {
            if (finishedAlbum.getName().equals(albumName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a random catalog album, taken from a copy, that this method has not yet returned and
     * that is not among the current daily picks. Call getTodayAlbums first so those picks are
     * known. When no album qualifies, the history is cleared and the draw retried.
     */
    public static Album getNextPopularAlbum() {
        String popularAlbumNames = Prefs.getStringOrDefault(KEY_POPULAR_ALBUM_ALREADY_SHOW, "");
        Album newPopular = getPopularAlbum(popularAlbumNames);

        if (newPopular == null) {
            popularAlbumNames = "";
            Prefs.putString(KEY_POPULAR_ALBUM_ALREADY_SHOW, "");
            newPopular = getPopularAlbum(popularAlbumNames);
        }

        assert newPopular != null;
        // History grows by a space and the name, e.g. "" then " A" then " A B".
        Prefs.putString(KEY_POPULAR_ALBUM_ALREADY_SHOW, popularAlbumNames + " " + newPopular.getName());
        return newPopular;
    }

    /**
     * Splits feature.txt on commas once and maps each name through getAlbum, so a name found in no
     * list adds null. An empty asset leaves the list empty, and the file is read again on the next
     * call.
     */
    public static List<Album> getFeatureAlbums(Context context) {
        if (sFeatureAlbums.size() == 0) {
            String feature = JsonUtils.readAssetFile(context, "feature.txt");
            if (TextUtils.isEmpty(feature)) {
                return sFeatureAlbums;
            }

            String[] featureNames = feature.split(",");
            for (String name : featureNames) {
                sFeatureAlbums.add(getAlbum(name));
            }


        }
        return sFeatureAlbums;
    }

    /**
     * The flags are always set on the given object, but the lists change and Prefs are written
     * only when no finished album has this name. The stored entry is the object passed in.
     */
    public static void makeFinished(Album album) {
        album.setFinished(true);
        album.setStarted(false);

        if (!isContains(sFinishedAlbums, album.getName())) {
            sFinishedAlbums.add(album);
            removeAlbumFromList(album.getName(), sUnFinishedAlbums);
            saveUnFinishAlbum();
            saveFinishedAlbum();
        }
    }

    /**
     * Mirrors makeFinished: adds the album to the started list by name, removes any finished entry
     * with that name and saves both lists.
     */
    public static void makeStart(Album album) {
        album.setFinished(false);
        album.setStarted(true);

        if (!isContains(sUnFinishedAlbums, album.getName())) {
            sUnFinishedAlbums.add(album);
            removeAlbumFromList(album.getName(), sFinishedAlbums);
            saveUnFinishAlbum();
            saveFinishedAlbum();
        }
    }

    /**
     * Resets progress on both the passed object and any started entry of the same name. This is
     * needed because makeStart skips an album already in the started list, which would otherwise
     * keep its old index.
     */
    public static void makeReStart(Album album) {
        album.setLastIndex(0);
        updateLastIndexOfAlbum(album.getName(), 0);

        makeStart(album);
    }

    /**
     * Updates every started entry with this name. The started list is saved even when none
     * matched.
     */
    public static void updateLastIndexOfAlbum(String albumName, int lastIndex) {
        for (Album ongoingAlbum : sUnFinishedAlbums) {
            if (ongoingAlbum.getName().equals(albumName)) {
                ongoingAlbum.setLastIndex(lastIndex);
            }
        }

        saveUnFinishAlbum();
    }

    private static boolean isContains(List<Album> list, String name) {
        if (list == null || list.size() == 0) {
            return false;
        }

        for (Album album : list) {
            if (album.getName().equals(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes only the first match. Returning right after remove keeps the for-each iterator from
     * advancing over the changed list.
     */
    private static void removeAlbumFromList(String name, List<Album> albumList) {
        if (albumList == null || albumList.size() == 0) {
            return;
        }

        for (Album album : albumList) {
            if (album.getName().equals(name)) {
                albumList.remove(album);
                return;
            }
        }
    }

    private static boolean isStarted(String albumName) {
        for (Album unfinishedAlbum : sUnFinishedAlbums) {
            if (unfinishedAlbum.getName().equals(albumName)) {
                return true;
            }
        }
        return false;
    }

    private static Album getAlbumFinished(String albumName) {
        Album album = null;
        if (sFinishedAlbums == null || sFinishedAlbums.size() == 0) {
            return album;
        }
        for (Album albumFinish : sFinishedAlbums) {
            if (albumFinish.getName().equals(albumName)) {
                album = albumFinish;
                break;
            }
        }
        return album;
    }

    private static Album getAlbumStarted(String albumName) {
        Album album = null;
        if (sUnFinishedAlbums == null || sUnFinishedAlbums.size() == 0) {
            return album;
        }
        for (Album albumUnFinish : sUnFinishedAlbums) {
            if (albumUnFinish.getName().equals(albumName)) {
                album = albumUnFinish;
                break;
            }
        }
        return album;
    }

    private static void initAllAlbum(Context context) {
        String json = JsonUtils.readAssetFile(context, "album.json");
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken supplies the generic list type so the entries deserialize as Album.
            sAlbumArrays = JsonUtils.fromJsonWithType(json, new TypeToken<ArrayList<Album>>() {
            }.getType());
            // Sorting sets the order in which the daily pick scans the catalog.
            Collections.sort(sAlbumArrays);
        }
    }


    private static void initOnGoingAlbums() {
        // An empty Prefs value may parse to null, which the check below turns into an empty list.
        sUnFinishedAlbums = JsonUtils.fromJsonWithType(Prefs.getStringOrDefault(KEY_UNFINISHED_ALBUM_JSON, ""), new TypeToken<ArrayList<Album>>() {
        }.getType());
        if (sUnFinishedAlbums == null) {
            sUnFinishedAlbums = new ArrayList<>();
        }
    }

    private static void initFinishedAlbums() {
        sFinishedAlbums = JsonUtils.fromJsonWithType(Prefs.getStringOrDefault(KEY_FINISHED_ALBUM_JSON, ""), new TypeToken<ArrayList<Album>>() {
        }.getType());
        if (sFinishedAlbums == null) {
            sFinishedAlbums = new ArrayList<>();
        }
    }

    /**
     * Draws at random from copies of the catalog and removes each rejected draw, so the loop runs
     * at most once per album. Returns null when all are rejected. Names in the history are
     * rejected by a substring test on the history string.
     */
    private static Album getPopularAlbum(String popularAlbumNames) {
        boolean isFound = false;
        Album album = null;
        Random random = new Random();
        List<Album> copyAlbums = getCopy(sAlbumArrays);
        while (!isFound && copyAlbums.size() > 0) {
            album = copyAlbums.get(random.nextInt(copyAlbums.size()));
            if (popularAlbumNames.contains(album.getName())) {
                copyAlbums.remove(album);
                album = null;
                continue;
            }

            if (isTodayContainsAlbum(album)) {
                copyAlbums.remove(album);
                album = null;
                continue;
            }
            isFound = true;
        }
        return album;
    }

    /**
     * Compares by name against the last result of getTodayAlbums.
     */
    private static boolean isTodayContainsAlbum(Album dstAlbum) {
        for (Album todayAlbum : sTodayDrawAlbums) {
            if (todayAlbum.getName().equals(dstAlbum.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry comes from Album.copy, and removals in getPopularAlbum act on this new list,
     * leaving the catalog list intact.
     */
    private static List<Album> getCopy(List<Album> albums) {
        List<Album> copy = new ArrayList<>();
        for (Album album : albums) {
            copy.add(album.copy());
        }
        return copy;
    }


    /**
     * Serializes the whole started list; every change to that list calls this.
     */
    private static void saveUnFinishAlbum() {
        Prefs.putString(KEY_UNFINISHED_ALBUM_JSON, JsonUtils.toJson(sUnFinishedAlbums));
    }

    private static void saveFinishedAlbum() {
        Prefs.putString(KEY_FINISHED_ALBUM_JSON, JsonUtils.toJson(sFinishedAlbums));
    }
}
