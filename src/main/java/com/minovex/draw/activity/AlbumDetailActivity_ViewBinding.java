/*
 * Performs ButterKnife's binding for AlbumDetailActivity by hand. ButterKnife.bind(activity) looks
 * up a class with this name, and its constructor finds each required view under the given root by
 * id, checks its type and writes it into the activity's package-visible fields. unbind clears
 * those fields again and may run only once per binding.
 */
package com.minovex.draw.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import learntodraw.manga.Cartoons.drawing.R;

public class AlbumDetailActivity_ViewBinding<T extends AlbumDetailActivity>
  implements Unbinder
{
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view is not of the requested type; the quoted
   * field name is used in that error message.
   */
  public AlbumDetailActivity_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img, "field 'mImg'", ImageView.class);
    target.mDrawNow = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.draw_now, "field 'mDrawNow'", Button.class);
    target.mRedrawBtn = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.redraw_btn, "field 'mRedrawBtn'", Button.class);
    target.mContinueBtn = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.continue_btn, "field 'mContinueBtn'", Button.class);
    target.mProgressContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress_container, "field 'mProgressContainer'", ViewGroup.class);
    target.mProgressTv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    target.mProgress = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressCircle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.progress_circle, "field 'mProgressCircle'", ProgressBar.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mDrawNow = null;
    target.mRedrawBtn = null;
    target.mContinueBtn = null;
    target.mProgressContainer = null;
    target.mProgressTv = null;
    target.mProgress = null;
    target.mProgressCircle = null;
  }
}
