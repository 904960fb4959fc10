/*
 * Loads one Facebook native ad into a card whose cover image spans the screen width less card
 * margins, with a fixed-height title strip added to the card height. init starts the load. When
 * the load completes, the listener inflates ad_facebook_native_item, computes the cover height,
 * sets the card's total height, binds the ad through inflateFbAd and then reports the load.
 * getAdView returns null until that callback has run and again after clear(), which releases the
 * ad and turns any later load callback into a no-op.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.common.logging.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.minovex.draw.base.App;

import learntodraw.manga.Cartoons.drawing.R;

public class FbNativeCoverOnTop extends FbNativeBase {

    /**
     * Built only in the load callback; null before the ad loads and after clear().
     */
    private View mAdView;
    private NativeAd mNativeAd;


    /**
     * Card height is the title strip dimension plus the cover, so a 150 px strip and a 548 px
     * cover give 698; mAdView must already be inflated.
     */
    private void updateHeight(int coverHeight) {
        int titleContainerHeight = App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.fb_ad_titlecontainer_height);
        int adheight = titleContainerHeight + coverHeight;
        ViewGroup.LayoutParams params = mAdView.getLayoutParams();
        params.height = adheight;
        mAdView.setLayoutParams(params);
    }

    /**
     * Screen width less card_margin on both sides: a 1080 px screen with a 16 px margin gives
     * 1048.
     */
    private int getCurrentFbAdsItemWidth(){
        Display display = ((WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int itemWidth = metrics.widthPixels;


        itemWidth = itemWidth - 2 * App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.card_margin);

        return itemWidth;
    }

    /**
     * Scales the media to the item width while keeping the ratio of mediaWidth to mediaHeight,
     * capped at a third of the screen height. For example, item 1048 and media 1200 by 628 give
     * 548, which is under the 640 cap of a 1920 px screen. With no media it returns the cap.
     */
    private int getCurrentFbAdsCoverHeight(NativeAd nativeAd){
        Display display = ((WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int screenHeight = metrics.heightPixels;

        NativeAd.Image fbmedia = nativeAd.getAdCoverImage();

        int coverheight = screenHeight / 3;
        if (fbmedia == null) {
            return coverheight;
        }

        int mediaWidth = fbmedia.getWidth();
        int mediaHeight = fbmedia.getHeight();

        coverheight = (int) (getCurrentFbAdsItemWidth() * 1.0 / mediaWidth * mediaHeight);
        coverheight = Math.min(coverheight,screenHeight / 3);

        return coverheight;
    }
    @Override
    protected void init(final Context context, final ViewGroup parent) {
        mNativeAd = new NativeAd(context, adUnitId);
        mNativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                FbNativeCoverOnTop.this.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // mNativeAd is null once clear() has run, so a late callback stops here and builds
                // nothing.
                if (mNativeAd == null) {
                    return;
                }

                // Inflated against parent so its layout params match the parent's type, but not
                // attached here; the view is handed out through getAdView.
                mAdView = LayoutInflater.from(context).inflate(R.layout.ad_facebook_native_item, parent, false);

                int coverHeight = getCurrentFbAdsCoverHeight(mNativeAd);

                // Must come after inflation, since it edits mAdView's layout params.
                updateHeight(coverHeight);

                inflateFbAd(mNativeAd,mAdView,context,getCurrentFbAdsItemWidth(),coverHeight);

                // Passes the parent ViewGroup, so this calls a different onAdLoaded overload than
                // FbNativeBase.onAdLoaded(Ad).
                FbNativeCoverOnTop.this.onAdLoaded(parent);
            }

            @Override
            public void onAdClicked(Ad ad) {
                FbNativeCoverOnTop.this.onAdClicked(ad);
            }
        });
        mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        Logger.e("ads", placementKey + " FbNativeCoverOnTop AdsManager.getNativeFbId() = " + adUnitId);
    }




    @Override
    public void clear() {
        // The ad is released while the field still refers to it; nulling the fields afterwards is
        // what the load callback checks.
        super.clearAd(mNativeAd);
        mNativeAd = null;
        mAdView = null;
    }

    @Override
    public View getAdView() {
        return mAdView;
    }
}
