/*
 * Base for full-screen interstitial ads. request checks its guards, lets the subclass create the
 * platform object once, then calls doRequestAd, which counts the attempt and sets mRequesting.
 * Platform callbacks clear mRequesting and may show the ad at once when mShowWhenReady was set by
 * requestAndShow. Every show goes through shouldShowAds, which checks readiness, the listener's
 * veto and a minimum gap since the last shown interstitial. That gap is kept in Prefs under one
 * fixed key, so it is shared by every instance of every subclass.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.os.Build;

import com.common.log.Logger;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.util.Prefs;

import java.util.Calendar;

public abstract class AbsInterAd extends AbsAd {

    protected static final String TAG = "ads";

    /**
     * The same key string is used by every instance, so a show by any interstitial delays all of
     * them.
     */
    private String KEY_LAST_INTERSTITIAL_AD_SHOWING = "last_interstitial_ad_showing";

    /**
     * True from a counted doRequestAd until a subclass load or failure callback resets it, and
     * request skips while it is set.
     */
    protected boolean mRequesting = false;
    /**
     * Set by requestAndShow when the ad is not ready. The subclass onAdLoaded shows the ad once
     * and then clears it.
     */
    protected boolean mShowWhenReady = false;
    /**
     * Set by the subclass once its platform object exists, and cleared by onDestroy.
     */
    protected boolean mInited = false;
    /**
     * Incremented only by the base doRequestAd and never reset here. request stops once it exceeds
     * 10, so at most 11 counted requests pass, for values 0 to 10.
     */
    private int mGetAdTimes;

    /**
     * @return 能否展示ads
     */
    boolean shouldShowAds() {
        Logger.verbose(TAG, "try to show " + adUnitPlatform + " interstitial ads " + placementKey);
        if (!isAdsReady()) {
            Logger.verbose(TAG, " interstitial ads NOT ready, or is clicked in this browser life cycle, skip to show " + placementKey);
            return false;
        }

        Logger.verbose(TAG, "listener:" + mAdListener);
        if (mAdListener != null) {
            if (!mAdListener.canShowAd(this)) {
                Logger.verbose(TAG, "ad blocked, not showing: " + adUnitPlatform + "interstitial ads " + placementKey);
                return false;
            }
        }

        //如果距离上次展示时间不到AdsConfig.getInstance().interAdShowDuration，不展示广告。
        long lastShownMillis = Prefs.getLong(KEY_LAST_INTERSTITIAL_AD_SHOWING, 0L);

        Calendar lastIntervalAdShownCal = Calendar.getInstance();
        lastIntervalAdShownCal.setTimeInMillis(lastShownMillis);

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());

        // Moves "now" back by the configured gap in milliseconds. With a gap of 30000, a last show
        // at 100000 and now at 125000, the shifted time 95000 is not after 100000, so the ad is
        // blocked. At now 131000, 101000 is after it and the ad may show. A missing pref reads as
        // 0, so the first show passes.
        nowCal.add(Calendar.MILLISECOND, -AdsConfig.getInstance().interAdShowDuration);

        if (nowCal.after(lastIntervalAdShownCal)) {
            Logger.verbose(TAG, "interstitial ads is ready, show it " + placementKey);
            return true;
        } else {
            Logger.verbose(TAG, "should not show ads "
                    + ",interAdShowDuration is " + AdsConfig.getInstance().interAdShowDuration / 1000,
                    " s, last show time  is" + lastIntervalAdShownCal.getTime());
            return false;
        }


    }


    /**
     * 初始化广告，在具体的子类实现中进行实现
     */
    protected abstract void initPlatformInterAdIfNeed(Context context);

    /**
     * 刷新广告，尝试加载结束缓存中的广告，，在具体的子类实现中进行实现
     */
    public void request(Context context) {
        Logger.verbose(TAG, "request " + adUnitPlatform + " interstitial ads, count=" + mGetAdTimes + " for placementKey:" + placementKey);
        if (isRequesting()) {
            Logger.info(TAG, adUnitPlatform + " inter ads is requesting, skip requesting. placementKey = " + placementKey);
            return;
        }

        if (isAdsReady()) {
            Logger.info(TAG, adUnitPlatform + " inter ads is ready, skip requesting.");
            return;
        }

        // Requests are skipped below API level 9.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            Logger.info(TAG, "play service does't support request insterstitial ads on android 2.1/2.2");
            return;
        }

        if (mGetAdTimes > 10) {
            Logger.verbose(TAG, "retry 10 times for " + adUnitPlatform + " interstitial, skip load");
            return;
        }

        // Creation must come first, because the shown subclasses' doRequestAd returns without
        // loading or counting while their platform object is null.
        initPlatformInterAdIfNeed(context);

        doRequestAd();

    }

    /**
     * Subclasses call this after starting their platform load, so only a real load attempt is
     * counted and marks the ad as requesting.
     */
    protected void doRequestAd(){
        Logger.verbose(TAG, "doRequestAd platform:" + adUnitPlatform + " placementKey:" + placementKey);
        mGetAdTimes++;
        mRequesting = true;
    }

    /**
     * 【判断】 广告是否可用，在具体的子类实现中进行实现
     */
    public abstract boolean isAdsReady();

    /**
     * 展示广告，在具体的子类实现中进行实现
     */
    public abstract boolean show();

    /**
     * Stores the current time as the reference that shouldShowAds measures the gap from.
     */
    void onAdsShow() {
        Prefs.putLong(KEY_LAST_INTERSTITIAL_AD_SHOWING, System.currentTimeMillis());
    }

    public boolean isRequesting() {
        return mRequesting;
    }

    /**
     * 插屏广告初始化及展示，
     * 本方法用于：
     * 判断是否已经加载好， 加载好直接展示，
     * 没有加载且未初始化的话，请求并且在加载好后展示
     */

    public void requestAndShow(Context context) {
        // If the ad is not ready but already initialised, nothing happens here: no request is made
        // and no show is queued. mShowWhenReady is set even when request returned early.
        if (isAdsReady()) {
            show();
        } else if (!mInited) {
            request(context);
            mShowWhenReady = true;
        }
    }


    /**
     * Resets only the three flags. mGetAdTimes and the subclass platform object are left as they
     * are.
     */
    public void onDestroy() {
        mRequesting = false;
        mShowWhenReady = false;
        mInited = false;
    }

}
