/*
 * Binds HomeFragment's pager, two album thumbnails, dot indicator and rate-us strip from its
 * layout, and clears them in unbind(). Each typed lookup throws if the id is missing or the view
 * is of another class; a second unbind() throws because target is already null.
 */
package com.minovex.draw.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.minovex.draw.widget.AlbumThumbVIew;

import learntodraw.manga.Cartoons.drawing.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTodayViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mTodayViewPager'", ViewPager.class);
    target.mAlbumThumbView1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.album_view_1, "field 'mAlbumThumbView1'", AlbumThumbVIew.class);
    target.mAlbumThumbView2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.album_view_2, "field 'mAlbumThumbView2'", AlbumThumbVIew.class);
    target.mIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    // The strip is a plain View field, so the untyped lookup needs no class check, only that the
    // id exists.
    target.mRateUsRoot = butterknife.internal.Utils.findRequiredView(source, R.id.view_rate_star, "field 'mRateUsRoot'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayViewPager = null;
    target.mAlbumThumbView1 = null;
    target.mAlbumThumbView2 = null;
    target.mIndicator = null;
    target.mRateUsRoot = null;
  }
}
