/*
 * Forwards each click to AlbumListActivity.onFinishClick with the clicked view, holding the
 * activity reference for as long as this listener is attached to a view.
 */
package com.minovex.draw.activity;

import android.view.View;

final class AlbumListFinishClickListener implements View.OnClickListener {
  private final AlbumListActivity activity;

  private AlbumListFinishClickListener(AlbumListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AlbumListActivity activity) {
    return new AlbumListFinishClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onFinishClick(view);
  }
}
