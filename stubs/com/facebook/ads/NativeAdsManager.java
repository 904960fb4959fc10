// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeAdsManager, written for this app's calls:
// every load succeeds after a short delay with the requested number of native ads, handed out in
// turn by nextNativeAd().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class NativeAdsManager {
    private static final long LOAD_DELAY_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final int adCount;
    private final List<NativeAd> ads = new ArrayList<>();
    private int nextIndex;
    private Listener listener;

    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            ads.clear();
            nextIndex = 0;
            for (int i = 0; i < adCount; i++) {
                ads.add(new NativeAd(context, placementId));
            }
            if (listener != null) {
                listener.onAdsLoaded();
            }
        }
    };

    public NativeAdsManager(Context context, String placementId, int adCount) {
        this.context = context;
        this.placementId = placementId;
        this.adCount = adCount;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * In this stub every load gives adCount new ads after 200 ms and ignores the flags, and
     * onAdError is never called, unlike the SDK, which requests ads over the network and can fail.
     */
    public void loadAds(EnumSet<NativeAd.MediaCacheFlag> mediaCacheFlags) {
        handler.removeCallbacks(loaded);
        handler.postDelayed(loaded, LOAD_DELAY_MS);
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        NativeAd ad = ads.get(nextIndex);
        nextIndex = (nextIndex + 1) % ads.size();
        return ad;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
