/*
 * Shows a Facebook native ad in a panel with a countdown. It extends AbsBannerAd directly, not
 * FbNativeBase, so it relays SDK callbacks to mAdListener itself. When the ad loads, the callback
 * inflates ad_facebook_native_inter, binds the ad in initView, starts the countdown and reports
 * the load. The panel reports onAdClosed either when the countdown ends or when the no button is
 * tapped. clear() stops the timer, destroys the ad and drops the panel.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.logging.Logger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import learntodraw.manga.Cartoons.drawing.R;

public class FbNativeInter extends AbsBannerAd {
    private NativeAd mNativeAd;
    private ViewGroup nativeAdContainer;
    /**
     * Started on load; cancelled and nulled in clear() so it cannot report a close afterwards.
     */
    private CountDownTimer mTimer;
    private TextView mCountdownView;
    /**
     * Created at most once per instance; the null check in initView stops a second one from being
     * added.
     */
    private AdChoicesView adChoicesView;
    /**
     * Kept for inflating the panel and building the AdChoices view inside callbacks that run after
     * init.
     */
    private Context mContext;

    @Override
    protected void init(final Context context, final ViewGroup parent) {
        Logger.e("ads", "FbNativeInter init");
        mContext = context;
        mNativeAd = new NativeAd(context, adUnitId);
        mNativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.e("ads", "FbNativeInter onError");
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailed(FbNativeInter.this);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.e("ads", "FbNativeInter onAdLoaded");
                // Inflated with no parent, so the root's layout_ attributes are not applied and
                // nothing is attached here.
                nativeAdContainer = (ViewGroup) LayoutInflater.from(mContext)
                        .inflate(R.layout.ad_facebook_native_inter, null);
                initView();

                // Runs for the configured countdown plus 100 ms with one-second ticks: with 5000
                // ms it lasts 5100 ms, so the first tick reads 5s and the label counts down to 1s
                // before onFinish.
                mTimer = new CountDownTimer(AdsConfig.getInstance().splashAdCountdownTime + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds, truncated, so 3999 ms shows 3s.
                        mCountdownView.setText(String.format("%ss", String.valueOf((int) (millisUntilFinished / 1000))));
                    }

                    @Override
                    public void onFinish() {
                        Logger.e("ads", "FbNativeInter CountDownTimer onFinish");
                        if (mAdListener != null) {
                            mAdListener.onAdClosed(FbNativeInter.this);
                        }
                    }
                };
                mTimer.start();
                // The timer starts at load time, not when the panel is shown, so any delay before
                // display counts against it.
                FbNativeInter.this.onAdLoaded(parent);
            }



            @Override
            public void onAdClicked(Ad ad) {
                Logger.e("ads", "FbNativeInter onAdClicked");
                if (mAdListener != null) {
                    mAdListener.onAdClicked(FbNativeInter.this);
                }
            }
        });
        mNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Every view is used without a null check, so ad_facebook_native_inter must contain all of
     * them.
     */
    private void initView() {
        TextView title = ViewUtils.findView(nativeAdContainer, R.id.tv_title);
        MediaView mediaView = ViewUtils.findView(nativeAdContainer, R.id.native_ad_media);
        ViewGroup adRoot = ViewUtils.findView(nativeAdContainer, R.id.ad_root);
        ImageView imgIcon = ViewUtils.findView(nativeAdContainer, R.id.img_icon);
        TextView description = ViewUtils.findView(nativeAdContainer, R.id.tv_desc);
        Button noButton = ViewUtils.findView(nativeAdContainer, R.id.btn_no);
        Button yesButton = ViewUtils.findView(nativeAdContainer, R.id.btn_yes);

        /********** 点击屏幕空白处区域 ******************/
        ViewGroup contentArea = ViewUtils.findView(nativeAdContainer, R.id.rl_content);
        mCountdownView = ViewUtils.findView(nativeAdContainer, R.id.tv_count_down);
        TextView callToAction = ViewUtils.findView(nativeAdContainer, R.id.tv_action);

        NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), imgIcon);
        title.setText(mNativeAd.getAdTitle());
        String desc = mNativeAd.getAdBody();
        // An empty or null body falls back to the subtitle.
        desc = TextUtils.isEmpty(desc) ? mNativeAd.getAdSubtitle() : desc;
        mediaView.setNativeAd(mNativeAd);
        description.setText(desc);
        callToAction.setText(mNativeAd.getAdCallToAction());

        // Only the media, the content area and the yes button trigger the ad's click; the no
        // button is left out and closes the panel instead.
        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(mediaView);
        clickableViews.add(contentArea);
        clickableViews.add(yesButton);

        mNativeAd.registerViewForInteraction(adRoot, clickableViews);

        noButton.setOnClickListener(this::onSkipClicked);

        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(mContext, mNativeAd, true);
            adRoot.addView(adChoicesView, 0);
        }
        adRoot.setVisibility(View.VISIBLE);
    }

    void onSkipClicked(View v) {
        if (mAdListener != null) {
            mAdListener.onAdClosed(this);
        }
    }

    @Override
    public void clear() {
        detach();

        // Cancelling the timer keeps onFinish from reporting a second close after teardown.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mNativeAd != null) {
            mNativeAd.unregisterView();
            mNativeAd.setAdListener(null);
            mNativeAd.destroy();
            mNativeAd = null;
        }

        nativeAdContainer = null;
    }

    @Override
    public View getAdView() {
        return nativeAdContainer;
    }
}
