/*
 * Forwards each click on the view it is set on to AboutActivity.onSuggestClick, keeping the
 * activity referenced for as long as the listener is attached.
 */
package com.minovex.draw.activity;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
  private final AboutActivity activity;

  private AboutClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AboutActivity activity) {
    return new AboutClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onSuggestClick(view);
  }
}
