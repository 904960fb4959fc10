// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.NativeExpressAdView, written for this app's calls
// (the native express ad; see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
