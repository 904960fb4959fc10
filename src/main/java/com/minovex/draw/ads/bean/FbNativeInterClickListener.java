/*
 * Wraps an FbNativeInter as a view click listener so that any click on the view it is set on is
 * passed on to that ad's onSkipClicked.
 */
package com.minovex.draw.ads.bean;

import android.view.View;

final class FbNativeInterClickListener implements View.OnClickListener {

    private final FbNativeInter inter;

    private FbNativeInterClickListener(FbNativeInter inter) {
        this.inter = inter;
    }

    public static View.OnClickListener create(FbNativeInter inter) {
        return new FbNativeInterClickListener(inter);
    }

    @Override
    public void onClick(View v) {
        inter.onSkipClicked(v);
    }
}
