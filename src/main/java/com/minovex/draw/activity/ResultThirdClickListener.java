package com.minovex.draw.activity;

import android.view.View;

/**
 * Routes a view click to ResultActivity.onDismissClicked, holding the activity while the listener
 * is set.
 */
final class ResultThirdClickListener implements View.OnClickListener {
  private final ResultActivity activity;

  private ResultThirdClickListener(ResultActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ResultActivity activity) {
    return new ResultThirdClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onDismissClicked(view);
  }
}
