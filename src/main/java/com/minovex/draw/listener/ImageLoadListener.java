/*
 * Links an optional progress bar to one Glide image request. The bar is shown as soon as the
 * listener is built, which happens when the request is set up, and hidden on either outcome. A
 * failure is also logged. A null bar is accepted and simply skipped.
 */
package com.minovex.draw.listener;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.c.a.a_2;

// Hides the given progress bar once the image request ends.
public class ImageLoadListener
  implements RequestListener<String, GlideDrawable>
{
  private ProgressBar progressBar;

  public ImageLoadListener(ProgressBar progressBar)
  {
    // The bar may be null; every use below checks for that.
    this.progressBar = progressBar;
    if (this.progressBar != null)
      this.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onException(Exception exception, String model, Target<GlideDrawable> target, boolean isFirstResource)
  {
    if (this.progressBar != null)
      this.progressBar.setVisibility(View.GONE);
    a_2.d(exception);
    // Returning false leaves failure handling to Glide, so the error drawable set on the request
    // is still shown.
    return false;
  }

  @Override
  public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
  {
    if (this.progressBar != null)
      this.progressBar.setVisibility(View.GONE);
    // Returning false lets Glide put the image into the target itself, with any requested
    // cross-fade.
    return false;
  }
}
