/*
 * Binds DiscoverFragment's grid RecyclerView from its layout, throwing if the id is missing or not
 * a RecyclerView; unbind() clears the field and throws if called again, since target is then
 * already null.
 */
package com.minovex.draw.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import learntodraw.manga.Cartoons.drawing.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  public DiscoverFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_views, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
