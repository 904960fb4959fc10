/*
 * Loads a Facebook native ad and, once it has loaded, inflates ad_facebook_native_result with the
 * cover spanning the screen width less card_margin on each side. The card's height leaves room for
 * 2.1 title strips plus the cover, not one. init starts loading. The load callback inflates,
 * sizes, binds through inflateFbAd and reports the load. clear() releases the ad and nulls both
 * fields, after which late load callbacks return early and getAdView returns null.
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

public class FbNativeForResult extends FbNativeBase {

    private View mAdView;
    private NativeAd mNativeAd;

    /**
     * Height is the cover plus 2.1 title strip dimensions, truncated: a 548 px cover and a 150 px
     * strip give 548 + 315 = 863.
     */
    private void updateHeight(int coverHeight) {
        int titleContainerHeight = App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.fb_ad_titlecontainer_height);
        int adheight = (int) (coverHeight + 2.1 * titleContainerHeight);

        ViewGroup.LayoutParams params = mAdView.getLayoutParams();
        params.height = adheight;
        mAdView.setLayoutParams(params);
    }

    private int getCurrentFbAdsItemWidth(){
        Display display = ((WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int itemWidth = metrics.widthPixels;


        itemWidth = itemWidth - 2 * App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.card_margin);

        return itemWidth;
    }

    /**
     * Cover height follows the media's aspect ratio at the item width, capped at a third of the
     * screen height. A square 1000 by 1000 image at item 1048 yields 1048, cut to 640 on a 1920 px
     * screen. Without a cover image, the cap itself is returned.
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
                FbNativeForResult.this.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // After clear() mNativeAd is null, so a late load builds no view.
                if (mNativeAd == null) {
                    return;
                }

                mAdView = LayoutInflater.from(context).inflate(R.layout.ad_facebook_native_result, parent, false);

                int coverHeight = getCurrentFbAdsCoverHeight(mNativeAd);

                updateHeight(coverHeight);

                inflateFbAd(mNativeAd,mAdView,context,getCurrentFbAdsItemWidth(),coverHeight);

                // Reached only after inflateFbAd, so getAdView already returns the bound view when
                // the load is reported.
                FbNativeForResult.this.onAdLoaded(parent);
            }

            @Override
            public void onAdClicked(Ad ad) {
                FbNativeForResult.this.onAdClicked(ad);
            }
        });
        mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        Logger.e("ads", placementKey + " FbNativeCoverOnTop AdsManager.getNativeFbId() = " + adUnitId);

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
