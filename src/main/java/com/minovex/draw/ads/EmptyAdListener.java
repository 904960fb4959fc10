/*
 * Base AdEventListener that subclasses extend to override only the callbacks they need, as
 * requestAllAndShowFirstReady does.
 */
package com.minovex.draw.ads;

import com.c.a.a_2;
import com.minovex.draw.ads.bean.AbsAd;

public class EmptyAdListener implements AdEventListener {

    @Override
    public void onAdLoaded(AbsAd ad) {
        a_2.a();
    }

    @Override
    public void onAdShown(AbsAd ad) {
        a_2.a();
    }

    @Override
    public void onAdLoadFailed(AbsAd ad){
        a_2.a();
    }

    @Override
    public void onAdClosed(AbsAd ad){
        a_2.a();
    }

    @Override
    public void onAdClicked(AbsAd ad) {
        a_2.a();
    }

    /**
     * Returns true, so a subclass that doesn't override canShowAd never blocks a show.
     */
    @Override
    public boolean canShowAd(AbsAd ad) {
        a_2.a();
        return true;
    }
}
