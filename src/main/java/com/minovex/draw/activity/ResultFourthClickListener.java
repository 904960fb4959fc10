package com.minovex.draw.activity;

import android.view.View;

/**
 * Routes a view click to ResultActivity.onCloseClicked, holding the activity while the listener is
 * set.
 */
final class ResultFourthClickListener implements View.OnClickListener {
  private final ResultActivity activity;

  private ResultFourthClickListener(ResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ResultActivity activity) {
    return new ResultFourthClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onCloseClicked(view);
  }
}
