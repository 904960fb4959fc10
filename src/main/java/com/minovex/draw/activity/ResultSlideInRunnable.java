/*
 * Wraps ResultActivity.slideInResult as a Runnable so it can be scheduled; each run makes exactly
 * one call and keeps the activity referenced.
 */
package com.minovex.draw.activity;

final class ResultSlideInRunnable implements Runnable {
  private final ResultActivity activity;

  private ResultSlideInRunnable(ResultActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ResultActivity activity) {
    return new ResultSlideInRunnable(activity);
  }

  @Override public void run() {
    activity.slideInResult();
  }
}
