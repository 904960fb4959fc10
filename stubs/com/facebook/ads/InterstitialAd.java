// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.InterstitialAd, written for this app's calls:
// every load succeeds after a short delay; show() reports the ad displayed and, as if closed at
// once, dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static final long LOAD_DELAY_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean adLoaded;

    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            adLoaded = true;
            if (listener != null) {
                listener.onAdLoaded(InterstitialAd.this);
            }
        }
    };

    private final Runnable shown = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onInterstitialDisplayed(InterstitialAd.this);
            }
            if (listener != null) {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        }
    };

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.removeCallbacks(loaded);
        handler.postDelayed(loaded, LOAD_DELAY_MS);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        handler.post(shown);
        return true;
    }
}
