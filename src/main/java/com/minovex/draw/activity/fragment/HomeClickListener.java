package com.minovex.draw.activity.fragment;

import android.view.View;

/**
 * Routes a view click to HomeFragment.onRateUsCloseClick and keeps that fragment referenced while
 * set.
 */
final class HomeClickListener implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onRateUsCloseClick(view);
  }
}
