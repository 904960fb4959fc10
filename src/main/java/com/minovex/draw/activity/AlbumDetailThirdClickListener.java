package com.minovex.draw.activity;

import android.view.View;

/**
 * Routes a view click to AlbumDetailActivity.onContinueClick and keeps that activity referenced
 * while set.
 */
final class AlbumDetailThirdClickListener implements View.OnClickListener {
  private final AlbumDetailActivity activity;

  private AlbumDetailThirdClickListener(AlbumDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlbumDetailActivity activity) {
    return new AlbumDetailThirdClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onContinueClick(view);
  }
}
