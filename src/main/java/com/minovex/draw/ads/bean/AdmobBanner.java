/*
 * Banner ad backed by the Google Mobile Ads AdView. init creates the view, sizes it from the ad
 * type, starts a load and installs a listener that reports close, failure and open events to
 * mAdListener. A successful load goes to AbsBannerAd.onAdLoaded with the group given to showAds,
 * which attaches the view. clear detaches, unhooks and destroys the view, so the next showAds
 * builds a new one.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBanner extends AbsBannerAd {

    /**
     * Null before init and after clear, and getAdView returns it, which is how showAds decides
     * whether to call init again.
     */
    private AdView mAdView;


    @Override
    protected void init(Context context, final ViewGroup group) {
        Logger.debug(TAG, "===================================try to request admob banner for placementKey:" + placementKey + " type: " + adUnitType + " unitId:" + adUnitId);
        mAdView = new AdView(context);
        mAdView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Only "rect" (code 1) gets AdSize.MEDIUM_RECTANGLE. Every other type gets AdSize.SMART_BANNER.
        switch (getAdType()) {
            case 1:
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                break;
            default:
                mAdView.setAdSize(AdSize.SMART_BANNER);
        }


        mAdView.loadAd(adRequest);


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (mAdListener != null) {
                    mAdListener.onAdClosed(AdmobBanner.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is only reported to the listener, and no retry is made here.
                Logger.debug(TAG, placementKey + " admob banner load error:" + errorCode);
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailed(AdmobBanner.this);
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {

                // Drops a callback that arrives after clear has set mAdView to null.
                // AbsBannerAd.onAdLoaded tells the listener, before the view is attached.
                if (mAdView != null) {
                    AdmobBanner.this.onAdLoaded(group);
                }
            }

            @Override
            public void onAdOpened() {
                // Opening the ad is reported to the listener as a click.
                if (mAdListener != null) {
                    mAdListener.onAdClicked(AdmobBanner.this);
                }
            }
        });
    }

    @Override
    public void clear() {
        // detach runs first, while getAdView still returns the view, because once mAdView is null
        // detach finds nothing to remove.
        detach();
        if (mAdView != null) {
            // The listener is cleared before destroy so that the platform no longer delivers
            // callbacks to this object.
            mAdView.setAdListener(null);
            mAdView.destroy();
            mAdView = null;
            Logger.debug(TAG, "admob banner clear in placementKey:" + placementKey);
        }
    }


    @Override
    public View getAdView() {
        return mAdView;
    }
}
