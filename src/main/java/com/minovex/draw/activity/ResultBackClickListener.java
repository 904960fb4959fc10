package com.minovex.draw.activity;

import android.view.View;

/**
 * Routes a view click to ResultActivity.onBackClicked, holding the activity while the listener
 * is set.
 */
final class ResultBackClickListener implements View.OnClickListener {
  private final ResultActivity activity;

  private ResultBackClickListener(ResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ResultActivity activity) {
    return new ResultBackClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
