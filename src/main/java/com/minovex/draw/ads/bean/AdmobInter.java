/*
 * Interstitial backed by the Google Mobile Ads InterstitialAd. initPlatformInterAdIfNeed creates
 * the object once with its own listener, and doRequestAd loads it and then lets the base class
 * count the attempt. The private listener class clears mRequesting on load or failure, shows the
 * ad at once when a show was queued, reports events to mAdListener and starts a new load as soon
 * as the ad is closed. show passes the base class gate before it displays the ad.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;

import com.common.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInter extends AbsInterAd {


    /**
     * Null until initPlatformInterAdIfNeed runs with a non-null context. onDestroy keeps it.
     */
    private InterstitialAd mInterAd = null;

    @Override
    public boolean show() {
        // Returns false when shouldShowAds vetoes the show or the platform object was never
        // created.
        if (!shouldShowAds() || mInterAd == null) return false;

        Logger.debug(TAG, "AdmobInter show placement:" + placementKey + " unitId:" + adUnitId);
        // The show time is stored before mInterAd.show() is called, so the gap counts from this call.
        onAdsShow();
        // Each show installs a new listener instance, replacing any earlier one, including one
        // removed by onDestroy.
        mInterAd.setAdListener(new AdmobInterListener());
        mInterAd.show();
        return true;
    }


    @Override
    protected void initPlatformInterAdIfNeed(Context context) {
        // Runs only once per object. A null context creates nothing, so the later doRequestAd
        // skips loading.
        if (!mInited && mInterAd == null && context != null) {
            Logger.verbose(TAG, adUnitPlatform + " " + adUnitType + " init ad platform:" + adUnitPlatform + " placementKey:" + placementKey);
            mInterAd = new InterstitialAd(context);
            mInterAd.setAdUnitId(adUnitId);
            mInterAd.setAdListener(new AdmobInterListener());
            mInited = true;
        }
    }

    @Override
    protected void doRequestAd() {
        // Without a platform object nothing is loaded, and the attempt counter and mRequesting
        // stay unchanged.
        if (mInterAd == null) {
            Logger.verbose(TAG, "admob inter ad is null, skip to request ad.");
            return;
        }
        Logger.debug(TAG, "doRequestAd " + placementKey + " " + adUnitPlatform);
        AdRequest adRequestForAM = new AdRequest.Builder().build();
        mInterAd.loadAd(adRequestForAM);
        // The base call comes after loadAd, so only real loads are counted and marked as
        // requesting.
        super.doRequestAd();
    }

    @Override
    public boolean isAdsReady() {
        boolean isInterstitialAdsReady = false;
        if (mInterAd == null) {
            Logger.verbose(TAG, "admob mInterAd is null " + this);
        } else {
            // Readiness comes straight from the platform's loaded state.
            isInterstitialAdsReady = mInterAd.isLoaded();
            Logger.verbose(TAG, "admob isInterstitialAdsReady = " + isInterstitialAdsReady + " " + placementKey);
        }
        return isInterstitialAdsReady;
    }

    @Override
    public void onDestroy() {
        // Removes the listener so later platform callbacks are dropped. The object itself is kept.
        if (mInterAd != null) {
            Logger.verbose(TAG, "admob inter destroyed!  " + placementKey);
            mInterAd.setAdListener(null);
        }
        super.onDestroy();
    }

    private class AdmobInterListener extends AdListener {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Logger.verbose(TAG, "onDismissScreen " + placementKey);
			// Calls doRequestAd directly rather than request, so this reload skips the requesting,
			// ready and retry-cap checks but is still counted.
			doRequestAd();
            if (mAdListener != null) {
                mAdListener.onAdClosed(AdmobInter.this);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Logger.verbose(TAG, "admob onFailedToReceiveAd, error code=" + errorCode + " " + placementKey);
            // Cleared so that a later request call may try again, within the retry cap.
            mRequesting = false;
            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(AdmobInter.this);
            }
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Logger.verbose(TAG, "admob onLeaveApplication " + placementKey);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            mRequesting = false;

            Logger.error(TAG, "admob onAdLoaded " + placementKey + " unitId:" + adUnitId + "  " + AdmobInter.this);

            // show still goes through shouldShowAds and may return false, yet the queued flag is
            // cleared either way, so a blocked show is not retried.
            if (mShowWhenReady) {
                AdmobInter.this.show();
                mShowWhenReady = false;
            }

            if (mAdListener != null) {
                mAdListener.onAdLoaded(AdmobInter.this);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Logger.verbose(TAG, "admob onPresentScreen " + placementKey);
            if (mAdListener != null) {
                // The platform's open event is reported as the ad being shown.
                mAdListener.onAdShown(AdmobInter.this);
            }
        }
    }


}
