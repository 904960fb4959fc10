package com.minovex.draw.activity.fragment;

/**
 * Calls HomeFragment.initViews when run; holds the fragment until the runnable is dropped.
 */
final class HomeInitViewsRunnable implements Runnable {
  private final HomeFragment fragment;

  private HomeInitViewsRunnable(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(HomeFragment fragment) {
    return new HomeInitViewsRunnable(fragment);
  }

  @Override public void run() {
    fragment.initViews();
  }
}
