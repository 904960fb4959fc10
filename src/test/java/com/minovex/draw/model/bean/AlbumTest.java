/*
 * Robolectric tests of Album built by parsing JSON through JsonUtils. They check which lastIndex
 * positions are result nodes and which string-array text each position shows, the progress
 * percentage, that stepping stops at both ends, the three popular image URLs, and the sort order.
 * The helper at fixes everything but count and lastIndex, and nodes probes each index in turn with
 * it.
 */
package com.minovex.draw.model.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.minovex.draw.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import learntodraw.manga.Cartoons.drawing.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private static final String BUNDLED = "file:///android_asset/";

    private static Album album(String name, String baseUrl, int count, int weight, int lastIndex) {
        // The JSON is put together by plain concatenation, so name and baseUrl must hold no quote
        // or backslash, or parsing breaks.
        return JsonUtils.fromJson("{\"name\":\"" + name + "\",\"baseUrl\":\"" + baseUrl + "\",\"count\":"
                + count + ",\"weight\":" + weight + ",\"lastIndex\":" + lastIndex + "}", Album.class);
    }

    /**
     * The name "a" is why the expected URLs below read image/a/a_N.jpg; weight 0 leaves sorting
     * out of these albums.
     */
    private static Album at(int count, int lastIndex) {
        return album("a", BUNDLED, count, 0, lastIndex);
    }

    /**
     * Tries every lastIndex from 0 to count - 1 and returns the node indexes as a list string,
     * e.g. "[5, 10, 15]" for 20.
     */
    private static String nodes(int count) {
        List<Integer> nodes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (at(count, i).shouldToResultNode()) {
                nodes.add(i);
            }
        }
        return nodes.toString();
    }

    @Test
    public void resultNodesAndTheirTexts() {
        // A count of 10 gives one node, 20 gives three and 30 gives four, while 12 gives none at
        // all.
        assertEquals("[5]", nodes(10));
        assertEquals("[5, 10, 15]", nodes(20));
        assertEquals("[6, 12, 18, 24]", nodes(30));
        assertEquals("[]", nodes(12));

        Context context = RuntimeEnvironment.getApplication();
        String[] texts = context.getResources().getStringArray(R.array.node_string_of_result);
        // For 20 images, index 5 maps to texts[0], 10 to texts[1], and 15 to texts[2]. An index
        // past the last node keeps that node's text, so 19 also gives texts[2]. With 12 images
        // there are no nodes and every index gives texts[0].
        assertEquals(texts[0], at(20, 5).getResultNodeString(context));
        assertEquals(texts[1], at(20, 10).getResultNodeString(context));
        assertEquals(texts[2], at(20, 15).getResultNodeString(context));
        assertEquals(texts[2], at(20, 19).getResultNodeString(context));
        assertEquals(texts[3], at(30, 24).getResultNodeString(context));
        assertEquals(texts[3], at(30, 29).getResultNodeString(context));
        assertEquals(texts[1], at(10, 9).getResultNodeString(context));
        assertEquals(texts[0], at(10, 0).getResultNodeString(context));
        assertEquals(texts[0], at(12, 11).getResultNodeString(context));
    }

    @Test
    public void progressStepsAndPopularImages() {
        // The expected values fit lastIndex * 100 / count with the remainder dropped: 9 of 10
        // gives 90, 5 of 20 gives 25, and 1 of 30 gives 3.
        assertEquals(90, at(10, 9).getProgress());
        assertEquals(25, at(20, 5).getProgress());
        assertEquals(3, at(30, 1).getProgress());
        // At the last index moveToNext stays at 9, and at index 0 moveToPrevious stays at 0.
        assertEquals(9, at(10, 9).moveToNext());
        assertEquals(0, at(10, 0).moveToPrevious());

        // URLs are baseUrl + image/name/name_N.jpg with 1-based numbers: 4, 7, 10 for 10 images,
        // 7, 14, 20 for 20, and 10, 20, 30 for 30. In each case the last one is the final image.
        assertEquals(Arrays.asList(BUNDLED + "image/a/a_4.jpg", BUNDLED + "image/a/a_7.jpg",
                BUNDLED + "image/a/a_10.jpg"), at(10, 0).getPopularUrls());
        assertEquals(Arrays.asList(BUNDLED + "image/a/a_7.jpg", BUNDLED + "image/a/a_14.jpg",
                BUNDLED + "image/a/a_20.jpg"), at(20, 0).getPopularUrls());
        assertEquals(Arrays.asList(BUNDLED + "image/a/a_10.jpg", BUNDLED + "image/a/a_20.jpg",
                BUNDLED + "image/a/a_30.jpg"), at(30, 0).getPopularUrls());
    }

    @Test
    public void bundledAlbumsSortFirstThenHeavierFirst() {
        List<Album> albums = new ArrayList<>(Arrays.asList(
                album("online", "https://example.com/", 10, 100, 0),
                album("light", BUNDLED, 10, 10, 0),
                album("heavy", BUNDLED, 10, 50, 0),
                album("online2", "https://example.com/", 10, 200, 0)));
        // Uses Album's own ordering: bundled asset albums come before online ones, and within each
        // group the higher weight comes first (heavy 50 before light 10, online2 200 before online
        // 100).
        Collections.sort(albums);
        List<String> names = new ArrayList<>();
        for (Album album : albums) {
            names.add(album.getName());
        }
        assertEquals("[heavy, light, online2, online]", names.toString());
    }
}
