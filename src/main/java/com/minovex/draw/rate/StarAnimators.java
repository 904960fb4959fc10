/*
 * Builds unstarted ObjectAnimators for scale, alpha and position with one shared pattern. Each
 * runs 400 ms toward the end value, then one reversed repeat brings it back, so a single run lasts
 * 800 ms and finishes at the start value. Callers must start the returned animator themselves.
 */
package com.minovex.draw.rate;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class StarAnimators {
    public static ObjectAnimator scaleYAnimator(View view, float startVal, float endVal) {
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, startVal, endVal);
        scaleYAnimator.setDuration(400);
        scaleYAnimator.setRepeatCount(1);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        return scaleYAnimator;
    }

    public static ObjectAnimator scaleXAnimator(View view, float startVal, float endVal) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, startVal, endVal);
        scaleXAnimator.setDuration(400);
        scaleXAnimator.setRepeatCount(1);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        return scaleXAnimator;
    }

    public static ObjectAnimator alphaAnimator(View view, float startVal, float endVal) {
        // Alpha is named by its property string, which ObjectAnimator resolves to the view's
        // setAlpha, while the other builders use View property constants.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", startVal, endVal);
        alphaAnimator.setDuration(400);
        alphaAnimator.setRepeatCount(1);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        return alphaAnimator;
    }

    public static ObjectAnimator translationYAnimator(View view, float startVal, float endVal) {
        // View.Y is the view's absolute vertical position, its top plus translation, so startVal
        // and endVal are positions rather than offsets; the same holds for View.X below.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, View.Y, startVal, endVal);
        translationYAnimator.setDuration(400);
        translationYAnimator.setRepeatCount(1);
        translationYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        return translationYAnimator;
    }

    public static ObjectAnimator translationXAnimator(View view, float startVal, float endVal) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, View.X, startVal, endVal);
        translationXAnimator.setDuration(400);
        translationXAnimator.setRepeatCount(1);
        translationXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        return translationXAnimator;
    }
}
