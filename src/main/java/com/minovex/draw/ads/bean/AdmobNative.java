/*
 * Native express ad backed by the Google Mobile Ads NativeExpressAdView, placed in a group through
 * the AbsBannerAd flow. init works out a size in dp from the type string, the screen width and a
 * margin resource, starts a load and installs a listener. A successful load calls
 * AbsBannerAd.onAdLoaded, which attaches the view, while failures, closes and opens go to
 * mAdListener. clear unhooks and destroys the view so a later showAds builds it again.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.minovex.draw.util.DeviceUtils;
import com.minovex.draw.util.DimensionUtils;

import learntodraw.manga.Cartoons.drawing.R;

public class AdmobNative extends AbsBannerAd {

    private NativeExpressAdView nativeExpressAdView;

    @Override
    protected void init(Context context, final ViewGroup group) {
        nativeExpressAdView = new NativeExpressAdView(context);
        nativeExpressAdView.setAdUnitId(adUnitId);

        // The margin resource is read in pixels and converted to dp, because the AdSize below is
        // given in dp.
        int covertopMargin = context.getResources().getDimensionPixelOffset(R.dimen.fb_covertop_margin);
        covertopMargin = DimensionUtils.pxToDp(context, covertopMargin);
        int adHeight;
        // Height depends on the type string: "nativeMedium" gives 132, "nativeLarge" gives 280 and
        // any other value gives 100. A null adUnitType throws here.
        if (adUnitType.equals("nativeMedium")) {
            adHeight = 132;
        }else if (adUnitType.equals("nativeLarge")) {
            adHeight = 280;
        } else {
            adHeight = 100;
        }

        int adWidth;
        // The first element of getScreenSize is compared with 480, giving a base width of 320 when
        // it is at most 480 and 360 otherwise.
        if (DeviceUtils.getScreenSize(context)[0] <= 480){
            adWidth = 320;
        }else {
            adWidth = 360;
        }

        // The margin is taken off both sides. For example, a base width of 360, an 8 dp margin and
        // "nativeMedium" give an AdSize of 344 by 132.
        nativeExpressAdView.setAdSize(new AdSize(adWidth - covertopMargin * 2, adHeight));
        AdRequest adRequest = new AdRequest.Builder().build();

        nativeExpressAdView.loadAd(adRequest);

        nativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (mAdListener != null) {
                    mAdListener.onAdClosed(AdmobNative.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.debug(TAG, placementKey + " admob native load error:" + errorCode);
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailed(AdmobNative.this);
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                // AbsBannerAd.onAdLoaded notifies the listener and attaches.
                if (nativeExpressAdView != null) {
                    AdmobNative.this.onAdLoaded(group);

                }
            }

            @Override
            public void onAdOpened() {
                // Opening the ad is reported to the listener as a click.
                if (mAdListener != null) {
                    mAdListener.onAdClicked(AdmobNative.this);
                }
            }
        });
    }


    @Override
    public void clear() {
        // Everything, detach included, runs only when a view exists. Otherwise clear does nothing.
        if (nativeExpressAdView != null) {
            detach();
            nativeExpressAdView.setAdListener(null);
            nativeExpressAdView.destroy();
            nativeExpressAdView = null;
        }
    }

    @Override
    public View getAdView() {
        return nativeExpressAdView;
    }

}
