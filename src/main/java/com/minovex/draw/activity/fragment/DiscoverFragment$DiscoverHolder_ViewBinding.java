/*
 * Binds the three views of one discover grid item to a DiscoverHolder's fields and clears them
 * later. The constructor finds each id inside the given item view and throws if it is missing or
 * of another type; unbind() nulls the same fields.
 */
package com.minovex.draw.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import learntodraw.manga.Cartoons.drawing.R;

public class DiscoverFragment$DiscoverHolder_ViewBinding<T extends DiscoverFragment.DiscoverHolder> implements Unbinder {
  protected T target;

  public DiscoverFragment$DiscoverHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgFinish = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgFinish = null;
    target.tvName = null;
  }
}
