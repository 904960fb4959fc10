/*
 * Forwards each click to ResultActivity.onCloseClicked with the clicked view, holding the activity
 * reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class ResultCloseClickListener implements View.OnClickListener {
  private final ResultActivity activity;

  private ResultCloseClickListener(ResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ResultActivity activity) {
    return new ResultCloseClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onCloseClicked(view);
  }
}
