/*
 * Forwards each click to AlbumListActivity.onPreviousClick with the clicked view, holding the
 * activity reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class AlbumListPreviousClickListener implements View.OnClickListener {
  private final AlbumListActivity activity;

  private AlbumListPreviousClickListener(AlbumListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlbumListActivity activity) {
    return new AlbumListPreviousClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onPreviousClick(view);
  }
}
