package com.minovex.draw.activity;

import android.view.View;

/**
 * Routes a view click to ResultActivity.onNotNowClicked, holding the activity while the listener
 * is set.
 */
final class ResultFifthClickListener implements View.OnClickListener {
  private final ResultActivity activity;

  private ResultFifthClickListener(ResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ResultActivity activity) {
    return new ResultFifthClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onNotNowClicked(view);
  }
}
