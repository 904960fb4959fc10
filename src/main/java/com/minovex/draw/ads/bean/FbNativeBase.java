/*
 * Abstract base for the Facebook native ad wrappers. It relays the SDK's error, load and click
 * callbacks to mAdListener, with the wrapper itself as the source. clearAd releases a NativeAd.
 * inflateFbAd binds a loaded ad's title, texts, images, call-to-action and AdChoices badge into an
 * inflated layout. Subclasses create their own NativeAd in init, call inflateFbAd from their load
 * callback once their view exists, and hand their ad to clearAd from clear().
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.logging.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.minovex.draw.util.FontManager;
import com.minovex.draw.util.ViewUtils;

import learntodraw.manga.Cartoons.drawing.R;

public abstract class FbNativeBase extends AbsBannerAd implements AdListener {

    /**
     * Reports a failed load to mAdListener; with no listener set, the failure is only logged.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.d("ads", placementKey + " FbNative onError:" + adError.getErrorMessage());
        if (mAdListener != null) {
            mAdListener.onAdLoadFailed(this);
        }
    }

    /**
     * The subclasses here reach onError and onAdClicked from their own listeners but handle
     * loading themselves, calling onAdLoaded with their parent ViewGroup, which is a different
     * overload from this one.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Logger.d("ads", placementKey + " FbNative onAdLoaded ");
        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Logger.d("ads", placementKey + " FbNative onAdClicked");
        if (mAdListener != null) {
            mAdListener.onAdClicked(this);
        }
    }

    /**
     * Removes the listener first so the SDK sends no more callbacks during teardown, then
     * unregisters the clickable views and destroys the ad; a null ad does nothing.
     */
    void clearAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            nativeAd.setAdListener(null);
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
    }

    /**
     * The container, title, cover image, call-to-action button and choices frame must exist in
     * adView. The body text and icon are optional and are skipped when the layout lacks them.
     */
    static void inflateFbAd(NativeAd fbNativeAd,View adView,Context context, int adwidth,int coverHeight) {

        View adContainer = adView.findViewById(R.id.nativeAdContainer);
        TextView adTitleText = adView.findViewById(R.id.nativeAdTitle);
        ImageView adCoverImage = adView.findViewById(R.id.nativeAdImage);
        Button adCallToAction = adView.findViewById(R.id.nativeAdCallToAction);

        TextView contentText = ViewUtils.findView(adView, R.id.nativeAdContent);
        if(contentText!=null) {
            contentText.setText(fbNativeAd.getAdBody());
        }
        ImageView adIcon = ViewUtils.findView(adView, R.id.nativeAdIcon);
        if(adIcon != null) {
            NativeAd.downloadAndDisplayImage(fbNativeAd.getAdIcon(), adIcon);
        }

        adCallToAction.setTypeface(FontManager.getMediumTypeface());
        adCallToAction.setText(fbNativeAd.getAdCallToAction());
        adCallToAction.setVisibility(View.VISIBLE);
        adTitleText.setText(fbNativeAd.getAdTitle());


        NativeAd.Image media = fbNativeAd.getAdCoverImage();
        // The container takes the caller's width and the cover stretches across it at the caller's
        // height, so the caller decides the cover's aspect ratio.
        ViewGroup.LayoutParams containerParams = adContainer.getLayoutParams();
        containerParams.width = adwidth;
        adContainer.setLayoutParams(containerParams);

        ViewGroup.LayoutParams coverParams = adCoverImage.getLayoutParams();
        coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        coverParams.height = coverHeight;
        adCoverImage.setLayoutParams(coverParams);

        NativeAd.downloadAndDisplayImage(media, adCoverImage);

        // From here the SDK treats the whole adView as the clickable ad, not just the
        // call-to-action button.
        fbNativeAd.registerViewForInteraction(adView);

        Logger.log("ads", "inflate fb title:" + fbNativeAd.getAdTitle());

        FrameLayout adChoicesContainer =
                adView.findViewById(R.id.nativeAdFrame);
        AdChoicesView adChoicesView = new AdChoicesView(
                context, fbNativeAd, true);

        adChoicesContainer.addView(adChoicesView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }
}
