package com.minovex.draw.activity;

/**
 * Calls execute on the given ResultActivity$4 when run; holds it until the runnable is dropped.
 */
final class ResultThirdRunnable implements Runnable {
  private final ResultActivity$4 activity;

  private ResultThirdRunnable(ResultActivity$4 activity) {
    this.activity = activity;
  }

  public static Runnable create(ResultActivity$4 activity) {
    return new ResultThirdRunnable(activity);
  }

  @Override public void run() {
    activity.execute();
  }
}
