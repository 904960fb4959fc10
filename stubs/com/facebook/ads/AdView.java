// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdView, written for this app's calls:
// a plain view marked "Ad" with the placement id; every load succeeds after a short delay.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private static final long LOAD_DELAY_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdLoaded(AdView.this);
            }
        }
    };

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad: " + placementId);
        addView(label);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.removeCallbacks(loaded);
        handler.postDelayed(loaded, LOAD_DELAY_MS);
    }

    public void destroy() {
        handler.removeCallbacks(loaded);
    }
}
