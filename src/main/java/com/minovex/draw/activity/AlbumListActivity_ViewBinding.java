/*
 * Performs ButterKnife's binding for AlbumListActivity by hand. The constructor resolves each
 * required view under the given root by id, checks it against the field's type and assigns it into
 * the activity. unbind nulls every one of those fields and rejects a second call. Each id and type
 * here must match the activity's @BindView declarations and the layout, or binding throws at
 * startup.
 */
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

  /**
   * Each findRequiredViewAsType throws if the id is absent from the layout or the view has a
   * different class; the quoted field name appears in that error.
   */
  public AlbumListActivity_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mPreviousImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_pre, "field 'mPreviousImg'", ImageView.class);
    target.mNextImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_next, "field 'mNextImg'", ImageView.class);
    target.mIndexTv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'mIndexTv'", TextView.class);
    target.mCountTv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'mCountTv'", TextView.class);
    target.mProgress = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressTv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    // The pager is looked up as NoSwipeViewPager, so the layout must declare that exact widget,
    // not a plain ViewPager.
    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", NoSwipeViewPager.class);
    target.mProgressContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress_container, "field 'mProgressContainer'", ViewGroup.class);
    target.mPreviewImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_preview, "field 'mPreviewImg'", ImageView.class);
    target.mBackImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_back, "field 'mBackImg'", ImageView.class);
    target.mPreviewMenu = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.menu_preview, "field 'mPreviewMenu'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // unbind works once; after target is cleared, a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree.
    target.mPreviousImg = null;
    target.mNextImg = null;
    target.mIndexTv = null;
    target.mCountTv = null;
    target.mProgress = null;
    target.mProgressTv = null;
    target.mViewPager = null;
    target.mProgressContainer = null;
    target.mPreviewImg = null;
    target.mBackImg = null;
    target.mPreviewMenu = null;
  }
}
