package com.minovex.draw.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.minovex.draw.widget.NoSwipeViewPager;

import learntodraw.manga.Cartoons.drawing.R;

public class AlbumListActivity_ViewBinding<T extends AlbumListActivity>
  implements Unbinder
{
  protected T target;

  public AlbumListActivity_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mPreviousImg = butterknife.a.a.a(view, R.id.img_pre, "field 'mPreviousImg'", ImageView.class);
    target.mNextImg = butterknife.a.a.a(view, R.id.img_next, "field 'mNextImg'", ImageView.class);
    target.mIndexTv = butterknife.a.a.a(view, R.id.tv_index, "field 'mIndexTv'", TextView.class);
    target.mCountTv = butterknife.a.a.a(view, R.id.tv_count, "field 'mCountTv'", TextView.class);
    target.mProgress = butterknife.a.a.a(view, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressTv = butterknife.a.a.a(view, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    target.mViewPager = butterknife.a.a.a(view, R.id.viewpager, "field 'mViewPager'", NoSwipeViewPager.class);
    target.mProgressContainer = butterknife.a.a.a(view, R.id.progress_container, "field 'mProgressContainer'", ViewGroup.class);
    target.mPreviewImg = butterknife.a.a.a(view, R.id.img_preview, "field 'mPreviewImg'", ImageView.class);
    target.mBackImg = butterknife.a.a.a(view, R.id.img_back, "field 'mBackImg'", ImageView.class);
    target.mPreviewMenu = butterknife.a.a.a(view, R.id.menu_preview, "field 'mPreviewMenu'", TextView.class);
  }
}
