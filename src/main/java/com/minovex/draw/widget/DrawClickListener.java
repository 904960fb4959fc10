/*
 * Forwards a click on the draw button to FeatureAlbumView.onStartClick; the private constructor
 * leaves create as the only way to build one.
 */
package com.minovex.draw.widget;

import android.view.View;

final class DrawClickListener implements View.OnClickListener {
  private final FeatureAlbumView featureAlbumView;

  private DrawClickListener(FeatureAlbumView featureAlbumView) {
    this.featureAlbumView = featureAlbumView;
  }

  @Override public void onClick(View view) {
    featureAlbumView.onStartClick(view);
  }

  public static View.OnClickListener create(FeatureAlbumView featureAlbumView) {
    return new DrawClickListener(featureAlbumView);
  }
}
