/*
 * Forwards each click to ResultActivity.onDismissClicked with the clicked view, holding the
 * activity reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class ResultDismissClickListener implements View.OnClickListener {
  private final ResultActivity activity;

  private ResultDismissClickListener(ResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ResultActivity activity) {
    return new ResultDismissClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onDismissClicked(view);
  }
}
