// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdView, written for this app's calls
// (the banner; see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
