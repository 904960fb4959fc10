/*
 * Callbacks through which an ad unit reports load, show, load failure, close and click events,
 * plus a canShowAd query that the listener answers.
 */
package com.minovex.draw.ads;

import com.minovex.draw.ads.bean.AbsAd;

public interface AdEventListener {

    void onAdLoaded(AbsAd ad);

    void onAdShown(AbsAd ad);

    void onAdLoadFailed(AbsAd ad);

    void onAdClosed(AbsAd ad);

    void onAdClicked(AbsAd ad);
    boolean canShowAd(AbsAd ad);
}
