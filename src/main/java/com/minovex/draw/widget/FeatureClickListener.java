/*
 * Forwards a tap on the whole FeatureAlbumView to its onItemClick; the private constructor leaves
 * create as the only way to build one.
 */
package com.minovex.draw.widget;

import android.view.View;

final class FeatureClickListener implements View.OnClickListener {
  private final FeatureAlbumView featureAlbumView;

  private FeatureClickListener(FeatureAlbumView featureAlbumView) {
    this.featureAlbumView = featureAlbumView;
  }

  @Override public void onClick(View view) {
    featureAlbumView.onItemClick(view);
  }

  public static View.OnClickListener create(FeatureAlbumView featureAlbumView) {
    return new FeatureClickListener(featureAlbumView);
  }
}
