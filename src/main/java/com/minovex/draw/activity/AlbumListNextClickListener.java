/*
 * Forwards each click to AlbumListActivity.onNextClick with the clicked view, holding the activity
 * reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class AlbumListNextClickListener implements View.OnClickListener {
  private final AlbumListActivity activity;

  private AlbumListNextClickListener(AlbumListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlbumListActivity activity) {
    return new AlbumListNextClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onNextClick(view);
  }
}
