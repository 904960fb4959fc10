/*
 * Banner ad backed by the Facebook Audience Network AdView. init picks the size from the ad type,
 * builds the view with the unit id, starts a load and installs a listener. That listener reports
 * errors and clicks to mAdListener and sends a successful load to AbsBannerAd.onAdLoaded, which
 * attaches the view to the group. clear detaches and destroys the view so a later showAds
 * recreates it.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.log.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FbBanner extends AbsBannerAd {


    private AdView mAdView;

    @Override
    protected void init(Context context, final ViewGroup group) {
        Logger.debug(TAG, "===================================try to request fb banner for placementKey:" + placementKey + " type:" + adUnitType + " unitId:" + adUnitId);
        AdSize adSize;
        // Only "rect" (code 1) gets RECTANGLE_HEIGHT_250. Every other type gets BANNER_320_50.
        switch (getAdType()) {
            case 1:
                adSize = AdSize.RECTANGLE_HEIGHT_250;
                break;
            default:
                adSize = AdSize.BANNER_320_50;
        }
        mAdView = new AdView(context, adUnitId, adSize);
        mAdView.loadAd();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.debug(TAG, placementKey + " fb banner ads code:" + adError.getErrorCode() + " msg:" + adError.getErrorMessage());
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailed(FbBanner.this);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A load that arrives after clear, when mAdView is null, is dropped.
                if (mAdView != null) {
                    FbBanner.this.onAdLoaded(group);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.debug(TAG, placementKey + " fb banner ad clicked");
                if (mAdListener != null) {
                    mAdListener.onAdClicked(FbBanner.this);
                }
            }
        });
    }

    @Override
    public void clear() {
        // detach runs while mAdView is still set, because it finds the view through getAdView.
        detach();
        if (mAdView != null) {
            mAdView.setAdListener(null);
            mAdView.destroy();
            mAdView = null;
        }
    }

    @Override
    public View getAdView() {
        return mAdView;
    }
}
