/*
 * Forwards every touch event to AlbumListActivity.onPreviewTouch and returns its result, so the
 * activity alone decides whether the touch is consumed; the activity stays referenced while set.
 */
package com.minovex.draw.activity;

import android.view.MotionEvent;
import android.view.View;

final class AlbumListTouchListener implements View.OnTouchListener {
  private final AlbumListActivity activity;

  private AlbumListTouchListener(AlbumListActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(AlbumListActivity activity) {
    return new AlbumListTouchListener(activity);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onPreviewTouch(view, event);
  }
}
