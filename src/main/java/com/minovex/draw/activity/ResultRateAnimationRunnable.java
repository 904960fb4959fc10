/*
 * Wraps ResultActivity.onRateAnimationTick as a Runnable so it can be scheduled; each run makes
 * exactly one call and keeps the activity referenced.
 */
package com.minovex.draw.activity;

final class ResultRateAnimationRunnable implements Runnable {
  private final ResultActivity activity;

  private ResultRateAnimationRunnable(ResultActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ResultActivity activity) {
    return new ResultRateAnimationRunnable(activity);
  }

  @Override public void run() {
    activity.onRateAnimationTick();
  }
}
