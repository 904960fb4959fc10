/*
 * Shows one album's cover or its latest step, with its completion state, and leads into the step
 * list. onCreate registers on the event bus, binds the views and stores the album name from the
 * intent. onResume reloads the album by that name on every return, so restarts or progress made in
 * AlbumListActivity show up here. showAlbum picks the button set and image from the album's
 * started and finished flags. Every button handler does nothing while the album is null. A
 * CloseToDiscoverEvent posted anywhere closes the screen.
 */
package com.minovex.draw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.c.a.a_2;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.base.BaseToolbarActivity;
import com.minovex.draw.event.CloseToDiscoverEvent;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.UpdateMeEvent;
import com.minovex.draw.listener.ImageLoadListener;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.util.FontManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import learntodraw.manga.Cartoons.drawing.R;

public class AlbumDetailActivity extends BaseToolbarActivity
{
  private Album album;
  private String albumName;

  @BindView(R.id.continue_btn)
  Button mContinueBtn;

  @BindView(R.id.draw_now)
  Button mDrawNow;

  @BindView(R.id.img)
  ImageView mImg;

  @BindView(R.id.progress)
  ProgressBar mProgress;

  @BindView(R.id.progress_circle)
  ProgressBar mProgressCircle;

  @BindView(R.id.progress_container)
  ViewGroup mProgressContainer;

  @BindView(R.id.progress_tv)
  TextView mProgressTv;

  @BindView(R.id.redraw_btn)
  Button mRedrawBtn;

  /**
   * The name travels as the "name_of_album" extra that loadAlbumName reads back. The analytics
   * event and the interstitial request both happen before the activity is launched.
   */
  public static void start(Context context, String name)
  {
    Analytics.logEventWithParam("album_detail_show", "name", name);
    AdsManager.showInterAds("toDrawV2");
    Intent intent = new Intent(context, AlbumDetailActivity.class);
    intent.putExtra("name_of_album", name);
    context.startActivity(intent);
  }

  /**
   * Delivered only while registered, that is between onCreate and onDestroy.
   */
  @Subscribe
  public void closeToShowDiscover(CloseToDiscoverEvent event)
  {
    finish();
  }

  public void initViews()
  {
    // bind must come first, because the listener and typeface lines below dereference the bound
    // fields; it also needs the content view already set, which onCreate guarantees.
    ButterKnife.bind(this);
    setupToolbar(true);
    setToolbarTitle("");
    this.mDrawNow.setOnClickListener(this::onStartClick);
    this.mRedrawBtn.setOnClickListener(this::onRedrawClick);
    this.mContinueBtn.setOnClickListener(this::onContinueClick);
    this.mRedrawBtn.setTypeface(FontManager.getMediumTypeface());
    this.mContinueBtn.setTypeface(FontManager.getMediumTypeface());
    this.mDrawNow.setTypeface(FontManager.getMediumTypeface());
  }

  public void loadAlbumName()
  {
    this.albumName = getIntent().getStringExtra("name_of_album");
  }

  void onContinueClick(View view)
  {
    // album stays null if the lookup in showAlbum failed, so the click is ignored instead of
    // opening an empty list.
    if (this.album != null)
    {
      Analytics.logEventWithParam("album_continue", "name", this.album.getName());
      AlbumListActivity.start(this, this.album.getName());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_album_detail);
    // Paired with unregister in onDestroy, so the bus does not keep a reference to a finished
    // activity.
    EventProvider.getInstance().register(this);
    initViews();
    // Only the name is stored here; the Album itself is fetched in onResume, which always follows
    // onCreate.
    loadAlbumName();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventProvider.getInstance().unregister(this);
  }

  void onRedrawClick(View view)
  {
    if (this.album != null)
    {
      Analytics.logEventWithParam("album_restart", "name", this.album.getName());
      // The album is reset before the list opens, so the list starts from the reset state;
      // UpdateMeEvent lets subscribers refresh their own album views.
      AlbumManager.makeReStart(this.album);
      AlbumListActivity.start(this, this.album.getName());
      EventProvider.post(new UpdateMeEvent());
    }
  }

  void onStartClick(View view)
  {
    if (this.album != null)
    {
      Analytics.logEventWithParam("album_start", "name", this.album.getName());
      // Same sequence as redraw, but makeStart marks a fresh album as started instead of resetting
      // it.
      AlbumManager.makeStart(this.album);
      AlbumListActivity.start(this, this.album.getName());
      EventProvider.post(new UpdateMeEvent());
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Reloading on each resume rather than once keeps the buttons and progress current after
    // returning from the list.
    showAlbum(this.albumName);
  }

  private void showAlbum(String name)
  {
    this.album = AlbumManager.getAlbum(name);
    if (this.album == null)
    {
      // A missing album is only logged; the views keep their layout defaults.
      a_2.d("Album is null !");
    }
    else
    {
      // An untouched album shows only the draw-now button with the cover. Any started or finished
      // album shows redraw and continue, with the image of the step at its last index.
      if (!this.album.isFinished() && !this.album.isStarted())
      {
        this.mDrawNow.setVisibility(View.VISIBLE);
        this.mRedrawBtn.setVisibility(View.GONE);
        this.mContinueBtn.setVisibility(View.GONE);
        Glide.with(this).load(this.album.getCoverUrl()).centerCrop().crossFade().error(R.drawable.bg_image_load_fail).listener(new ImageLoadListener(this.mProgressCircle)).into(this.mImg);
      }
      else
      {
        this.mDrawNow.setVisibility(View.GONE);
        this.mRedrawBtn.setVisibility(View.VISIBLE);
        this.mContinueBtn.setVisibility(View.VISIBLE);
        Glide.with(this).load(this.album.getUrlByIndex(this.album.getLastIndex())).centerCrop().crossFade().error(R.drawable.bg_image_load_fail).listener(new ImageLoadListener(this.mProgressCircle)).into(this.mImg);
      }
      // Same condition as above, so the progress block is hidden exactly when the draw-now button
      // is shown.
      if (!this.album.isStarted() && !this.album.isFinished())
      {
        this.mProgressContainer.setVisibility(View.GONE);
      }
      else
      {
        this.mProgressContainer.setVisibility(View.VISIBLE);
        // A finished album always shows 100, whatever getProgress returns; for example the bar is
        // set to 100 and x_completed is formatted with 100.
        if (this.album.isFinished())
        {
          this.mProgress.setProgress(100);
          this.mProgressTv.setText(String.format(Locale.getDefault(), getResources().getString(R.string.x_completed), 100));
        }
        else
        {
          this.mProgress.setProgress(this.album.getProgress());
          this.mProgressTv.setText(String.format(Locale.getDefault(), getResources().getString(R.string.x_completed), this.album.getProgress()));
        }
      }
    }
  }
}
