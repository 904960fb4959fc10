/*
 * Raw config of one placement: its key, an enable flag kept as a string, and the candidate units
 * that AdsConfig.init turns into ad objects.
 */
package com.minovex.draw.ads.config;

import java.util.ArrayList;

/**
 * 给与某个具体广告位的广告配置Bean
 *
 */
public class JPlacementAdsConfig {
    public String placementEnable;
    public ArrayList<JAdUnitConfig> optionAdUnits;
    public String placementKey;

    public boolean getPlacementEnable(){
        // Calling equals on the literal makes a null flag return false instead of throwing; only
        // the exact string "true" enables the placement.
        return "true".equals(placementEnable);
    }

    @Override
    public String toString() {
        return "AdInfo{" +
                "placementEnable='" + placementEnable + '\'' +
                ", placementKey='" + placementKey + '\'' +
                ", optionAdUnits=" + optionAdUnits +
                '}';
    }
}
