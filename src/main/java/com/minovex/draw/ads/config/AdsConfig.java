/*
 * Turns a parsed JAdConfig into the app-wide ad settings held by one lazily created AdsConfig
 * instance. init first empties the previous state and copies the global values from
 * JGlobalAdsConfig. It then builds one AdPlacementInfo per placement that AdsManager recognises,
 * creating an AbsAd for each unit through newAdObject and sorting the units with AbsAdComparator.
 * The static instance and the sInited flag are shared by every caller, and getAdPositionInfo and
 * the public fields only hold configured data after init has run.
 */
package com.minovex.draw.ads.config;

import android.text.TextUtils;

import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.ads.bean.AbsAd;
import com.minovex.draw.ads.bean.AdmobBanner;
import com.minovex.draw.ads.bean.AdmobInter;
import com.minovex.draw.ads.bean.AdmobNative;
import com.minovex.draw.ads.bean.FbBanner;
import com.minovex.draw.ads.bean.FbInter;
import com.minovex.draw.ads.bean.FbNativeCoverOnTop;
import com.minovex.draw.ads.bean.FbNativeForCharge;
import com.minovex.draw.ads.bean.FbNativeForResult;
import com.minovex.draw.ads.bean.FbNativeHeight100;
import com.minovex.draw.ads.bean.FbNativeInter;
import com.minovex.draw.ads.bean.FbNativePager;
import com.minovex.draw.ads.bean.MinovexInter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 整个App广告配置的单例，主要用于解析广告配置
 *
 */
public class AdsConfig {
    private AdsConfig(){

    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards; init
     * calls it before updateGlobalConfig because that method writes through gInstance directly.
     */
    public static AdsConfig getInstance() {
        if (gInstance==null){
            gInstance=new AdsConfig();
        }
        return gInstance;
    }

    /**
     * Scans adsInfo in insertion order and returns the first placement whose key matches, so with
     * duplicate keys the earlier one wins; returns null when nothing matches or no placements have
     * been added, and a null placementKey throws NullPointerException.
     */
    public AdPlacementInfo getAdPositionInfo(String placementKey){
        AdPlacementInfo result=null;

        Iterator<AdPlacementInfo> it=adsInfo.iterator();
        while ( it.hasNext() ) {
            AdPlacementInfo info = it.next();
            if (placementKey.equals(info.placementKey)){
                result=info;
                break;
            }
        }
        return result;
    }

    /**
     * Becomes true at the end of the first init that completes and is never set back to false,
     * since clear leaves it untouched.
     */
    public static boolean isInited(){
        return sInited;
    }

    /**
     * Only ever increments here; neither init nor clear resets it, and nothing in this class keeps
     * it within the length of interAdSequence.
     */
    public int interAdSequenceIndex=0;
    public void interSeqPlatformMoveToNext() {
        interAdSequenceIndex++;
    }

    /**
     * Built from the comma-separated global setting, for example "admob,fb" becomes
     * {"admob","fb"}; parts are not trimmed, and the array stays null or keeps its previous value
     * when the configured string is empty.
     */
    public String[] interAdSequence;

    /**
     * These settings and the three flags below are overwritten from JGlobalAdsConfig on every
     * init.
     */
    public int interAdShowDuration;
    public int splashAdWaitTime;
    public int splashAdCountdownTime;
    public int verseSwitchClickCount;
    public int devotionSwitchClickCount;
    public int pageSwitchCount;
    public int resumeWaitTime;

    public boolean donotShowAdFirstTime;
    public boolean verseAdPositionOnTop;
    public boolean requestSplashAdOneByOne=false;

    /**
     * One entry per recognised placement, in the order of the config list; cleared and refilled by
     * init.
     */
    public ArrayList<AdPlacementInfo> adsInfo=new ArrayList<>();

    static private boolean sInited=false;
    static private AdsConfig gInstance=null;

    /**
     * Rebuilds all placement data from adConfig; globalAdsConfig and placementAdsConfig must be
     * non-null, and a failure part way leaves adsInfo partly filled with sInited unchanged.
     */
    static public void init(JAdConfig adConfig){
        // Removes the placements of any earlier init so that repeated calls replace them rather
        // than append to them.
        clear();
        AdsConfig.getInstance();
        updateGlobalConfig(adConfig);

        // Placements whose key AdsManager does not recognise are skipped entirely, so
        // getAdPositionInfo returns null for them.
        for(JPlacementAdsConfig placementConfig : adConfig.placementAdsConfig) {
            if (AdsManager.isKnownPlacement(placementConfig.placementKey)){
                AdPlacementInfo placementInfo=new AdPlacementInfo();
                // Enabled only for the exact lowercase string "true"; null, empty, "TRUE" or "yes"
                // all give false.
                placementInfo.placementEnable=!TextUtils.isEmpty(placementConfig.placementEnable)&&placementConfig.placementEnable.equals("true");
                placementInfo.placementKey=placementConfig.placementKey;
                for (JAdUnitConfig adUnitConfig:placementConfig.optionAdUnits){
                    AbsAd ad=newAdObject(adUnitConfig);
                    // Units whose platform and type newAdObject cannot map come back null and are
                    // dropped from the placement without error.
                    if (ad!=null){
                        // An empty id leaves whatever adUnitId the AbsAd subclass already holds
                        // instead of blanking it.
                        if (!TextUtils.isEmpty(adUnitConfig.adUnitId)) {
                            ad.adUnitId = adUnitConfig.adUnitId;
                        }
                        ad.adUnitPlatform=adUnitConfig.adUnitPlatform;
                        ad.placementKey=placementInfo.placementKey;
                        ad.adUnitPriority=adUnitConfig.adUnitPriority;
                        ad.adUnitType=adUnitConfig.adUnitType;
                        // Every MinovexInter in every placement gets the same shared fields.
                        // minovexAdsConfig must be non-null whenever a minovex unit is configured.
                        if (ad instanceof MinovexInter) {
                            ((MinovexInter) ad).description = adConfig.minovexAdsConfig.description;
                            ((MinovexInter) ad).downloadUrl = adConfig.minovexAdsConfig.downloadUrl;
                            ((MinovexInter) ad).iconUrl = adConfig.minovexAdsConfig.iconUrl;
                            ((MinovexInter) ad).imageUrl = adConfig.minovexAdsConfig.imageUrl;
                            ((MinovexInter) ad).packageName = adConfig.minovexAdsConfig.packageName;
                            ((MinovexInter) ad).duration = adConfig.minovexAdsConfig.duration;

                        }
                        placementInfo.optionAdUnit.add(ad);

                    }
                }

                // Orders the surviving units by AbsAd.compareTo, so each unit's position depends
                // on that method rather than on its order in the config.
                Collections.sort(placementInfo.optionAdUnit, AbsAdComparator.getComparator());
                // Added even when every unit was dropped, which leaves a placement with an empty
                // optionAdUnit list.
                getInstance().adsInfo.add(placementInfo);
            }
        }
        sInited=true;
    }

    /**
     * Copies each global value onto the shared instance; it dereferences gInstance and
     * globalAdsConfig without checks, so it only works after getInstance has run.
     */
    static private void updateGlobalConfig(JAdConfig globalConfig){
        if (!TextUtils.isEmpty(globalConfig.globalAdsConfig.interAdSequence)) {
            gInstance.interAdSequence = globalConfig.globalAdsConfig.interAdSequence.split(",");
        }

        gInstance.interAdShowDuration=globalConfig.globalAdsConfig.interAdShowDuration;
        gInstance.splashAdCountdownTime=globalConfig.globalAdsConfig.splashAdCountdownTime;
        gInstance.splashAdWaitTime=globalConfig.globalAdsConfig.splashAdWaitTime;
        gInstance.verseSwitchClickCount=globalConfig.globalAdsConfig.verseSwitchClickCount;
        gInstance.devotionSwitchClickCount=globalConfig.globalAdsConfig.devotionSwitchClickCount;
        gInstance.pageSwitchCount=globalConfig.globalAdsConfig.pageSwitchCount;
        gInstance.resumeWaitTime=globalConfig.globalAdsConfig.resumeWaitTime;

        gInstance.donotShowAdFirstTime=globalConfig.globalAdsConfig.donotShowAdFirstTime;
        gInstance.verseAdPositionOnTop=globalConfig.globalAdsConfig.verseAdPositionOnTop;
        gInstance.requestSplashAdOneByOne = globalConfig.globalAdsConfig.requestSplashAdOneByOne;
    }

    /**
     * Maps a platform and type string pair to a new ad object in two steps, first string to a
     * local code and then code to a class; both strings are matched case-sensitively, and an empty
     * field, unknown platform or unknown type yields null.
     */
    static private AbsAd newAdObject(JAdUnitConfig unitConf) {
        AbsAd result=null;

        if (!TextUtils.isEmpty(unitConf.adUnitPlatform)&&!TextUtils.isEmpty(unitConf.adUnitType)){
            // For admob, "rect" and "banner" both give AdmobBanner, the three native variants all
            // give AdmobNative, and "interstitial" gives AdmobInter; for instance "nativeLarge"
            // becomes code 4 and then AdmobNative.
            if (unitConf.adUnitPlatform.equals("admob")){
                int type=-1;
                switch (unitConf.adUnitType) {
                    case "rect":
                        type=0;
                        break;
                    case "banner":
                        type=1;
                        break;
                    case "native":
                        type=2;
                        break;
                    case "nativeMedium":
                        type=3;
                        break;
                    case "nativeLarge":
                        type=4;
                        break;
                    case "interstitial":
                        type=5;
                        break;
                }
                switch (type) {
                    case 0:
                    case 1:
                        result=new AdmobBanner();
                        break;
                    case 2:
                    case 3:
                    case 4:
                        result=new AdmobNative();
                        break;
                    case 5:
                        result=new AdmobInter();
                        break;
                }
            }else if (unitConf.adUnitPlatform.equals("fb")){
                // For fb, "rect" and "banner" share FbBanner while each other type has its own
                // class; for example "native_inter" becomes code 8 and then FbNativeInter.
                int type=-1;
                switch (unitConf.adUnitType) {
                    case "rect":
                        type=0;
                        break;
                    case "banner":
                        type=1;
                        break;
                    case "native":
                        type=2;
                        break;
                    case "nativeCoverOnTop":
                        type=3;
                        break;
                    case "nativeResult":
                        type=4;
                        break;
                    case "nativeHeight100":
                        type=5;
                        break;
                    case "nativeCharge":
                        type=6;
                        break;
                    case "interstitial":
                        type=7;
                        break;
                    case "native_inter":
                        type=8;
                        break;
                }
                switch (type) {
                    case 0:
                    case 1:
                        result=new FbBanner();
                        break;
                    case 2:
                        result=new FbNativePager();
                        break;
                    case 3:
                        result=new FbNativeCoverOnTop();
                        break;
                    case 4:
                        result=new FbNativeForResult();
                        break;
                    case 5:
                        result=new FbNativeHeight100();
                        break;
                    case 6:
                        result=new FbNativeForCharge();
                        break;
                    case 7:
                        result=new FbInter();
                        break;
                    case 8:
                        result=new FbNativeInter();
                        break;
                }
            }else if (unitConf.adUnitPlatform.equals("minovex")){
                // The minovex platform accepts only "minovex_inter"; any other type leaves the
                // code at -1 and the result null.
                int type=-1;
                switch (unitConf.adUnitType) {
                    case "minovex_inter":
                        type=0;
                        break;
                    default:
                        break;
                }
                switch (type) {
                    case 0:
                        result=new MinovexInter();
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Returns early when no placements are stored, so interAdShowDuration is reset only when there
     * were placements; the other settings are left for updateGlobalConfig to overwrite.
     */
    static private void clear(){
        if (gInstance!=null) {
            if (gInstance.adsInfo.size() == 0) {
                return;
            }
            gInstance.interAdShowDuration = 0;
            gInstance.adsInfo.clear();
        }
    }
}
