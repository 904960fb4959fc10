/*
 * Static entry point that picks which ad units to load and show for a named placement. Remote
 * config arrives through RemoteConfig: init registers a listener that sets configReceived.
 * applyAdConfig later parses the adConfig JSON, updates adsDisabled from the country blacklist and
 * initialises AdsConfig; until AdsConfig is inited, each request or show path first loads the
 * bundled config.json asset. Interstitials go through showInterAds, which prefers the platform
 * next in AdsConfig's interAdSequence and then falls back to any unit. Banners and one-by-one
 * splash use a failure-driven chain of units, while parallel splash requests every unit and shows
 * the first ready one in config order, and all state here is static and shared by every caller.
 */
package com.minovex.draw.ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.c.a.a_2;
import com.google.gson.stream.JsonReader;
import com.minovex.draw.ads.bean.AbsAd;
import com.minovex.draw.ads.bean.AbsBannerAd;
import com.minovex.draw.ads.bean.AbsInterAd;
import com.minovex.draw.ads.config.AdPlacementInfo;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.ads.config.JAdConfig;
import com.minovex.draw.base.App;
import com.minovex.draw.base.RemoteConfig;
import com.minovex.draw.base.ConfigListener;
import com.minovex.draw.util.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

public class AdsManager {

    /**
     * Placement names accepted by isKnownPlacement; "splashV2" is the one that the request and
     * show paths treat specially.
     */
    public static final String[] placementKeys = {
            "home",
            "drawStepSwitchV2",
            "result",
            "toDrawV2",
            "splashV2",
            "step",
            "switchV2"
    };

    /**
     * Set only by parseCountryBlacklist; while true, the request, show and clear entry points
     * return false or return early, and applyAdConfig skips AdsConfig.init.
     */
    private static boolean adsDisabled = false;

    /**
     * getNextInterPlatform compares this with the first entry of the inter sequence, so the splash
     * platform isn't picked again for the first inter that follows.
     */
    public static String shownSplashPlatform = "";

    /**
     * the count of shown inter ads
     */
    public static int interShownCount = 0;

    /**
     * Set by the RemoteConfig listener registered in init and cleared by applyAdConfig, so remote
     * config is applied once per load rather than on every call.
     */
    private static boolean configReceived = false;

    /**
     * Only registers the listener and parses nothing, so applyAdConfig must be called after the
     * config has loaded for remote settings to take effect.
     */
    public static void init() {
        RemoteConfig.getInstance().addListener(new ConfigListener() {
            @Override
            public void onConfigLoaded() {
                a_2.e("ads", "ads manager init, data received!");
                configReceived = true;
            }

            @Override
            public void onConfigError(String message) {
                a_2.e("ads", "ads manager init, onDataFailed!  " + message);
            }
        });
    }

    /**
     * Does nothing until a config load has been signalled. An empty or "null" adConfig value
     * returns before configReceived is cleared, so a later call retries. Otherwise the blacklist
     * is read first, because it decides whether AdsConfig is initialised at all, and the flag is
     * cleared even when ads end up disabled.
     */
    public static void applyAdConfig() {
        if (configReceived) {
            String json = RemoteConfig.getInstance().getConfigValue("adConfig");
            if (TextUtils.isEmpty(json) || json.equals("null")) {
                Log.e("ads", "onDataChanged json is null :" + json);
                return;
            }
            parseCountryBlacklist(json);
            if (!adsDisabled) {
                AdsConfig.init(JsonUtils.fromJson(json, JAdConfig.class));
            }
            configReceived = false;
        }
    }

    /**
     * Starts loading every unit of each enabled inter placement except splashV2, which the splash
     * path loads instead. Returns true once the requests have started, not when anything has
     * loaded, and each unit of an inter placement must be an AbsInterAd or the cast throws.
     */
    public static boolean requestInterAds(Context context) {
        if (adsDisabled) {
            a_2.a("ads", "requestInterAds, global ads disabled");
            return false;
        }
        initConfigIfNeeded();
        for (AdPlacementInfo info : AdsConfig.getInstance().adsInfo) {
            if (info.placementEnable) {
                if (info.isThisAnInterPositionInfo()) {
                    if (!info.placementKey.equals("splashV2")) {
                        for (AbsAd ad : info.optionAdUnit) {
                            ((AbsInterAd) ad).request(context);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Works like the overload above but only for the placement whose key matches; an unknown or
     * disabled key still returns true with nothing requested.
     */
    public static boolean requestInterAds(Context context, String placementKey) {
        if (adsDisabled) {
            a_2.a("ads", "requestInterAds, global ads disabled");
            return false;
        }
        initConfigIfNeeded();
        for (AdPlacementInfo info : AdsConfig.getInstance().adsInfo) {
            if (info.placementEnable) {
                if (info.isThisAnInterPositionInfo()) {
                    if (info.placementKey.equals(placementKey)) {
                        for (AbsAd ad : info.optionAdUnit) {
                            ((AbsInterAd) ad).request(context);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Both branches return true once loading has started, so the outcome of the ad itself reaches
     * the caller only through listener.
     */
    public static boolean showSplashAd(Context context, AdEventListener listener) {

        // One-by-one mode tries units in config order and moves on only after a failure. Otherwise
        // all units load at once and requestAllAndShowFirstReady picks a ready one.
        if (AdsConfig.getInstance().requestSplashAdOneByOne) {
            return showBannerAds(context,
                    "splashV2",
                    null,
                    listener);
        } else {
            return requestAllAndShowFirstReady(context,
                    "splashV2",
                    listener);
        }


    }

    /**
     * Requests all ad units of the placement and shows the first ready one.
     */
    private static boolean requestAllAndShowFirstReady(Context context, String placementKey, AdEventListener listener) {
        if (adsDisabled) {
            a_2.c("global ads disabled");
            return false;
        }
        initConfigIfNeeded();
        final AdPlacementInfo adPositionInfo = AdsConfig.getInstance().getAdPositionInfo(placementKey);
        if (adPositionInfo == null) {
            a_2.c("ads info not found");
            return false;
        }
        if (!adPositionInfo.placementEnable) {
            a_2.c("ads is disabled");
            return false;
        }

        // Internal listener given to every unit, so that each load or failure re-checks the whole
        // placement; it answers false to canShowAd, and the caller's listener replaces it on the
        // unit that is shown.
        final AdEventListener adsEventListener = new EmptyAdListener() {
            @Override
            public void onAdLoaded(AbsAd ad) {
                showIfReady(ad);
            }

            @Override
            public void onAdLoadFailed(AbsAd ad) {
                showIfReady(ad);
            }

            // Walks the units in config order, shows the first ready one and stops at the first
            // one still requesting, so a lower-priority unit waits until the higher ones finish.
            // Example with units A, B, C: if A is requesting and B is ready, nothing is shown;
            // when A fails, A is neither ready nor requesting, so B is shown.
            private void showIfReady(AbsAd ad) {
                a_2.b("ads", "requestAndShow onAdLoaded " + ad.toString());
                AdPlacementInfo info = AdsConfig.getInstance().getAdPositionInfo(placementKey);
                for (AbsAd unit : info.optionAdUnit) {
                    AbsInterAd interAd = (AbsInterAd) unit;
                    if (interAd.isAdsReady()) {
                        a_2.b("ads", "ad is ready, show it");
                        interAd.setAdListener(listener);
                        interAd.show();
                        break;
                    }
                    if (interAd.isRequesting()) {
                        break;
                    }
                }
            }

            @Override
            public boolean canShowAd(AbsAd ad) {
                return false;
            }
        };

        // Units that are already ready trigger the show check at once; the rest are requested and
        // report back through adsEventListener. The method returns true even if every unit later
        // fails.
        for (AbsAd ad : adPositionInfo.optionAdUnit) {
            AbsInterAd interAd = (AbsInterAd) ad;
            interAd.setAdListener(adsEventListener);
            if (interAd.isAdsReady()) {
                //show
                adsEventListener.onAdLoaded(interAd);
            } else {
                interAd.request(context);
            }
        }
        return true;
    }

    /**
     * Falls back to the bundled config.json only while AdsConfig is not inited; if the asset can't
     * be read, nothing is inited and the next call tries again.
     */
    private static void initConfigIfNeeded() {
        if (!AdsConfig.isInited()) {
            JAdConfig config = loadLocalAdConfig();
            if (config != null) {
                AdsConfig.init(config);
            }
        }
    }

    public static boolean showInterAds(String placementKey) {

        // Passes a null listener, which showInterAdOnPlatform sets on each unit it tries.
        return showInterAds(placementKey, null);
    }


    /**
     * The checks run in order: global disable, then first-time disable, then, for non-splash keys,
     * a show limited to the next platform in the inter sequence, and finally any unit of the
     * placement. Example: if the sequence names platform "x" and no "x" unit shows, the first unit
     * of any platform whose show() succeeds is used.
     */
    public static boolean showInterAds(String placementKey, AdEventListener listener) {
        if (adsDisabled) {
            a_2.e("ads", "showInterAds, global ads disabled");
            return false;
        }
        // isFirstTimeAdsDisabled returns false for every call, so this check never stops a show.
        if (isFirstTimeAdsDisabled()) {
            a_2.e("ads", "showInterAds, ads disabled for first time");
            return false;
        }

        //非splash广告，尝试依次展示
        if (!placementKey.equals("splashV2")) {
            String platformTurn = getNextInterPlatform();
            if (platformTurn != null) {
                if (showInterAdOnPlatform(placementKey, platformTurn, listener)) {
                    return true;
                }
            }
        }

        return showInterAdOnPlatform(placementKey, null, listener);
    }

    /**
     * Tries units in config order and returns true on the first whose show() succeeds; a null
     * platform accepts any platform. The sequence index advances only after a platform-limited
     * show, so the fallback pass leaves the inter rotation where it was.
     */
    private static boolean showInterAdOnPlatform(String placementKey, String platform, AdEventListener listener) {
        initConfigIfNeeded();

        AdPlacementInfo adPositionInfo = AdsConfig.getInstance().getAdPositionInfo(placementKey);
        if (adPositionInfo == null) {
            a_2.e("ads","show ads, placementKey info is null:" + placementKey);
            return false;
        }


        if (!adPositionInfo.placementEnable) {
            a_2.e("ads","show ads, placementKey disabled");
            return false;
        }
        for (AbsAd ad : adPositionInfo.optionAdUnit) {
            if(!(ad instanceof AbsInterAd)){
                a_2.b("ad is not a inter ad:" + ad.toString());
                continue;
            }
            //这里做类型转换有点难看
            AbsInterAd interAd = (AbsInterAd) ad;
            //非插屏广告
            if (!adPositionInfo.isThisAnInterPositionInfo()) {
                // The placement-type check doesn't depend on ad, so a non-inter placement skips
                // every unit and the method returns false.
                a_2.b("ad info is not a inter ad:" + ad.toString());
                continue;
            }
            if (platform != null && !platform.equals(interAd.adUnitPlatform)) {
                a_2.b("ad platform is not " + platform);
                continue;
            }
            // The listener is set on each unit tried, before show(), so a unit that fails to show
            // still keeps the caller's listener.
            interAd.setAdListener(listener);
            if (interAd.show()) {
                a_2.b("ads","==========================inter ad showing " + interAd.adUnitPlatform);
                if (platform != null) {
                    AdsConfig.getInstance().interSeqPlatformMoveToNext();
                }
                onInterAdShown(interAd.adUnitPlatform);
                return true;
            }
        }
        return false;
    }


    /**
     * adPlatform isn't used; only the shown count changes, and this class never resets it.
     */
    public static void onInterAdShown(String adPlatform) {
        interShownCount++;
    }

    /**
     * Returns the platform at the current index of interAdSequence, or null when there is no
     * sequence or the index has run past its end, which sends showInterAds straight to the
     * any-platform pass. Only at index 0 does a match with shownSplashPlatform move the sequence
     * on and ask again.
     */
    private static String getNextInterPlatform() {

        if (AdsConfig.getInstance().interAdSequence != null) {
            if (AdsConfig.getInstance().interAdSequenceIndex < AdsConfig.getInstance().interAdSequence.length) {
                String platform = AdsConfig.getInstance().interAdSequence[AdsConfig.getInstance().interAdSequenceIndex];
                if(platform.equals(shownSplashPlatform)
                        && AdsConfig.getInstance().interAdSequenceIndex == 0){
                    a_2.b("ads","==========================splash ad shown, skip " + shownSplashPlatform);
                    AdsConfig.getInstance().interSeqPlatformMoveToNext();
                    return getNextInterPlatform();
                }
                return platform;
            }
        }
        return null;
    }

    public static boolean showBannerAds(Context context, String placementKey, ViewGroup viewGroup) {
        return showBannerAds(context, placementKey, viewGroup, null);
    }

    /**
     * Starts only the first unit and returns true at that point, while showBannerWithFallback
     * tries the rest one by one on failure. An empty unit list returns false, and viewGroup is
     * passed through to banner units and may be null, as in the splash path.
     */
    public static boolean showBannerAds(Context context, String placementKey, ViewGroup viewGroup, AdEventListener listener) {
        if (adsDisabled) {
            return false;
        }

        initConfigIfNeeded();

        AdPlacementInfo adPositionInfo = AdsConfig.getInstance().getAdPositionInfo(placementKey);
        if (adPositionInfo == null) {
            a_2.e("ads","show banner ads, placementKey info is null:" + placementKey);
            return false;
        }


        if (!adPositionInfo.placementEnable) {
            a_2.e("ads","show banner ads, placementKey disabled");
            return false;
        }
        a_2.e("ads","attachAdView, placementKey:" + adPositionInfo.placementKey);
        Iterator<AbsAd> iterator = adPositionInfo.optionAdUnit.iterator();
        if (iterator.hasNext()) {
            showBannerWithFallback(context, iterator.next(), placementKey, viewGroup, listener);
            return true;
        }
        return false;
    }

    /**
     * Wraps the caller's listener so that every event is forwarded, except a load failure that has
     * a next unit, which starts that unit instead and stays hidden from the caller. Example with
     * three units: a failure at index 0 starts index 1, while a failure at index 2 fails the check
     * 2 + 1 <= 2 and is reported. A unit no longer in the current config has index -1 and is
     * reported at once.
     */
    private static void showBannerWithFallback(Context context, AbsAd absAd, String placementKey, ViewGroup viewGroup, AdEventListener listener) {
        absAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded(AbsAd ad) {
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdShown(AbsAd ad) {
                if (listener != null) {
                    listener.onAdShown(ad);
                }
            }

            @Override
            public void onAdLoadFailed(AbsAd ad) {

                boolean requestFallBack = false;
                // The placement is looked up again when the failure arrives, so the next unit
                // comes from the config in force at that moment.
                AdPlacementInfo adPositionInfo = AdsConfig.getInstance().getAdPositionInfo(placementKey);
                int index = adPositionInfo.optionAdUnit.indexOf(ad);
                a_2.a("ads","attachAdView onAdLoadFailed index:" + index + " placementKey:" + adPositionInfo.placementKey);
                if (index >= 0 && index + 1 <= adPositionInfo.optionAdUnit.size() - 1) {
                    showBannerWithFallback(context, adPositionInfo.optionAdUnit.get(index + 1), placementKey, viewGroup, listener);
                    requestFallBack = true;
                }
                if (!requestFallBack) {
                    if (listener != null) {
                        listener.onAdLoadFailed(ad);
                    }
                }
            }

            @Override
            public void onAdClosed(AbsAd ad) {
                if (listener != null) {
                    listener.onAdClosed(ad);
                }
            }

            @Override
            public void onAdClicked(AbsAd ad) {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }

            @Override
            public boolean canShowAd(AbsAd ad) {
                // With no caller listener, the show is allowed.
                if (listener != null) {
                    return listener.canShowAd(ad);
                }
                return true;
            }
        });

        // Banner units render into viewGroup, and inter units load and then show themselves; a
        // unit of any other type gets the listener, but nothing is started for it here.
        if (absAd instanceof AbsBannerAd) {
            //load banner
            ((AbsBannerAd) absAd).showAds(context, viewGroup);
        } else if (absAd instanceof AbsInterAd) {
            //load inter
            ((AbsInterAd) absAd).requestAndShow(context);
        }
    }

    /**
     * Unlike the show paths, this doesn't load the local config first, and it clears only banner
     * units, leaving the placement's inter units untouched.
     */
    public static void clearBannerAds(String placementKey) {
        if (adsDisabled) {
            return;
        }

        AdPlacementInfo adPositionInfo = AdsConfig.getInstance().getAdPositionInfo(placementKey);
        if (adPositionInfo == null) {
            a_2.e("ads","show banner ads, placementKey info is null:" + placementKey);
            return;
        }


        for (AbsAd absAd : adPositionInfo.optionAdUnit) {
            if (absAd instanceof AbsBannerAd) {
                ((AbsBannerAd) absAd).clear();
            }
        }
    }


    public static boolean isFirstTimeAdsDisabled(){
        return false;
    }

    /**
     * 本地广告配置文件解析
     */
    private static JAdConfig loadLocalAdConfig() {
        // Reads the bundled config.json asset with Gson and returns null when it can't be opened
        // or read; try-with-resources closes the stream whether or not parsing succeeds.
        JAdConfig jAdConfig = null;
        try {
            Context context = App.getAppContext();
            AssetManager am = context.getResources().getAssets();
            try (InputStream is = am.open("config.json")) {
                JsonReader jsonReader = new JsonReader(new InputStreamReader(is));
                jAdConfig = JsonUtils.getGson().fromJson(jsonReader, JAdConfig.class);
            }
            a_2.a("ads", "********************local ad config loaded**********************");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jAdConfig;
    }

    /**
     * Looks up the top-level adConfigCountryBlackList entry; a parse error or a missing entry
     * returns without changing adsDisabled. Otherwise the entry's text goes through
     * JsonUtils.getLocalizedString, and adsDisabled becomes true only when the result is exactly
     * "false"; any other value, including an empty one, turns ads back on.
     */
    private static void parseCountryBlacklist(String json) {
        if (TextUtils.isEmpty(json) || json.equals("null")) {
            Log.e("ads", "parseAdsDisabledInBlacklist json is null :" + json);
            return;
        }
        Object countryBlackList = null;
        try {
            countryBlackList = JsonUtils.jsonToMap(json).get("adConfigCountryBlackList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countryBlackList == null) {
            return;
        }
        String value = JsonUtils.getLocalizedString(App.getAppContext(), countryBlackList.toString());
        adsDisabled = !TextUtils.isEmpty(value) && value.equals("false");

    }

    /**
     * placementKey must be non-null, since equals is called on it, and the match is exact and
     * case-sensitive.
     */
    public static boolean isKnownPlacement(String placementKey){
        if(placementKeys == null){
            return false;
        }
        for (String key : placementKeys){
            if(placementKey.equals(key)){
                return true;
            }
        }
        return false;
    }
}
