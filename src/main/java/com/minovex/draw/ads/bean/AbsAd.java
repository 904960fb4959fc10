/*
 * Base type for every ad unit, holding its placement key, platform, type string, unit id and
 * priority, plus the event listener that subclasses notify. getAdType turns the type string into a
 * small numeric code that subclasses switch on. compareTo sorts ads so that the highest priority
 * comes first.
 */
package com.minovex.draw.ads.bean;

import com.minovex.draw.ads.AdEventListener;

/**
 * 广告定义统一的接口抽象类
 */

public abstract class AbsAd implements Comparable<AbsAd> {

    public static final String TAG = "ads";

    public String placementKey;
    //平台
    public String adUnitPlatform;
    //types
    public String adUnitType;
    //广告id
    public String adUnitId;
    //广告优先级， 带大优先级越高
    public int adUnitPriority;

    protected AdEventListener mAdListener;

    /**
     * Maps the type string to a code from 1 to 6, for example "banner" gives 4. Any other string
     * gives -1, and a null adUnitType throws NullPointerException from the string switch.
     */
    public int getAdType(){
        switch (adUnitType){
            case "rect":
                return 1;
            case "native":
                return 2;
            case "interstitial":
                return 3;
            case "banner":
                return 4;
            case "native_inter":
                return 5;
            case "minovex_inter":
                return 6;
        }
        return -1;
    }

    @Override
    public int compareTo(AbsAd o) {
        // Descending order, so the higher priority sorts first: priorities 5 and 2 give 2 - 5 =
        // -3, which places the priority 5 ad ahead.
        return o.adUnitPriority - adUnitPriority;
    }

    public void setAdListener(AdEventListener eventListener) {
        mAdListener = eventListener;
    }

    @Override
    public String toString() {
        return "\n                obj:"+super.toString()+"\n" +
                "                placementKey:"+placementKey+"\n"+
                "                unitType:"+adUnitType+"\n"+
                "                platform:"+adUnitPlatform+"\n"+
                "                priority:"+adUnitPriority+"\n"+
                "                unitId:"+adUnitId;
    }
}
