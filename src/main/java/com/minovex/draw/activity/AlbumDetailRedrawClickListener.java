/*
 * Forwards each click to AlbumDetailActivity.onRedrawClick with the clicked view, holding the
 * activity reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class AlbumDetailRedrawClickListener implements View.OnClickListener {
  private final AlbumDetailActivity activity;

  private AlbumDetailRedrawClickListener(AlbumDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlbumDetailActivity activity) {
    return new AlbumDetailRedrawClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onRedrawClick(view);
  }
}
