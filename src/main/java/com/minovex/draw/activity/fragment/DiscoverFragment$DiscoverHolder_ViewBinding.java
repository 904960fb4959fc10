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

    target.img = butterknife.a.a.a(source, R.id.img, "field 'img'", ImageView.class);
    target.imgFinish = butterknife.a.a.a(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    target.tvName = butterknife.a.a.a(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }
}
