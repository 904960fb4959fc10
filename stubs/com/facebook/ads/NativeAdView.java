// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeAdView, written for this app's calls:
// render() gives a plain view marked "Ad" with the placement id, as high as the template type.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView view = new TextView(context);
        view.setText("Ad: " + nativeAd.placementId);
        view.setMinHeight((int) (type.height * context.getResources().getDisplayMetrics().density));
        return view;
    }

    public enum Type {
        HEIGHT_100(100);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }
}
