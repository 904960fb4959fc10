/*
 * Shows an in-house interstitial that promotes another app. init fails at once if that app is
 * already installed or if the image URL or package name is empty. Otherwise it loads the image
 * with Glide, and on success inflates a layout with the image, a skip button and a countdown
 * before reporting the ad as loaded. A click on the layout reports a click and opens downloadUrl.
 * Skipping or the end of the countdown reports the ad closed. The public fields must be set before
 * init, and clear detaches the ad, cancels the timer and drops the view.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.log.Logger;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.util.AppUtils;
import com.minovex.draw.util.ViewUtils;

import learntodraw.manga.Cartoons.drawing.R;

public class MinovexInter extends AbsBannerAd {

    public String imageUrl;
    public String downloadUrl;
    public String packageName;
    public String iconUrl;
    public String description;
    /**
     * Milliseconds, used only for the first timer text: 5000 shows "5". The countdown length
     * itself comes from AdsConfig.
     */
    public int duration;

    /**
     * Root view built when the image loads. It is null before that and after clear, and getAdView
     * returns it.
     */
    private ViewGroup container;

    /**
     * Only one timer exists at a time. It is cancelled on skip, before it is replaced, and in
     * clear.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void init(final Context context, final ViewGroup viewGroup) {
        Logger.info("ads", "MinovexInter init");
        // These early returns end the load as a failure.
        if (AppUtils.isPackageInstalled(context, packageName)) {
            Logger.info("ads", "MinovexInter app installed");
            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(this);
            }
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            Logger.info("ads", "MinovexInter imageUrl is null");
            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(this);
            }
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            Logger.info("ads", "MinovexInter packageName is null");
            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(this);
            }
            return;
        }

        // The image is cached on disk, and into(1080, 1920) starts the load at that fixed size
        // rather than into a view.
        Glide.with(context).load(imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                Logger.debug("ads", "MinovexInter image load error");
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailed(MinovexInter.this);
                }
                // Returning false leaves Glide's default failure handling in place after the
                // failure is reported.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                Logger.debug("ads", "MinovexInter image loaded");
                container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ad_minovex_inter, null);
                ImageView image = ViewUtils.findView(container, R.id.image);
                Button skip = ViewUtils.findView(container, R.id.skip);
                TextView timer = ViewUtils.findView(container, R.id.timer);
                image.setImageBitmap(resource);
                // The first text is whole seconds with no suffix, unlike the "Ns" text of each
                // tick.
                timer.setText(duration / 1000 + "");
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling stops onFinish from sending a second close after a skip.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        if (mAdListener != null) {
                            mAdListener.onAdClosed(MinovexInter.this);
                        }
                    }
                });
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdListener != null) {
                            mAdListener.onAdClicked(MinovexInter.this);
                        }
                        // The click is reported before the download URL is opened.
                        AppUtils.openUrl(context, downloadUrl, true);
                    }
                });
                // Cancels any timer left from an earlier ready callback, so two countdowns never
                // close the same ad.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The extra 100 ms keeps each tick on a full second. With 5000 ms configured,
                // ticks at about 5100, 4100 ... 1100 ms show "5s" down to "1s", and onFinish
                // follows.
                countDownTimer = new CountDownTimer(AdsConfig.getInstance().splashAdCountdownTime + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timer.setText(String.format("%ss", String.valueOf((int) (millisUntilFinished / 1000))));
                    }

                    @Override
                    public void onFinish() {
                        // The ad closes itself when the countdown ends.
                        Logger.debug("ads", "MinovexInter Ad CountDownTimer onFinish");
                        if (mAdListener != null) {
                            mAdListener.onAdClosed(MinovexInter.this);
                        }
                    }
                };
                countDownTimer.start();

                // Loading is reported only after the view, its listeners and the timer are all set
                // up.
                onAdLoaded(viewGroup);
                return false;
            }
        }).into(1080, 1920);

    }

    @Override
    public void clear() {
        // Cancelling the timer here stops a later onFinish from reporting a close for a cleared
        // ad.
        detach();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        container = null;
    }

    @Override
    public View getAdView() {
        return container;
    }
}
