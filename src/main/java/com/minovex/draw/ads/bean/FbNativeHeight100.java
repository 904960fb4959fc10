/*
 * Loads a Facebook native ad and, once it has loaded, renders it with the SDK's NativeAdView
 * template of type HEIGHT_100. The template sits inside a FrameLayout padded left and right by
 * fb_covertop_margin, and no custom layout is bound through inflateFbAd. getAdView returns that
 * container, which is null before the load and after clear().
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.logging.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import learntodraw.manga.Cartoons.drawing.R;

public class FbNativeHeight100 extends FbNativeBase {

    private NativeAd mNativeAd;
    /**
     * Created in the load callback around the rendered template; the template view is its only
     * child.
     */
    private FrameLayout mAdViewContainer;

    @Override
    protected void init(final Context context, final ViewGroup parent) {
        mNativeAd = new NativeAd(context, adUnitId);
        mNativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                FbNativeHeight100.this.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips building when clear() has already nulled the ad.
                if (mNativeAd != null) {
                    mAdViewContainer = new FrameLayout(context);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    int padding = context.getResources().getDimensionPixelOffset(R.dimen.fb_covertop_margin);
                    mAdViewContainer.setPadding(padding,0,padding,0);
                    mAdViewContainer.setLayoutParams(lp);
                    View adView = NativeAdView.render(context, mNativeAd, NativeAdView.Type.HEIGHT_100);
                    mAdViewContainer.addView(adView);
                    // Reported after the template is in the container, so getAdView returns it
                    // from this point.
                    FbNativeHeight100.this.onAdLoaded(parent);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                FbNativeHeight100.this.onAdClicked(ad);
            }
        });
        mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        Logger.e("ads", "init mFbAdsManager AdsManager.getNativeFbId() = " + adUnitId);
    }



    @Override
    public void clear() {
        // Releases the ad through the shared teardown, then drops both references.
        super.clearAd(mNativeAd);
        mNativeAd = null;
        mAdViewContainer = null;
    }

    @Override
    public View getAdView() {
        return mAdViewContainer;
    }
}
