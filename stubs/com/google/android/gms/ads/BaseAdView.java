// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.BaseAdView, written for this app's calls:
// the shared part of AdView and NativeExpressAdView, a plain view marked "Ad" with the unit id;
// every load succeeds after a short delay.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class BaseAdView extends FrameLayout {
    private static final long LOAD_DELAY_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private AdListener listener;

    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    BaseAdView(Context context) {
        super(context);
        label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }

    public void setAdUnitId(String adUnitId) {
        label.setText("Ad: " + adUnitId);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.removeCallbacks(loaded);
        handler.postDelayed(loaded, LOAD_DELAY_MS);
    }

    public void destroy() {
        handler.removeCallbacks(loaded);
    }
}
