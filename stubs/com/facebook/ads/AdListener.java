// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdListener, written for this app's calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
