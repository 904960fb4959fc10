/*
 * Interstitial backed by the Facebook Audience Network InterstitialAd. initPlatformInterAdIfNeed
 * creates the object once, and doRequestAd loads it, catching IllegalStateException, before the
 * base class counts the attempt. The private listener clears mRequesting on load or error, shows
 * the ad at once when requestAndShow queued a show, and forwards load, error, display and dismiss
 * events to mAdListener. After a dismiss it calls request again, so the next ad loads under the
 * base class checks.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;

import com.common.log.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.tencent.bugly.crashreport.CrashReport;

public class FbInter extends AbsInterAd {

    private InterstitialAd mInterAd = null;

    @Override
    public boolean show() {
        // The base class gate applies before the platform object is even checked.
        if (!shouldShowAds()) return false;

        // The show time is stored after mInterAd.show(), and only when mInterAd exists.
        if (mInterAd != null) {
            Logger.debug("FbInter show placement:" + placementKey + " unitId:" + adUnitId);
            // Each show installs a new listener instance, replacing one removed by onDestroy.
            mInterAd.setAdListener(new FbInterListener());
            mInterAd.show();
            onAdsShow();
            return true;
        }
        return false;
    }


    @Override
    protected void initPlatformInterAdIfNeed(Context context) {
        // Runs only once per object, and only when a context is given.
        if (!mInited && mInterAd == null && context != null) {
            Logger.verbose(TAG, adUnitPlatform + " " + adUnitType + " init ad platform:" + adUnitPlatform + " placementKey:" + placementKey);
            mInterAd = new InterstitialAd(context, adUnitId);
            mInterAd.setAdListener(new FbInterListener());
            mInited = true;
        }
    }

    @Override
    protected void doRequestAd() {
        if (mInterAd == null) {
            Logger.verbose(TAG, "admob inter ad is null, skip to request ad.");
            return;
        }

        // A load that throws IllegalStateException is reported to Bugly and returns before the
        // base call, so it is neither counted nor marked as requesting.
        try {
            Logger.debug(TAG, "doRequestAd " + placementKey + "  " + adUnitPlatform);
            mInterAd.loadAd();
        } catch (IllegalStateException e) {
            CrashReport.postCatchedException(e);
            return;
        }
        super.doRequestAd();
    }

    /**
     * Ready only when mInterAd exists and mInterAd.isAdLoaded() returns true.
     */
    @Override
    public boolean isAdsReady() {
        boolean isInterstitialAdsReady = false;
        if (mInterAd != null && mInterAd.isAdLoaded()) {
            isInterstitialAdsReady = true;
        }
        Logger.verbose(TAG, "fb isInterstitialAdsReady = " + isInterstitialAdsReady);
        return isInterstitialAdsReady;
    }

    @Override
    public void onDestroy() {
        if (mInterAd != null) {
            Logger.verbose(TAG, "fb inter destroyed!");
            // Removes the listener so later platform callbacks are dropped. The object itself is
            // kept.
            mInterAd.setAdListener(null);
        }
        super.onDestroy();
    }

    private class FbInterListener implements InterstitialAdListener {

        @Override
        public void onAdClicked(Ad ad) {
            // Clicks are only logged and are not forwarded to mAdListener.
            Logger.verbose(TAG, "fb inter onAdClicked");
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Logger.error(TAG, "fb inter onAdLoaded placementKey:" + placementKey + " unitId:" + adUnitId);
            mRequesting = false;

            // show can still be vetoed by shouldShowAds, yet the queued flag is cleared either
            // way.
            if (mShowWhenReady) {
                FbInter.this.show();
                mShowWhenReady = false;
            }

            if (mAdListener != null) {
                mAdListener.onAdLoaded(FbInter.this);
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Logger.verbose(TAG, "fb inter onError code:" + adError.getErrorCode() + " msg:" + adError.getErrorMessage() + " unitId:" + adUnitId + " placementId:" + placementKey);
            // Cleared so that a later request may retry, within the base class retry cap.
            mRequesting = false;
            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(FbInter.this);
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Logger.verbose(TAG, "fb inter onInterstitialDismissed");

            if (mAdListener != null) {
                mAdListener.onAdClosed(FbInter.this);
            }

            // Runs with a null context, so initPlatformInterAdIfNeed creates nothing and only the
            // existing object is reloaded. It also goes through request's requesting, ready and
            // retry-cap checks.
            request(null);
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // The platform's display event is reported to the listener as the ad being shown.
            Logger.verbose(TAG, "fb inter onInterstitialDisplayed");
            if (mAdListener != null) {
                mAdListener.onAdShown(FbInter.this);
            }
        }
    }
}
