/*
 * Builds the home screen: a square pager of today's albums with a dot indicator, two popular-album
 * thumbnails, a banner ad and, unless the user has rated or closed it before, a rate-us strip with
 * a looping hint where stars light up and a hand moves onto the fifth. onViewCreated fills the
 * content and posts a delayed runnable for the strip. The paused flag is shared by the hint loop
 * and onDestroyView, which sets it, cancels the animator, clears the banner and unregisters from
 * the event bus. A RateUsEvent hides the strip.
 */
package com.minovex.draw.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minovex.draw.activity.AlbumDetailActivity;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.base.BaseFragment;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.RateUsEvent;
import com.minovex.draw.listener.AnimatorEndListener;
import com.minovex.draw.listener.ImageLoadListener;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.rate.RateUsActivity;
import com.minovex.draw.rate.RateUsPrefs;
import com.minovex.draw.rate.StarAnimators;
import com.minovex.draw.util.AppUtils;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.util.MainThread;
import com.minovex.draw.util.Prefs;
import com.minovex.draw.util.ViewUtils;
import com.minovex.draw.widget.AlbumThumbVIew;

import java.util.List;

import learntodraw.manga.Cartoons.drawing.R;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mTodayViewPager;

    @BindView(R.id.album_view_1)
    AlbumThumbVIew mAlbumThumbView1;

    @BindView(R.id.album_view_2)
    AlbumThumbVIew mAlbumThumbView2;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    @BindView(R.id.view_rate_star)
    View mRateUsRoot;

    /**
     * Kept because the rate-us views are looked up from it after onCreateView has returned.
     */
    private View rootView;

    private ImageView handImage;

    private LinearLayout starLayout;

    /**
     * Held as fields because each loop round animates them again; star1 is never animated, so
     * initViews keeps it local.
     */
    private ImageView star2, star3,
            star4, star5, closeImage;

    /**
     * The running round of the hint, replaced by a new set on each round and cancelled in
     * onDestroyView.
     */
    private AnimatorSet starAnimator;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Set by onDestroyView(). It stops the star hint from starting or looping again. Reset in onCreateView so
     * a recreated view animates again.
     */
    boolean paused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        paused = false;
        // Each registration here is matched by the unregister in onDestroyView().
        EventProvider.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager's width is known only after layout, so its height is set there to match, e.g.
        // 1080 px wide gives 1080 px tall; the listener removes itself so the relayout from
        // setLayoutParams does not run it again.
        mTodayViewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = mTodayViewPager.getWidth();
                        ViewGroup.LayoutParams params = mTodayViewPager.getLayoutParams();
                        params.height = width; //ratio
                        mTodayViewPager.setLayoutParams(params);
                        mTodayViewPager.getViewTreeObserver()
                                       .removeGlobalOnLayoutListener(this);
                    }
                });

        TodayPagerAdapter pagerAdapter = new TodayPagerAdapter(AlbumManager.getTodayAlbums());
        mTodayViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mTodayViewPager);
        mAlbumThumbView1.bindAlbum(AlbumManager.getNextPopularAlbum());
        mAlbumThumbView2.bindAlbum(AlbumManager.getNextPopularAlbum());

        // The tag "home" is the key onDestroyView passes to clearBannerAds.
        AdsManager.showBannerAds(getActivity(), "home", ViewUtils.findView(view, R.id.ad_container));

        // Closing the strip sets the close flag and any star click marks the app rated, so after
        // either the strip stays hidden on every later view.
        if (!Prefs.getBoolean("top_campaign_close_rate", false) && !RateUsPrefs.isRated()) {
            mRateUsRoot.setVisibility(View.VISIBLE);
            // Deferred by 300 ms through a runnable posted on the main thread.
            MainThread.postDelayed(HomeInitViewsRunnable.create(this), 300L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdsManager.clearBannerAds("home");
        // paused is set before cancel(): if cancelling ends the hand set, its listener still
        // starts the star fade, and the fade's end listener then sees paused and does not restart
        // the loop; a fade already running outside starAnimator also ends on that check.
        paused = true;
        if (starAnimator != null) {
            starAnimator.cancel();
            starAnimator = null;
        }
        EventProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onRateUsClick(RateUsEvent event) {
        // Only hides the strip for this view; no preference is written here, unlike the close and
        // star clicks.
        if (mRateUsRoot != null) {
            mRateUsRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Needs rootView from onCreateView. Each star click goes to onStarClick and the close icon to
     * a listener made for this fragment; the hint then starts, or does nothing if paused is
     * already set because the view was destroyed.
     */
    final void initViews() {
        handImage = ViewUtils.findView(rootView, R.id.img_hand);
        starLayout = ViewUtils.findView(rootView, R.id.ll_star);
        ImageView star1 = ViewUtils.findView(rootView, R.id.img_star1);
        star2 = ViewUtils.findView(rootView, R.id.img_star2);
        star3 = ViewUtils.findView(rootView, R.id.img_star3);
        star4 = ViewUtils.findView(rootView, R.id.img_star4);
        star5 = ViewUtils.findView(rootView, R.id.img_star5);
        closeImage = ViewUtils.findView(rootView, R.id.img_close);

        star1.setOnClickListener(new StarClickListener());
        star2.setOnClickListener(new StarClickListener());
        star3.setOnClickListener(new StarClickListener());
        star4.setOnClickListener(new StarClickListener());
        star5.setOnClickListener(new StarClickListener());

        closeImage.setOnClickListener(HomeRateUsCloseClickListener.create(this));

        startStarAnimation();
    }

    /**
     * Storing the close flag keeps onViewCreated from showing the strip again in later views.
     */
    void onRateUsCloseClick(View view) {
        Prefs.putBoolean("top_campaign_close_rate", true);
        mRateUsRoot.setVisibility(View.GONE);
        Analytics.logEventWithParam("top_campaign_click", "type", "rate_us_close");
    }

    /**
     * Each star gets its own instance; all forward to onStarClick, which tells the stars apart by
     * view id.
     */
    private class StarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onStarClick(view);
        }
    }

    /**
     * One round: stars 2 to 5 fade in one after another, 200 ms each, then the hand moves onto
     * star5 while fading in and shrinking to 80%; when that ends, stars 2 to 5 fade out over 400
     * ms and the method calls itself again unless paused.
     */
    private void startStarAnimation() {

        if (!paused) {

            starAnimator = new AnimatorSet();

            ObjectAnimator star2AlphaAnim = ObjectAnimator.ofFloat(star2, "alpha", 0.f, 1.f);
            star2AlphaAnim.setDuration(200);

            ObjectAnimator star3AlphaAnim = ObjectAnimator.ofFloat(star3, "alpha", 0.f, 1.f);
            star3AlphaAnim.setDuration(200);

            ObjectAnimator star4AlphaAnim = ObjectAnimator.ofFloat(star4, "alpha", 0.f, 1.f);
            star4AlphaAnim.setDuration(200);

            ObjectAnimator star5AlphaAnim = ObjectAnimator.ofFloat(star5, "alpha", 0.f, 1.f);
            star5AlphaAnim.setDuration(200);

            // Hand x runs from the star row's right edge to half a star5 width left of it, e.g.
            // right 600 and width 80 give 600 to 560; these are layout positions, so they are 0
            // before the views are laid out.
            ObjectAnimator handMoveXAnim = StarAnimators.translationXAnimator(handImage, starLayout
                            .getRight(),
                    starLayout.getRight() - (star5.getWidth()
                            / 2));
            // Hand y runs from one hand height below the row's bottom up to half a star5 height
            // below its top, e.g. top 100, bottom 180, hand 60 and star 80 give 240 to 140.
            ObjectAnimator handMoveYAnim = StarAnimators
                    .translationYAnimator(
                            handImage, starLayout.getBottom() + handImage.getHeight(),
                            starLayout.getTop() + (star5.getHeight()
                                    / 2));
            ObjectAnimator handAlphaAnim = StarAnimators.alphaAnimator(handImage, 0f, 1f);
            ObjectAnimator handScaleAnimX = StarAnimators.scaleXAnimator(handImage, 1f, .8f);
            ObjectAnimator handScaleAnimY = StarAnimators.scaleYAnimator(handImage, 1f, .8f);

            AnimatorSet handScaleAnim = new AnimatorSet();
            handScaleAnim.playTogether(handScaleAnimX, handScaleAnimY);

            AnimatorSet finalAnimSet = new AnimatorSet();
            finalAnimSet.play(handMoveXAnim).with(handMoveYAnim).with(handAlphaAnim)
                        .with(handScaleAnim);
            finalAnimSet.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    // star1 is never faded, so it stays visible between rounds while stars 2 to 5
                    // return to transparent for the next fade-in.
                    star2.animate().alpha(0f).setDuration(400).start();
                    star3.animate().alpha(0f).setDuration(400).start();
                    star4.animate().alpha(0f).setDuration(400).start();
                    // Only star5 gets a listener, so the next round starts once, after the four
                    // equal 400 ms fades have ended.
                    star5.animate().alpha(0f).setDuration(400).setListener(
                            new AnimatorEndListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    // loop the hint until the fragment is paused
                                    if (!paused) {
                                        startStarAnimation();
                                    }
                                }
                            }).start();
                }
            });

            // The hand set runs only after star5 is fully visible, about 800 ms into the round.
            starAnimator
                    .playSequentially(star2AlphaAnim, star3AlphaAnim, star4AlphaAnim, star5AlphaAnim,
                            finalAnimSet);
            starAnimator.start();
        }
    }

    /**
     * A fifth star shows a hint toast, logs and opens the app's store page; any lower star opens
     * RateUsActivity with its count under rate_us_star. Both paths then mark the app rated.
     */
    private void onStarClick(View view) {
        Context context = view.getContext();
        if (view.getId() == R.id.img_star5) {
            Toast.makeText(context, R.string.slide_up_and_leave_your_comments,
                    Toast.LENGTH_SHORT).show();
            Analytics.logEventWithParam("top_campaign_click", "type", "rate_us_5_star");
            AppUtils.openUrl(context,
                    "market://details?id=" + context.getPackageName(), true);
        } else {
            int star;
            switch (view.getId()) {
                case R.id.img_star1:
                    star = 1;
                    break;
                case R.id.img_star3:
                    star = 3;
                    break;
                case R.id.img_star4:
                    star = 4;
                    break;
                case R.id.img_star2:
                    star = 2;
                    break;
                // Star5 is handled above, so the star listeners reach this switch only with the
                // ids for 1 to 4; any other id counts as 5.
                default:
                    star = 5;
                    break;
            }
            Analytics.logEventWithParam("top_campaign_click", "type", "rate_us_under_5_star");
            Intent intent = new Intent(context, RateUsActivity.class);
            intent.putExtra("rate_us_star", star);
            context.startActivity(intent);
        }

        RateUsPrefs.setRated(true);
    }

    /**
     * Pager of today's albums. instantiateItem builds a fresh page and adds it to the container,
     * and destroyItem() removes it.
     */
    class TodayPagerAdapter extends PagerAdapter {

        private List<Album> albums;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        TodayPagerAdapter(List<Album> albums) {
            this.albums = albums;
        }

        /**
         * The page is added to the container here and returned as the pager's key object, which
         * isViewFromObject and destroyItem rely on; the progress bar is shown before the load and
         * handed to the load listener.
         */
        public View createPageView(ViewGroup container, int position) {
            Album album = albums.get(position);
            View pageView = LayoutInflater.from(HomeFragment.this.getContext())
                                          .inflate(R.layout.item_today_drawing, container, false);
            pageView.setOnClickListener(HomeAlbumClickListener.create(this, album));
            ImageView imageView = ViewUtils.findView(pageView, R.id.image);
            ProgressBar progressBar = ViewUtils.findView(pageView, R.id.progress_circle);
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(HomeFragment.this.getContext())
                       .load(album.getCoverUrl())
                       .centerCrop()
                       .crossFade()
                       .error(R.drawable.bg_image_load_fail)
                       .listener(new ImageLoadListener(progressBar))
                       .into(imageView);
            container.addView(pageView);
            return pageView;
        }

        void onItemClick(Album album, View view) {
            Analytics.logEventWithParam("home_today_click", "name", album.getName());
            AlbumDetailActivity.start(HomeFragment.this.getContext(), album.getName());
        }

        @Override
        public int getCount() {
            return albums == null ? 0 : albums.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
