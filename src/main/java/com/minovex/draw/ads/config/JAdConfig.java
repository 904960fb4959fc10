/*
 * Root of the ad configuration; AdsConfig.init reads the global settings, the shared minovex ad
 * details and the placement list from it, and toString prints all three.
 */
package com.minovex.draw.ads.config;

import java.util.ArrayList;

/**
 * 整个App广告配置的Bean
 *
 */
public class JAdConfig {
    public JGlobalAdsConfig globalAdsConfig;
    public JMinovexAdsConfig minovexAdsConfig;
    public ArrayList<JPlacementAdsConfig> placementAdsConfig;

    @Override
    public String toString() {
        return "AdConfig{" +
                "JGlobalAdsConfig=" + globalAdsConfig +
                ", JMinovexAdsConfig=" + minovexAdsConfig +
                ", JPlacementAdsConfig=" + placementAdsConfig +
                '}';
    }
}
