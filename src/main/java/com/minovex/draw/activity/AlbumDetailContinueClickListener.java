/*
 * Forwards each click to AlbumDetailActivity.onContinueClick, passing the clicked view along, and
 * keeps the activity referenced while the listener stays set on a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class AlbumDetailContinueClickListener implements View.OnClickListener {
  private final AlbumDetailActivity activity;

  private AlbumDetailContinueClickListener(AlbumDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlbumDetailActivity activity) {
    return new AlbumDetailContinueClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onContinueClick(view);
  }
}
