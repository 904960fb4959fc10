package com.minovex.draw.activity;

/**
 * Calls ResultActivity.onRateAnimationTick when run; holds the activity until the runnable is
 * dropped.
 */
final class ResultSecondRunnable implements Runnable {
  private final ResultActivity activity;

  private ResultSecondRunnable(ResultActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ResultActivity activity) {
    return new ResultSecondRunnable(activity);
  }

  @Override public void run() {
    activity.onRateAnimationTick();
  }
}
