package com.minovex.draw.activity.fragment;

import android.view.View;

/**
 * Routes a view click to HomeFragment.onRateUsCloseClick and keeps that fragment referenced while
 * set.
 */
final class HomeRateUsCloseClickListener implements View.OnClickListener {
  private final HomeFragment fragment;

  private HomeRateUsCloseClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(HomeFragment fragment) {
    return new HomeRateUsCloseClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onRateUsCloseClick(view);
  }
}
