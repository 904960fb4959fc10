package com.minovex.draw.activity;

/**
 * Calls ResultActivity.slideInResult when run; holds the activity until the runnable is dropped.
 */
final class ResultFirstRunnable implements Runnable {
  private final ResultActivity activity;

  private ResultFirstRunnable(ResultActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ResultActivity activity) {
    return new ResultFirstRunnable(activity);
  }

  @Override public void run() {
    activity.slideInResult();
  }
}
