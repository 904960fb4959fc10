/*
 * Forwards each click to RateUsActivity.submit, which is package-private, so only classes in this
 * package, such as this one, can reach it.
 */
package com.minovex.draw.rate;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
  private final RateUsActivity activity;

  private SubmitClickListener(RateUsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.submit(view);
  }

  public static View.OnClickListener create(RateUsActivity activity) {
    return new SubmitClickListener(activity);
  }
}
