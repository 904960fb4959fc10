/*
 * Fills the two view fields of a FeatureAlbumView by id and fails when either view is missing;
 * unbind nulls them along with the target. A second unbind call throws IllegalStateException
 * because the target is already null.
 */
package com.minovex.draw.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import learntodraw.manga.Cartoons.drawing.R;

public class FeatureAlbumView_ViewBinding<T extends FeatureAlbumView> implements Unbinder {
  protected T target;

  public FeatureAlbumView_ViewBinding(T target, View source) {
    this.target = target;

    target.mFeatureImg = Utils.findRequiredViewAsType(source, R.id.feature_image, "field 'mFeatureImg'", ImageView.class);
    target.mDrawBtn = Utils.findRequiredViewAsType(source, R.id.btn_draw, "field 'mDrawBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeatureImg = null;
    target.mDrawBtn = null;

    this.target = null;
  }
}
