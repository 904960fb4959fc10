/*
 * Shows the result screen for an album. The album is named by the "name_of_album" extra and looked
 * up through AlbumManager. initViews adds an album result card to a container that starts at two
 * thirds of the screen height and slides up. It also fills a flipper with follow-up cards from
 * ResultItem.buildItems, which gives one rate-us card only while the user has not rated. Several
 * exit paths post a CloseToDiscoverEvent so that MainActivity shows its discover tab. On the
 * rate-us card, a looping hand-and-star animation invites a tap. Tapping a star sets the rated
 * flag and opens either the store page or RateUsActivity.
 */
package com.minovex.draw.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.c.a.a_2;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.base.BaseToolbarActivity;
import com.minovex.draw.event.CloseToDiscoverEvent;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.event.RateUsEvent;
import com.minovex.draw.event.UpdateMeEvent;
import com.minovex.draw.listener.AnimatorEndListener;
import com.minovex.draw.model.AlbumManager;
import com.minovex.draw.model.bean.Album;
import com.minovex.draw.rate.RateUsActivity;
import com.minovex.draw.rate.RateUsPrefs;
import com.minovex.draw.rate.StarAnimators;
import com.minovex.draw.util.Analytics;
import com.minovex.draw.util.AppUtils;
import com.minovex.draw.util.FontManager;
import com.minovex.draw.util.MainThread;
import com.minovex.draw.util.Toaster;
import com.minovex.draw.util.ViewUtils;

import java.util.ArrayList;

import learntodraw.manga.Cartoons.drawing.R;

public class ResultActivity extends BaseToolbarActivity {
    private ViewGroup rootView;
    private ViewGroup adContainer;
    private ViewGroup bottomContainer;
    private ViewGroup resultContainer;
    private ViewFlipper flipper;

    /**
     * The follow-up cards from buildItems, empty once the user has rated. currentIndex points into
     * this list.
     */
    private ArrayList<ResultItem> resultItems;
    /**
     * True until the first slide-out. That slide-out fades the background from the default color
     * to item 0's color and advances the flipper once without changing currentIndex.
     */
    private boolean firstShow = true;

    // 和评分相关
    private ImageView handImage;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private LinearLayout starLayout;
    /**
     * Holds only the set built by the latest playStarFadeIn call; the first hand run in
     * playStarAnimation is never stored here.
     */
    private AnimatorSet handAnimator;
    /**
     * Index in resultItems of the card the flipper shows. It starts at 0, and only slideOutResult
     * advances it.
     */
    private int currentIndex;
    /**
     * Puts the album name under the same key that initViews reads back.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("name_of_album", name);
        context.startActivity(intent);
    }

    private Album album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_result);
        initViews();
        initListeners();
    }

    public void initViews() {
        // Logged before any check, so the event is counted even when the album lookup below fails.
        Analytics.logEvent("result_show");

        Intent intent = getIntent();
        // Each of the three early returns (no intent, empty name, unknown album) comes before any
        // view lookup. The screen then has its inflated layout but no cards, no positioning and no
        // banner.
        if (intent != null) {
            String albumName = intent.getStringExtra("name_of_album");
            if (!TextUtils.isEmpty(albumName)) {
                album = AlbumManager.getAlbum(albumName);
                if (album == null) {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }

        rootView = ViewUtils.findView(this, R.id.root);
        adContainer = ViewUtils.findView(this, R.id.ad_container);
        resultContainer = ViewUtils.findView(this, R.id.result_container);
        flipper = ViewUtils.findView(this, R.id.flipper);

        ImageButton navigationBack = ViewUtils.findView(this, R.id.navigation_back);
        navigationBack.setOnClickListener(v -> onBackClicked(v));

        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.result_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.result_left_out));

        // The containers are placed only once the root has a measured height. The listener removes
        // itself after the first pass, so later layouts do not push the containers back down.
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int rootHeight = rootView.getHeight();
                        bottomContainer = ViewUtils.findView(ResultActivity.this, R.id.bottom_container);
                        // Setting Y to the full root height puts the bottom container just below
                        // the visible area; for example, a root of 1800 px gives y 1800.
                        bottomContainer.setY(rootHeight);

                        // Integer math: a root of 1800 px gives y 1200, and 1000 px gives 666
                        // (2000 / 3, rounded down). slideInResult later animates translationY back
                        // to 0, which is the layout position.
                        resultContainer.setY((2 * rootHeight) / 3);

                        // Container initially below the screen
                        Log.d("ResultFragment", "rootHeight = " + rootHeight);

                        rootView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });

        // showResultCards fills resultItems, which onNextClicked reads when a button on the album
        // card is tapped. addResultCard then builds that card and schedules its slide-in.
        showResultCards();
        addResultCard();

        AdsManager.showBannerAds(this, "result", adContainer);
    }

    void onBackClicked(View v) {
        // For a finished album, back also asks MainActivity to switch to its discover tab;
        // otherwise back only closes this screen.
        if (album.isFinished()) {
            EventProvider.post(new CloseToDiscoverEvent());
        }
        finish();
    }

    public void initListeners() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing listeners from the latest fade-in's hand set stops the looping star animation
        // from starting another round after destroy.
        if (handAnimator != null) {
            handAnimator.removeAllListeners();
            handAnimator = null;
        }

        // Pairs with the showBannerAds call in initViews under the same "result" key.
        AdsManager.clearBannerAds("result");
    }

    /**
     * Inflates view_result with attach set to false and then adds it, so its layout params come
     * from resultContainer. A finished album gets a fixed title, a description and two buttons:
     * not-now goes to onNextClicked and continue goes to onDismissClicked. Otherwise the title is
     * the album's result text and the single continue button only closes. In both cases the
     * slide-in starts 300 ms later on the main thread.
     */
    private void addResultCard() {
        View itemView = LayoutInflater.from(this)
                .inflate(R.layout.view_result, resultContainer, false);
        resultContainer.addView(itemView);

        TextView titleView = ViewUtils.findView(itemView, R.id.tv_title);
        TextView descView = ViewUtils.findView(itemView, R.id.tv_desc);
        Button continueButton = ViewUtils.findView(itemView, R.id.btn_continue);
        Button notNowButton = ViewUtils.findView(itemView, R.id.btn_not_now);

        titleView.setTypeface(FontManager.getMediumTypeface());

        if (album.isFinished()) {
            titleView.setText(R.string.awesome);
            descView.setVisibility(View.VISIBLE);
            descView.setTypeface(FontManager.getMediumTypeface());

            notNowButton.setVisibility(View.VISIBLE);
            notNowButton.setOnClickListener(v -> onNextClicked(v));

            continueButton.setOnClickListener(v -> onDismissClicked(v));
        } else {
            titleView.setText(album.getResultNodeString(this));
            // INVISIBLE, unlike GONE, keeps the description's space in the layout, so the card
            // keeps the same height in both branches.
            descView.setVisibility(View.INVISIBLE);

            notNowButton.setVisibility(View.GONE);

            continueButton.setOnClickListener(v -> onCloseClicked(v));
        }

        MainThread.postDelayed(() -> slideInResult(), 300);
    }

    /**
     * With no follow-up cards (the user already rated), this closes to discover. Otherwise the
     * album card slides out, and slideOutResult's end listener advances the flipper.
     */
    void onNextClicked(View v) {
        if (resultItems == null || resultItems.size() == 0) {
            EventProvider.post(new CloseToDiscoverEvent());
            finish();
        } else {
            slideOutResult();
        }
    }

    void onDismissClicked(View v) {
        EventProvider.post(new CloseToDiscoverEvent());
        finish();
    }

    void onCloseClicked(View v) {
        finish();
    }

    /**
     * Only the first item is bound, into result_card1. With an empty list, that card keeps the
     * defaults from its layout.
     */
    private void showResultCards() {
        resultItems = ResultItem.buildItems(this);
        int resultSize = resultItems.size();
        if (resultSize != 0) {
            bindCard(0, ViewUtils.findView(rootView, R.id.result_card1),
                    resultItems.get(0), resultSize);
        }
    }

    /**
     * With exactly one item, the not-now button reads dismiss and closes the screen through
     * onNotNowClicked; with more items, no click listener is set here. For the rate_us type, the
     * star row replaces the action button.
     */
    private void bindCard(int index, View itemView, final ResultItem item, int resultSize) {
        TextView titleView = ViewUtils.findView(itemView, R.id.tv_title);
        TextView descView = ViewUtils.findView(itemView, R.id.tv_desc);
        ImageView iconImage = ViewUtils.findView(itemView, R.id.icon);
        Button actionButton = ViewUtils.findView(itemView, R.id.btn_action);
        Button notNowButton = ViewUtils.findView(itemView, R.id.btn_not_now);
        if (resultSize == 1) {
            notNowButton.setText(R.string.dismiss);
            notNowButton.setOnClickListener(v -> onNotNowClicked(v));
        }

        actionButton.setText(item.getButtonText());
        actionButton.setTextColor(getResources().getColor(item.getColorRes()));

        titleView.setText(item.getTitle());
        titleView.setTypeface(FontManager.getMediumTypeface());
        descView.setText(item.getDescription());
        iconImage.setImageResource(item.getIconRes());

        // Uses equalsIgnoreCase here, while scheduleRateAnimation uses equals; both match the
        // exact "rate_us" value that buildItems sets.
        if (item.getType().equalsIgnoreCase("rate_us")) {
            View starRate = ViewUtils.findView(itemView, R.id.rate_us);
            starRate.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            setupRateStars(starRate);
        }
    }

    /**
     * finish only schedules the teardown, so both posts below still run. CloseToDiscoverEvent
     * reaches MainActivity's tab switch.
     */
    void onNotNowClicked(View v) {
        finish();

        EventProvider.post(new CloseToDiscoverEvent());
        EventProvider.post(new UpdateMeEvent());
    }

    /**
     * Starts the hand animation 500 ms after the flipper lands on a rate_us card; any other type
     * schedules nothing.
     */
    private void scheduleRateAnimation() {
        if (resultItems.get(currentIndex)
                .getType()
                .equals("rate_us")) {
            MainThread.postDelayed(() -> onRateAnimationTick(), 500);
        }
    }

    void onRateAnimationTick() {
        // Skips the animation if the activity began finishing during the 500 ms delay.
        if (!isFinishing()) {
            playStarAnimation();
        }

    }

    /**
     * Keeps the hand, the row and stars 2 to 5 in fields for the animations; star 1 is needed only
     * for its click listener. Each star gets its own StarClickListener, which hands the tapped
     * view to onStarClicked.
     */
    private void setupRateStars(View starRate) {
        handImage = ViewUtils.findView(starRate, R.id.img_hand);
        starLayout = ViewUtils.findView(starRate, R.id.ll_star);

        ImageView star1 = ViewUtils.findView(starRate, R.id.img_star1);
        star2 = ViewUtils.findView(starRate, R.id.img_star2);
        star3 = ViewUtils.findView(starRate, R.id.img_star3);
        star4 = ViewUtils.findView(starRate, R.id.img_star4);
        star5 = ViewUtils.findView(starRate, R.id.img_star5);

        star1.setOnClickListener(new StarClickListener());
        star2.setOnClickListener(new StarClickListener());
        star3.setOnClickListener(new StarClickListener());
        star4.setOnClickListener(new StarClickListener());
        star5.setOnClickListener(new StarClickListener());
    }

    /**
     * First round of the hint loop. X runs from the row's right edge to half a star width left of
     * it. Y runs from below the row (row bottom plus hand height) to the middle of star 5. The
     * hand fades in and shrinks to 80%. Example: right 900, star width 100, top 200, bottom 300,
     * hand height 120 gives X 900 to 850 and Y 420 to 250. When the set ends, stars 2 to 5 fade
     * out over 400 ms.
     */
    private void playStarAnimation() {
        a_2.a("ResultFragment", "TranslateX From = " + starLayout.getRight());
        a_2.a("ResultFragment",
                "TranslateX To = " + (starLayout.getRight() - star5.getWidth() / 2));

        a_2.a("ResultFragment",
                "TranslateY From = " + (starLayout.getBottom() + handImage.getHeight()));
        a_2.a("ResultFragment",
                "TranslateY To = " + (starLayout.getTop() + star5.getHeight() / 2));

        ObjectAnimator animatorX =
                StarAnimators.translationXAnimator(handImage, starLayout.getRight(),
                        starLayout.getRight() - star5.getWidth() / 2);

        ObjectAnimator animatorY = StarAnimators.translationYAnimator(handImage,
                starLayout.getBottom() + handImage.getHeight(),
                starLayout.getTop() + star5.getHeight() / 2);

        ObjectAnimator animatorAlpha = StarAnimators.alphaAnimator(handImage, 0.0f, 1.0f);

        ObjectAnimator handScaleXAnimator = StarAnimators.scaleXAnimator(handImage, 1.0f, 0.8f);
        ObjectAnimator handScaleYAnimator = StarAnimators.scaleYAnimator(handImage, 1.0f, 0.8f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(handScaleXAnimator, handScaleYAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX)
                .with(animatorY)
                .with(animatorAlpha)
                .with(scaleSet);
        // Only star 5's fade carries a listener, so playStarFadeIn starts once per round even
        // though four fades run.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                star2.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .start();
                star3.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .start();
                star4.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .start();
                star5.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                playStarFadeIn();
                            }
                        })
                        .start();
            }
        });
        animatorSet.start();
    }

    private void playStarFadeIn() {
        // Stars 2–5 fade back in one after another, 200 ms each (800 ms total), then the hand move
        // replays. Its end fades the stars out again, which calls this method again, so the cycle
        // repeats until the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorStar2 = ObjectAnimator.ofFloat(star2, "alpha", 0.0f, 1.0f);
        animatorStar2.setDuration(200);
        ObjectAnimator animatorStar3 = ObjectAnimator.ofFloat(star3, "alpha", 0.0f, 1.0f);
        animatorStar3.setDuration(200);
        ObjectAnimator animatorStar4 = ObjectAnimator.ofFloat(star4, "alpha", 0.0f, 1.0f);
        animatorStar4.setDuration(200);
        ObjectAnimator animatorStar5 = ObjectAnimator.ofFloat(star5, "alpha", 0.0f, 1.0f);
        animatorStar5.setDuration(200);

        ObjectAnimator animatorX = StarAnimators.translationXAnimator(handImage, starLayout.getRight(),
                        starLayout.getRight() - star5.getWidth() / 2);

        ObjectAnimator animatorY = StarAnimators.translationYAnimator(handImage,
                starLayout.getBottom() + handImage.getHeight(),
                starLayout.getTop() + star5.getHeight() / 2);

        ObjectAnimator animatorAlpha = StarAnimators.alphaAnimator(handImage, 0.0f, 1.0f);

        ObjectAnimator handScaleXAnimator = StarAnimators.scaleXAnimator(handImage, 1.0f, 0.8f);
        ObjectAnimator handScaleYAnimator = StarAnimators.scaleYAnimator(handImage, 1.0f, 0.8f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(handScaleXAnimator, handScaleYAnimator);

        // A new set replaces this field on every round, so onDestroy can clear listeners only on
        // the newest one. The isDestroyed check at the top stops any round that a star fade
        // triggers after destroy.
        handAnimator = new AnimatorSet();
        handAnimator.play(animatorX)
                .with(animatorY)
                .with(animatorAlpha)
                .with(scaleSet);
        handAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                star2.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .start();
                star3.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .start();
                star4.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .start();
                star5.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                playStarFadeIn();
                            }
                        })
                        .start();
            }
        });

        animatorSet.playSequentially(animatorStar2, animatorStar3, animatorStar4, animatorStar5, handAnimator);
        animatorSet.start();
    }

    /**
     * Star 5 shows a toast and opens this package's store page through a market URL. Stars 1 to 4
     * open RateUsActivity with the count under "rate_us_star" and request code 1; the default of 5
     * covers any other id. Either way, a RateUsEvent is posted and the rated flag is set, so later
     * buildItems calls add no rate card.
     */
    private void onStarClicked(View v) {
        int stars = 0;
        if (v.getId() == R.id.img_star5) {
            Toaster.showToast(R.string.slide_up_and_leave_your_comments);
            AppUtils.openUrl(this, "market://details?id=" + this.getPackageName(),
                    true);
        } else {
            switch (v.getId()) {
                case R.id.img_star1:
                    stars = 1;
                    break;

                case R.id.img_star2:
                    stars = 2;
                    break;

                case R.id.img_star3:
                    stars = 3;
                    break;

                case R.id.img_star4:
                    stars = 4;
                    break;

                default:
                    stars = 5;
                    break;
            }
            Intent intent = new Intent(this, RateUsActivity.class);
            intent.putExtra("rate_us_star", stars);
            startActivityForResult(intent, 1);
        }

        EventProvider.post(new RateUsEvent());
        RateUsPrefs.setRated(true);
    }

    /**
     * Cross-fades a view's background between two colors over 300 ms using a two-layer
     * TransitionDrawable, which replaces whatever background the view had.
     */
    private void transitionBackground(View view, int fromColor, int toColor) {
        ColorDrawable[] colorDrawable = new ColorDrawable[] { new ColorDrawable(fromColor),
                new ColorDrawable(toColor) };

        TransitionDrawable transitionDrawable = new TransitionDrawable(colorDrawable);
        view.setBackgroundDrawable(transitionDrawable);

        transitionDrawable.startTransition(300);
    }

    /**
     * Moves the album card from its two-thirds offset to its layout position while fading to full
     * alpha over 500 ms. About 1.5 s after the slide ends, the bottom container rises, but only if
     * the activity is not finishing at either check.
     */
    final void slideInResult() {
        resultContainer.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(500)
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeAllListeners();
                        if (!isActivityGone()) {
                            MainThread.postDelayed(() -> showBottomIfActive(), 1500);
                        }
                    }

                    void showBottomIfActive() {
                        if (!isActivityGone()) {
                            showBottomContainer();
                        }
                    }
                })
                .start();
    }

    /**
     * Moves the card up by its own height while fading it out over 300 ms; the end handler then
     * advances the flipper. Trace with two items: the first call (firstShow) colors the background
     * from the default to item 0 and flips, leaving currentIndex at 0. The second call moves
     * currentIndex from 0 to 1 and fades from item 0's color to item 1's. Once currentIndex is the
     * last index, later calls flip nothing.
     */
    private void slideOutResult() {
        resultContainer.animate()
                .translationY(-resultContainer.getHeight())
                .alpha(0)
                .setDuration(300)
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isActivityGone()) {
                            return;
                        }

                        if (resultItems.size() == 0) {
                            return;
                        }

                        if (firstShow) {
                            firstShow = false;
                            int fromColor =
                                    getResources().getColor(R.color.result_default_bg);
                            int toColor = getResources().getColor(
                                    resultItems.get(0)
                                            .getColorRes());
                            transitionBackground(rootView, fromColor, toColor);

                            flipper.showNext();
                            scheduleRateAnimation();
                        } else if (currentIndex < resultItems.size() - 1) {
                            int fromColor =
                                    getResources().getColor(resultItems.get(currentIndex)
                                            .getColorRes());
                            currentIndex++;
                            int toColor =
                                    getResources().getColor(resultItems.get(currentIndex)
                                            .getColorRes());
                            transitionBackground(rootView, fromColor, toColor);

                            flipper.showNext();
                            scheduleRateAnimation();
                        }
                    }
                })
                .start();
    }

    /**
     * Sets the bottom container's height to half the root height and slides it to a translationY
     * of half the root height. For example, a root of 1800 px gives height 900 and translation
     * 900, so with a layout top of 0 it fills the lower half. It returns early while finishing, or
     * when a view is missing because initViews stopped early or the layout pass has not run.
     */
    private void showBottomContainer() {
        if (isFinishing() || adContainer == null || bottomContainer == null) {
            return;
        }

        adContainer.setVisibility(View.VISIBLE);
        final float heightRatio = 0.5f;

        FrameLayout.LayoutParams containerParams =
                (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
        containerParams.height = (int) (rootView.getHeight() * (1 - heightRatio));
        bottomContainer.setLayoutParams(containerParams);
        bottomContainer.animate()
                .translationY(rootView.getHeight() * heightRatio)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(400)
                .start();
    }

    private boolean isActivityGone() {
        return isFinishing();
    }

    private class StarClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            onStarClicked(v);
        }
    }

    /**
     * Data for one follow-up card. buildItems is the only code that fills these fields, and it
     * sets all of them except buttonText.
     */
    public static class ResultItem {
        private String title;
        private String description;
        private int iconRes;
        private String type;
        private String buttonText;
        private int colorRes;

        static ArrayList<ResultItem> buildItems(Context context) {
            ArrayList<ResultItem> results = new ArrayList<>();

            // The rate-us card is added only while RateUsPrefs reports not rated, so the list
            // holds zero or one item.
            if (!RateUsPrefs.isRated()) {
                ResultItem rateItem = new ResultItem();
                rateItem.title = context.getString(R.string.result_rate_title);
                rateItem.description = context.getString(R.string.result_rate_desc);
                rateItem.iconRes = R.drawable.ic_result_rate;
                rateItem.type = "rate_us";
                rateItem.colorRes = R.color.result_rate_us_bg;
                results.add(rateItem);
            }

            return results;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getType() {
            return type;
        }

        public String getButtonText() {
            return buttonText;
        }

        public int getColorRes() {
            return colorRes;
        }
    }
}
