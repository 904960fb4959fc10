/*
 * Forwards each click to AlbumListActivity.onBackClick with the clicked view, holding the activity
 * reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class AlbumListBackClickListener implements View.OnClickListener {
  private final AlbumListActivity activity;

  private AlbumListBackClickListener(AlbumListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlbumListActivity activity) {
    return new AlbumListBackClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onBackClick(view);
  }
}
