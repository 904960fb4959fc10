/*
 * Describes one candidate ad unit of a placement: the platform and type strings that
 * AdsConfig.newAdObject maps to an ad class, its id and its priority.
 */
package com.minovex.draw.ads.config;

import java.io.Serializable;

/**
 * 给予广告位的广告配置Bean
 *
 */
public class JAdUnitConfig implements Serializable, Comparable<JAdUnitConfig>{
    public int adUnitPriority;
    public String adUnitPlatform;
    public String adUnitId;
    public String adUnitType;

    @Override
    public String toString() {
        return "JAdUnitConfig{" +
                "adUnitPriority=" + adUnitPriority +
                ", adUnitPlatform='" + adUnitPlatform + '\'' +
                ", adUnitId='" + adUnitId + '\'' +
                ", adUnitType='" + adUnitType + '\'' +
                '}';
    }

    @Override
    public int compareTo(JAdUnitConfig o) {
        // Sorts higher priority first: with this at 5 and o at 2 the result is 2-5=-3, so this
        // comes before o.
        return o.adUnitPriority-adUnitPriority;
    }
}
