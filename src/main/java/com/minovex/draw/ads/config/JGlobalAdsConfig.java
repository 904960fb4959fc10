/*
 * App-wide ad settings that AdsConfig.updateGlobalConfig copies field by field onto the AdsConfig
 * instance; the fields are package-private, so only code in this package reads them.
 */
package com.minovex.draw.ads.config;

/**
 * 全局广告配置的Bean
 *
 */
public class JGlobalAdsConfig {
    int interAdShowDuration;
    int splashAdWaitTime;
    int splashAdCountdownTime;
    int verseSwitchClickCount;
    int devotionSwitchClickCount;
    int pageSwitchCount;
    int resumeWaitTime;

    /**
     * Comma-separated list that updateGlobalConfig splits into AdsConfig.interAdSequence when it
     * is non-empty.
     */
    String interAdSequence;
    /**
     * These initial values hold unless something assigns the field before updateGlobalConfig
     * copies it.
     */
    boolean donotShowAdFirstTime=true;
    boolean verseAdPositionOnTop=true;
    boolean requestSplashAdOneByOne =false;

    @Override
    public String toString() {
        return "JGlobalAdsConfig{" +
                "interAdShowDuration=" + interAdShowDuration +
                ", splashAdWaitTime=" + splashAdWaitTime +
                ", splashAdCountdownTime=" + splashAdCountdownTime +
                ", verseSwitchClickCount=" + verseSwitchClickCount +
                ", devotionSwitchClickCount=" + devotionSwitchClickCount +
                ", pageSwitchCount=" + pageSwitchCount +
                ", resumeWaitTime=" + resumeWaitTime +
                ", interAdSequence=" + interAdSequence +
                ", donotShowAdFirstTime=" + donotShowAdFirstTime +
                ", verseAdPositionOnTop=" + verseAdPositionOnTop +
                ", requestSplashAdOneByOne=" + requestSplashAdOneByOne +
                '}';
    }
}
