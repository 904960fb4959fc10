// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeAd, written for this app's calls:
// every load succeeds after a short delay; the getters give plain values made from the placement
// id. Nothing is fetched, so images are never downloaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;
import java.util.List;

public class NativeAd implements Ad {
    private static final long LOAD_DELAY_MS = 200;

    final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdLoaded(NativeAd.this);
            }
        }
    };

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub every load reports onAdLoaded after 200 ms and ignores the cache flags, unlike
     * the Audience Network SDK, which requests an ad over the network and can report onError.
     */
    public void loadAd(EnumSet<MediaCacheFlag> mediaCacheFlags) {
        handler.removeCallbacks(loaded);
        handler.postDelayed(loaded, LOAD_DELAY_MS);
    }

    public void destroy() {
        handler.removeCallbacks(loaded);
    }

    /**
     * Does nothing in this stub; the SDK registers the view for impression and click tracking.
     */
    public void registerViewForInteraction(View view) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public Image getAdIcon() {
        return new Image("ad://" + placementId + "/icon", 128, 128);
    }

    public Image getAdCoverImage() {
        return new Image("ad://" + placementId + "/cover", 1200, 628);
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getAdSubtitle() {
        return placementId;
    }

    public String getAdBody() {
        return "Ad: " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    /**
     * Empty in this stub, so no image is ever set; the SDK downloads the image into the ImageView.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public enum MediaCacheFlag {
        NONE,
        ICON,
        IMAGE,
        VIDEO;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }
}
