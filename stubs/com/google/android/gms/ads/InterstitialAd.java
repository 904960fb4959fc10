// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.InterstitialAd, written for this app's calls:
// every load succeeds after a short delay; show() reports the ad opened and, as if closed at once,
// closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private static final long LOAD_DELAY_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    private final Runnable loadDone = new Runnable() {
        @Override
        public void run() {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    private final Runnable shown = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdOpened();
            }
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.removeCallbacks(loadDone);
        handler.postDelayed(loadDone, LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(shown);
    }
}
