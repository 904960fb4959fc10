/*
 * Steps through one album's drawing steps. A pager that cannot be swiped shows one step image per
 * page. Only the previous, next and finish buttons move the album's index; each one saves the new
 * index through AlbumManager and then calls refreshViews to sync the pager, counter, progress and
 * next button. On the last unfinished step the next button becomes a check that marks the album
 * finished and opens ResultActivity. Holding the preview menu fades the cover in over the page.
 * The time between onResume and onStop is logged as a bucketed range, and the "step" banner is
 * cleared in onDestroy.
 */
package com.minovex.draw.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.c.a.a_2;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.base.App;
import com.minovex.draw.base.BaseToolbarActivity;
import com.minovex.draw.event.CloseToDiscoverEvent;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.UpdateDiscoverEvent;
import com.minovex.draw.event.UpdateMeEvent;
import com.minovex.draw.listener.AnimatorEndListener;
import com.minovex.draw.listener.ImageLoadListener;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.util.FontManager;
import com.minovex.draw.util.ViewUtils;
import com.minovex.draw.widget.NoSwipeViewPager;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

import learntodraw.manga.Cartoons.drawing.R;

public class AlbumListActivity extends BaseToolbarActivity
{
  private Album album;
  /**
   * Set true when the fade-in starts and false when the fade-out ends; it stops repeated presses
   * from restarting a fade-in that is already running or done.
   */
  private boolean previewShown = false;
  /**
   * Set in onResume and read in onStop, so each visible stretch is timed on its own.
   */
  private long startTime;

  @BindView(R.id.img_back)
  ImageView mBackImg;

  @BindView(R.id.tv_count)
  TextView mCountTv;

  @BindView(R.id.tv_index)
  TextView mIndexTv;

  @BindView(R.id.img_next)
  ImageView mNextImg;

  @BindView(R.id.img_preview)
  ImageView mPreviewImg;

  @BindView(R.id.menu_preview)
  TextView mPreviewMenu;

  @BindView(R.id.img_pre)
  ImageView mPreviousImg;

  @BindView(R.id.progress)
  ProgressBar mProgress;

  @BindView(R.id.progress_container)
  ViewGroup mProgressContainer;

  @BindView(R.id.progress_tv)
  TextView mProgressTv;

  @BindView(R.id.viewpager)
  NoSwipeViewPager mViewPager;

  /**
   * Uses the same extra key that loadAlbum reads.
   */
  public static void start(Context context, String name)
  {
    Intent intent = new Intent(context, AlbumListActivity.class);
    intent.putExtra("name_of_album", name);
    context.startActivity(intent);
  }

  @Subscribe
  public void closeToShowDiscover(CloseToDiscoverEvent event)
  {
    finish();
  }

  public void initViews()
  {
    ButterKnife.bind(this);
    this.mBackImg.setOnClickListener(this::onBackClick);
    // A touch listener rather than a click listener, so both the press and the release reach
    // onPreviewTouch.
    this.mPreviewMenu.setOnTouchListener(this::onPreviewTouch);
    this.mPreviewMenu.setClickable(true);
    this.mPreviewMenu.setTypeface(FontManager.getMediumTypeface());
    this.mProgressContainer.setVisibility(View.VISIBLE);
    this.mPreviousImg.setOnClickListener(this::onPreviousClick);
    FrameLayout adsContainer = ViewUtils.findView(this, R.id.ads_container);
    // The "step" tag must match the one passed to clearBannerAds in onDestroy.
    AdsManager.showBannerAds(App.getAppContext(), "step", adsContainer);
  }

  public void loadAlbum()
  {
    this.album = AlbumManager.getAlbum(getIntent().getStringExtra("name_of_album"));
    if (this.album == null)
    {
      a_2.d("Error ! Album can not be null !");
    }
    else
    {
      Glide.with(this).load(this.album.getCoverUrl()).error(R.drawable.bg_image_load_fail).centerCrop().crossFade().into(this.mPreviewImg);
      // With swiping off, the page changes only through refreshViews, which keeps the pager in
      // step with the saved index.
      this.mViewPager.setPagingEnabled(false);
      // Make the pager square once its width is known
      this.mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
      {
        @Override
        public void onGlobalLayout()
        {
          ViewGroup.LayoutParams layoutParams = AlbumListActivity.this.mViewPager.getLayoutParams();
          layoutParams.height = AlbumListActivity.this.mViewPager.getWidth();
          AlbumListActivity.this.mViewPager.setLayoutParams(layoutParams);
          // Removing the listener makes it run once. Otherwise every layout pass, including the
          // one setLayoutParams requests, would run it again. Example: a width of 1080 px sets a
          // height of 1080 px.
          AlbumListActivity.this.mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
      });
      // The adapter's page count comes from the album, and album is already set at this point.
      this.mViewPager.setAdapter(new AlbumPagerAdapter());
      // Jumps to the saved last index, so a reopened album resumes at the step where the user left
      // it.
      refreshViews();
    }
  }

  void onBackClick(View view)
  {
    finish();
  }

  void onFinishClick(View view)
  {
    // Counts as a next click as well as a finish.
    Analytics.logEventWithParam("album_list_next_click", "name", this.album.getName());
    Analytics.logEventWithParam("album_finished", "name", this.album.getName());
    AlbumManager.updateLastIndexOfAlbum(this.album.getName(), this.album.moveToNext());
    // The index is saved before the album is marked finished. Doing both before refreshViews lets
    // that refresh hide the next button and show 100%. The two events let other screens update
    // before ResultActivity opens.
    AlbumManager.makeFinished(this.album);
    refreshViews();
    EventProvider.post(new UpdateMeEvent());
    EventProvider.post(new UpdateDiscoverEvent());
    ResultActivity.start(this, this.album.getName());
  }

  void onNextClick(View view)
  {
    Analytics.logEventWithParam("album_list_next_click", "name", this.album.getName());
    // moveToNext returns the new index, and that value is saved so a later visit resumes at this
    // step.
    AlbumManager.updateLastIndexOfAlbum(this.album.getName(), this.album.moveToNext());
    refreshViews();
    // The interstitial appears only on unfinished albums, and only when shouldToResultNode is true
    // for the new position.
    if ((!this.album.isFinished()) && (this.album.shouldToResultNode()))
      AdsManager.showInterAds("drawStepSwitchV2");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // FLAG_KEEP_SCREEN_ON keeps the display awake while this activity's window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.activity_album_list);
    // Registration comes before loadAlbum, and initViews binds the views that loadAlbum and
    // refreshViews then use.
    EventProvider.getInstance().register(this);
    initViews();
    loadAlbum();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventProvider.getInstance().unregister(this);
    // The album name is the parameter key and the 1-based step the value; for example a last index
    // of 4 is logged as "5".
    Analytics.logEventWithParam("album_list_quit", this.album.getName(), String.valueOf(this.album.getLastIndex() + 1));
    AdsManager.clearBannerAds("step");
  }

  void onPreviousClick(View view)
  {
    Analytics.logEventWithParam("album_list_previous_click", "name", this.album.getName());
    AlbumManager.updateLastIndexOfAlbum(this.album.getName(), this.album.moveToPrevious());
    refreshViews();
  }

  // Shows the cover preview while the preview menu is held down
  boolean onPreviewTouch(View view, MotionEvent event)
  {
    // Hiding on cancel too keeps the preview from sticking. Returning true keeps the rest of the
    // gesture coming here.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      showPreview();
    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
      hidePreview();
    return true;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.startTime = System.currentTimeMillis();
  }

  // Reports how long the list was visible, bucketed into ranges
  @Override
  protected void onStop()
  {
    super.onStop();
    // Bounds are inclusive at the top. For example 4500 ms fails the < 1000 and <= 3000 tests and
    // lands in "3-5s", while exactly 3000 ms lands in "1-3s".
    long duration = System.currentTimeMillis() - this.startTime;
    String range;
    if (duration < 1000L)
      range = "<1s";
    else if (duration <= 3000L)
      range = "1-3s";
    else if (duration <= 5000L)
      range = "3-5s";
    else if (duration <= 10000L)
      range = "5-10s";
    else if (duration <= 15000L)
      range = "10-15s";
    else if (duration <= 20000L)
      range = "15-20s";
    else if (duration <= 30000L)
      range = "20-30s";
    else if (duration <= 60000L)
      range = "30s-1min";
    else if (duration <= 120000L)
      range = "1-2min";
    else if (duration <= 300000L)
      range = "2-5min";
    else if (duration <= 600000L)
      range = "5-10min";
    else
      range = ">10min";
    Analytics.logEventWithParam("stay_time_of_album_list", "time", range);
    // Logged twice: once under a shared "time" key for overall numbers, and once keyed by the
    // album name.
    Analytics.logEventWithParam("stay_time_of_album_list", this.album.getName(), range);
  }

  /**
   * Reads all display state from the album, so it can be called after any index change. Example:
   * last index 0 with 12 steps shows "1" of "12" and hides the previous button, since that is the
   * first index.
   */
  private void refreshViews()
  {
    this.mViewPager.setCurrentItem(this.album.getLastIndex());
    this.mIndexTv.setText(String.valueOf(this.album.getLastIndex() + 1));
    this.mCountTv.setText(String.valueOf(this.album.getCount()));
    this.mPreviousImg.setVisibility(this.album.isFirstIndex() ? View.GONE : View.VISIBLE);
    if (this.album.isFinished())
    {
      this.mProgressTv.setText(String.format(Locale.getDefault(), getString(R.string.x_completed), 100));
      this.mProgress.setProgress(100);
    }
    else
    {
      this.mProgressTv.setText(String.format(Locale.getDefault(), getString(R.string.x_completed), this.album.getProgress()));
      this.mProgress.setProgress(this.album.getProgress());
    }
    // Posted on every refresh, including the first one from loadAlbum.
    EventProvider.post(new UpdateMeEvent());
    // The next button has three states: hidden on a finished last step, a check that calls
    // onFinishClick on an unfinished last step, and an arrow that calls onNextClick elsewhere.
    // Setting the listener each time replaces the earlier one.
    if (this.album.isLastIndex())
    {
      if (this.album.isFinished())
      {
        this.mNextImg.setVisibility(View.GONE);
      }
      else
      {
        this.mNextImg.setVisibility(View.VISIBLE);
        this.mNextImg.setImageResource(R.drawable.ic_check);
        this.mNextImg.setOnClickListener(this::onFinishClick);
      }
    }
    else
    {
      this.mNextImg.setVisibility(View.VISIBLE);
      this.mNextImg.setImageResource(R.drawable.ic_arrow_right);
      this.mNextImg.setOnClickListener(this::onNextClick);
    }
  }

  private void showPreview()
  {
    // Skips a new fade-in once one has started. previewShown is set in onAnimationStart, not at
    // the end.
    if (!this.previewShown)
      this.mPreviewImg.animate().alpha(1.0F).setDuration(500L).setListener(new AnimatorEndListener()
      {
        @Override
        public void onAnimationStart(Animator animator)
        {
          AlbumListActivity.this.previewShown = true;
        }
      }).start();
  }

  private void hidePreview()
  {
    // Runs on every release or cancel without a guard. The new listener clears previewShown only
    // when this fade-out ends.
    this.mPreviewImg.animate().alpha(0.0F).setDuration(500L).setListener(new AnimatorEndListener()
    {
      @Override
      public void onAnimationEnd(Animator animator)
      {
        AlbumListActivity.this.previewShown = false;
      }
    }).start();
  }

  private class AlbumPagerAdapter extends PagerAdapter
  {
    public View createPage(ViewGroup container, int position)
    {
      // Inflated with attachToRoot false and then added explicitly. The page itself is returned as
      // the item key, which is why isViewFromObject compares by identity.
      View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_album_list, container, false);
      ImageView imageView = ViewUtils.findView(page, R.id.img);
      ProgressBar progressBar = ViewUtils.findView(page, R.id.progress_circle);
      progressBar.setVisibility(View.VISIBLE);
      // Each page shows its own spinner, and ImageLoadListener hides it when that image loads or
      // fails.
      Glide.with(AlbumListActivity.this).load(AlbumListActivity.this.album.getUrlByIndex(position)).centerCrop().crossFade().error(R.drawable.bg_image_load_fail).listener(new ImageLoadListener(progressBar)).into(imageView);
      container.addView(page);
      return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      // object is the page view returned by instantiateItem, so removing it undoes the addView in
      // createPage.
      container.removeView((View)object);
    }

    @Override
    public int getCount()
    {
      // Returns 0 pages while no album is loaded.
      return AlbumListActivity.this.album == null ? 0 : AlbumListActivity.this.album.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
      return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }
  }
}
