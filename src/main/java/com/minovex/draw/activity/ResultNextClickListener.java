/*
 * Forwards each click to ResultActivity.onNextClicked with the clicked view, holding the activity
 * reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class ResultNextClickListener implements View.OnClickListener {
  private final ResultActivity activity;

  private ResultNextClickListener(ResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ResultActivity activity) {
    return new ResultNextClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onNextClicked(view);
  }
}
