/*
 * Loads a Facebook native ad and, once it has loaded, inflates ad_facebook_native_charge. The
 * cover is sized to the screen width less fb_charge_margin on each side, and the card to a title
 * strip plus that cover. The listener then binds the ad with inflateFbAd and reports the load.
 * clear() releases the ad and nulls both fields, so getAdView returns null before a load and after
 * clearing.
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

public class FbNativeForCharge extends FbNativeBase {

    private View mAdView;
    private NativeAd mNativeAd;

    /**
     * Total height is the title strip dimension plus the cover height; mAdView must be inflated
     * first.
     */
    private void updateHeight(int coverHeight) {
        int titleContainerHeight = App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.fb_ad_titlecontainer_height);
        int adheight = titleContainerHeight + coverHeight;
        ViewGroup.LayoutParams params = mAdView.getLayoutParams();
        params.height = adheight;
        mAdView.setLayoutParams(params);
    }

    /**
     * A 1080 px screen with a 24 px fb_charge_margin gives 1080 - 48 = 1032.
     */
    private int getCurrentFbAdsItemWidth(){
        Display display = ((WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int itemWidth = metrics.widthPixels;


        itemWidth = itemWidth - 2 * App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.fb_charge_margin);

        return itemWidth;
    }

    /**
     * Scales the cover to the item width at the media's aspect ratio, capped at a third of the
     * screen height, and returns that cap when the ad has no cover image. With item 1032 and media
     * 1200 by 628: 1032 / 1200 × 628 = 540.08, truncated to 540, which is under the 640 cap of a
     * 1920 px screen.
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

        // The ratio is computed in double, so a zero media width makes it infinite and the int
        // cast yields Integer.MAX_VALUE before the cap applies; if the media height is also zero,
        // the NaN result casts to 0.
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
                FbNativeForCharge.this.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A callback arriving after clear() finds mNativeAd null and builds nothing.
                if(mNativeAd != null) {
                    mAdView = LayoutInflater.from(context).inflate(R.layout.ad_facebook_native_charge, parent, false);

                    int coverHeight = getCurrentFbAdsCoverHeight(mNativeAd);

                    updateHeight(coverHeight);

                    inflateFbAd(mNativeAd,mAdView,context,getCurrentFbAdsItemWidth(),coverHeight);

                    FbNativeForCharge.this.onAdLoaded(parent);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                FbNativeForCharge.this.onAdClicked(ad);
            }
        });
        mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        Logger.e("ads", "init FbNativeForCharge adUnitId = " + adUnitId + " placement:" + placementKey);
    }




    @Override
    public void clear() {
        super.clearAd(mNativeAd);
        mNativeAd = null;
        mAdView = null;
    }

    @Override
    public View getAdView() {
        return mAdView;
    }
}
