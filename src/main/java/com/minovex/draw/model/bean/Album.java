/*
 * Holds one drawing album made of numbered JPEG images and tracks the current position in it.
 * lastIndex is the 0-based current image, and moveToNext and moveToPrevious keep it within
 * 0..count-1. getProgress, shouldToResultNode and getResultNodeString each derive their result
 * from that index. Cover and popular image URLs both go through getUrlByIndex, which builds them
 * from baseUrl and name. Albums sort with offline ones first and are equal by name alone.
 */
package com.minovex.draw.model.bean;

import android.content.Context;

import com.common.log.LogUtil;

import java.util.ArrayList;

import learntodraw.manga.Cartoons.drawing.R;

public class Album implements Comparable {
    private static final int COUNT_10 = 10;
    private static final int COUNT_20 = 20;
    private static final int COUNT_30 = 30;
    /**
     * 0-based image indexes used by getPopularUrls; the 20 table, for example, yields image
     * numbers 7, 14 and 20 in the URLs.
     */
    private static final int[] POPULAR_INDEX_10 = {3, 6, 9};
    private static final int[] POPULAR_INDEX_20 = {6, 13, 19};
    private static final int[] POPULAR_INDEX_30 = {9, 19, 29};
    private String name;
    private String baseUrl;
    private int count;
    private int weight;
    private int cover;
    /**
     * 0-based position of the current image. copy does not carry it over, so a copy starts at 0.
     */
    private int lastIndex;
    private boolean isStarted;

    private boolean isFinished;

    public boolean isStarted() {
        return isStarted;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public boolean isFirstIndex() {
        return lastIndex == 0;
    }

    public boolean isLastIndex() {
        return lastIndex == count - 1;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * True only for counts of 10, 20 or 30, at every 5th (or 6th for 30) index except the first
     * and the last image. For count 20 this gives 5, 10 and 15.
     */
    public boolean shouldToResultNode() {
        boolean should;
        if (lastIndex <= 0) {
            return false;
        }
        if (count == COUNT_10) {
            should = lastIndex % 5 == 0 && (lastIndex + 1) != count;
        } else if (count == COUNT_20) {
            should = lastIndex % 5 == 0 && (lastIndex + 1) != count;
        } else if (count == COUNT_30) {
            should = lastIndex % 6 == 0 && (lastIndex + 1) != count;
        } else {
            should = false;
        }
        return should;
    }

    /**
     * lastIndex+1 is divided by the node spacing, minus 1, then clamped to 0..maxIndex. For count
     * 30 at lastIndex 24, 25 / 6 - 1 = 3; for count 10 at lastIndex 5, 6 / 5 - 1 = 0. Any other
     * count always picks entry 0, and for count 30 the string array needs at least four entries.
     */
    public String getResultNodeString(Context context) {
        String[] resources = context.getResources().getStringArray(R.array.node_string_of_result);
        int index;
        int maxIndex = 0;
        if (count == COUNT_10) {
            maxIndex = 1;
            index = (lastIndex + 1) / 5 - 1;
        } else if (count == COUNT_20) {
            maxIndex = 2;
            index = (lastIndex + 1) / 5 - 1;
        } else if (count == COUNT_30) {
            maxIndex = 3;
            index = (lastIndex + 1) / 6 - 1;
        } else {
            index = 0;
        }
        if (index > maxIndex) {
            index = maxIndex;
        }
        if (index < 0) {
            index = 0;
        }
        return resources[index];
    }

    /**
     * Stops at 0 and returns the resulting index, so at the start the same value comes back.
     */
    public int moveToPrevious() {
        if (lastIndex > 0) {
            lastIndex--;
        }
        return lastIndex;
    }

    /**
     * Stops at count - 1; with count 0 the index never moves.
     */
    public int moveToNext() {
        if (lastIndex < count - 1) {
            lastIndex++;
        }
        return lastIndex;
    }

    public String getCoverUrl() {
        return getUrlByIndex(cover);
    }

    /**
     * Float division keeps the fraction before scaling: lastIndex 19 of count 20 gives 95, so the
     * last image reads 95, not 100. With count 0 and lastIndex 0 the result is NaN, which the int
     * cast turns into 0.
     */
    public int getProgress() {
        return (int) (1F * lastIndex / count * 100);
    }

    /**
     * Any count other than 10 or 20 uses the 30 table.
     */
    public ArrayList<String> getPopularUrls() {
        ArrayList<String> urlList = new ArrayList<>();
        int[] popularIndexArray;
        if (count == COUNT_10) {
            popularIndexArray = POPULAR_INDEX_10;

        } else {
            if (count == COUNT_20) {
                popularIndexArray = POPULAR_INDEX_20;
            } else {
                popularIndexArray = POPULAR_INDEX_30;
            }
        }
        for (int index : popularIndexArray) {
            urlList.add(getUrlByIndex(index));
        }
        return urlList;
    }

    public String getUrlByIndex(int index) {
        String url =  baseUrl + "image/" + name + "/" + name + "_" + (index + 1) + ".jpg";
        LogUtil.log("Get image url = " + url);
        return url;
    }

    public boolean isOffLine() {
        return this.baseUrl.startsWith("file:///android_asset/");
    }

    public Album copy() {
        Album album = new Album();
        album.name = this.name;
        album.count = this.count;
        album.weight = this.weight;
        album.cover = this.cover;
        album.isFinished = this.isFinished;
        album.baseUrl = this.baseUrl;
        album.isStarted = this.isStarted;
        return album;
    }

    /**
     * Rests on name alone, matching hashCode, so albums with the same name but different progress
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Album) {
            return ((Album) o).getName().equals(this.getName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "Album{" +
                "name='" + name + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", count=" + count +
                ", weight=" + weight +
                ", cover=" + cover +
                ", lastIndex=" + lastIndex +
                ", isStarted=" + isStarted +
                ", isFinished=" + isFinished +
                '}';
    }

    // Offline albums come first; within each group, higher weight comes first.
    @Override
    public int compareTo(Object another) {
        // -1 stays for non-Album arguments. For two online albums with this weight 5 and the other
        // 8, 8 - 5 = 3 puts this one after the other.
        int result = -1;
        if (another instanceof Album) {
            Album anotherAlbum = (Album) another;
            if (this.isOffLine() && anotherAlbum.isOffLine()) {
                result = anotherAlbum.getWeight() - this.weight;
            } else if (this.isOffLine() && !anotherAlbum.isOffLine()) {
                result = -1;
            } else if (!this.isOffLine() && anotherAlbum.isOffLine()) {
                result = 1;
            } else {
                result = anotherAlbum.getWeight() - this.weight;
            }
        }
        return result;
    }
}
