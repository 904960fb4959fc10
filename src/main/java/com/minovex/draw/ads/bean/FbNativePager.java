/*
 * Requests three Facebook native ads through a NativeAdsManager and, once they load, inflates a
 * pager layout whose adapter pulls one ad per page. Each page's cover is sized to the item width
 * and capped at a third of the screen height, and the first page also sets the pager's own height.
 * After loading, a Handler message loop moves to the next page every SWITCH_DURATION ms, wrapping
 * around. The adapter records every ad it shows in mNativeAds, and clear later releases those ads.
 * clear also drops the view and stops the loop. Nearly every field is set in init or its load
 * callback, so init must run first.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.common.log.Logger;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.minovex.draw.base.App;

import java.util.ArrayList;

import learntodraw.manga.Cartoons.drawing.R;

public class FbNativePager extends FbNativeBase {

    private NativeAdsManager mFbAdsManager;
    private ArrayList<NativeAd> mNativeAds;
    private ViewPager mFbAdPager;
    private FbNativeAdPagerAdapter mFbAdAdapter;

    /**
     * Pager margin in pixels. onAdsLoaded sets its negative as the page margin, and
     * getCurrentFbAdsItemWidth subtracts it from the item width.
     */
    private int mFbAdMargin;
    private int parentMargin;

    private View nativeAdContainer;

    private static final int SWITCH_DURATION = 3000;
    /**
     * Page the handler last switched to, kept in 0..count-1 by the modulo in handleMessage.
     */
    private int mFbAdCurrentPage = 0;

    private void updateHeight(int coverHeight) {
        updateViewPagerHeight(coverHeight);
    }

    /**
     * Width is the screen width minus the pager's left and right margins, 4/3 of mFbAdMargin and
     * twice parentMargin, using integer math. For example, width 1080, pager margins 0,
     * mFbAdMargin 30 and parentMargin 16 give 1080 - (40 + 32) = 1008. The cast assumes the
     * pager's layout params are FrameLayout.LayoutParams.
     */
    private int getCurrentFbAdsItemWidth() {
        Display display = ((WindowManager) App
            .getAppContext().
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int itemWidth = dm.widthPixels;


        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFbAdPager.getLayoutParams();
        itemWidth = itemWidth - (params.leftMargin + params.rightMargin
                + mFbAdMargin * 4 / 3 + parentMargin * 2);

        return itemWidth;
    }

    /**
     * Scales the cover image's height by itemWidth/coverWidth, then caps it at a third of the
     * screen height. A 1200x628 cover with item width 1008 gives 527, under the 640 cap of a 1920
     * screen. A 1200x1500 cover would give 1260 and be capped to 640. Without a cover image the
     * cap itself is used.
     */
    private int getCurrentFbAdsCoverHeight(NativeAd ad) {

        Display display = ((WindowManager) App.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int maxHeight = dm.heightPixels;


        int coverHeight;

        NativeAd.Image adCoverImage = ad.getAdCoverImage();
        if (adCoverImage == null) {
            coverHeight = maxHeight / 3;
        } else {
            int coverWidth = adCoverImage.getWidth();
            int coverImageHeight = adCoverImage.getHeight();

            int itemWidth = getCurrentFbAdsItemWidth();
            coverHeight = (int) ((double) itemWidth / coverWidth * coverImageHeight);

            coverHeight = Math.min(coverHeight, maxHeight / 3);
        }

        return coverHeight;
    }

    /**
     * Pager height is the title container dimension plus the cover, so a 100 px title and a 527 px
     * cover give 627.
     */
    private void updateViewPagerHeight(int coverHeight) {
        int titleContainerHeight = App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.fb_ad_titlecontainer_height);
        ViewGroup.LayoutParams params = mFbAdPager.getLayoutParams();
        coverHeight = titleContainerHeight + coverHeight;
        params.height = coverHeight;
        mFbAdPager.setLayoutParams(params);
    }


    @Override
    protected void init(final Context context, final ViewGroup viewGroup) {
        // Both margins are read before loading, because the width and cover calculations need them
        // once pages are built.
        mFbAdMargin = App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.fb_ad_pager_margin);
        parentMargin = App.getAppContext().getResources().getDimensionPixelOffset(R.dimen.fb_ad_parent_margin);

        mNativeAds = new ArrayList<>();
        Logger.debug("ads", "init mFbAdsManager AdsManager.getNativeFbId() = " + adUnitId);
        mFbAdsManager = new NativeAdsManager(context, adUnitId, 3);
        mFbAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdError(AdError error) {
                Logger.error("ads", "error code:" + error.getErrorCode() + " " + "msg:" + error.getErrorMessage());
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailed(FbNativePager.this);
                }
            }

            @Override
            public void onAdsLoaded() {
                Logger.debug("ads", "on fb native ad loaded");
                // clear() nulls mNativeAds, so a load that finishes after clear stops here without
                // building any views.
                if (viewGroup == null || mNativeAds == null) {
                    Logger.warn("ads", "viewGroup = " + viewGroup + " mNativeAds = " + mNativeAds);
                    return;
                }

                // Inflated with no parent. getAdView returns this container.
                nativeAdContainer = LayoutInflater.from(context).inflate(R.layout.ad_facebook_native_pager, null);

                mFbAdPager = nativeAdContainer.findViewById(R.id.fb_ads_pager);
                // The limit of five exceeds the ads requested, so built pages stay alive instead
                // of being rebuilt. A rebuild would call nextNativeAd again.
                mFbAdPager.setOffscreenPageLimit(5);
                mFbAdPager.setPageMargin(-mFbAdMargin);
                // The adapter is created once. notifyDataSetChanged makes the pager query getCount
                // again and, through POSITION_NONE, rebuild its pages.
                if (mFbAdAdapter == null) {
                    mFbAdAdapter = new FbNativeAdPagerAdapter();
                    mFbAdPager.setAdapter(mFbAdAdapter);
                }
                mFbAdAdapter.notifyDataSetChanged();

                onAdLoaded(viewGroup);
                // The first automatic page switch comes one SWITCH_DURATION after the ads load.
                mHandler.sendEmptyMessageDelayed(MSG_SWITCH_CURRENT_PAGE, SWITCH_DURATION);
            }
        });
        mFbAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }

    @Override
    public void clear() {
        // Each ad is released once, and mNativeAds is then nulled, even while still empty, so later
        // load callbacks stop at the guard in onAdsLoaded.
        if (mNativeAds != null) {
            for (int i = 0; i < mNativeAds.size(); i++) {
                NativeAd nativeAd = mNativeAds.get(i);
                if (nativeAd != null) {
                    super.clearAd(nativeAd);
                }
            }

            mNativeAds.clear();
            mNativeAds = null;
        }

        // After clear, getAdView returns null.
        nativeAdContainer = null;
        // Removing the pending message ends the rotation, because handleMessage only continues by
        // scheduling its own next message.
        mHandler.removeMessages(MSG_SWITCH_CURRENT_PAGE);
    }

    @Override
    public View getAdView() {
        return this.nativeAdContainer;
    }

    private static final int MSG_SWITCH_CURRENT_PAGE = 1;

    // Advances the pager to the next ad every SWITCH_DURATION ms, wrapping around
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SWITCH_CURRENT_PAGE) {
                // Does nothing before the pager exists or while it has no pages. This also avoids
                // a modulo by zero below.
                if (mFbAdPager == null || mFbAdAdapter.getCount() <= 0) {
                    return;
                }

                // With 3 pages and current page 2, the increment gives 3, and 3 % 3 wraps back to
                // 0.
                mFbAdCurrentPage++;
                mFbAdCurrentPage = mFbAdCurrentPage % mFbAdAdapter.getCount();
                mFbAdPager.setCurrentItem(mFbAdCurrentPage, true);
                // Reschedules itself, so the rotation runs until clear removes the message.
                mHandler.sendEmptyMessageDelayed(MSG_SWITCH_CURRENT_PAGE, SWITCH_DURATION);
            }
        }
    };

    /**
     * The page count comes from the manager's unique ad count, and each instantiateItem takes the
     * manager's next ad.
     */
    private class FbNativeAdPagerAdapter extends PagerAdapter {

        /**
         * Last computed cover height, shared by all pages and overwritten on each page built.
         */
        private int coverHeight;

        @Override
        public int getCount() {
            // Reports 0 until init has created the manager.
            return mFbAdsManager == null ? 0 : mFbAdsManager.getUniqueNativeAdCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View fbAdLayout = LayoutInflater.from(App.getAppContext()).inflate(R.layout.ad_facebook_native_item, container, false);

            // When the manager returns no ad, the inflated layout is returned without being added
            // to the container.
            NativeAd nativeAd = mFbAdsManager.nextNativeAd();
            if (nativeAd != null) {

                coverHeight = getCurrentFbAdsCoverHeight(nativeAd);

                // Only page 0 sets the pager height, so every page uses the first ad's height.
                if(position == 0) {
                    updateHeight(coverHeight);
                }

                FbNativeBase.inflateFbAd(nativeAd, fbAdLayout, App.getAppContext(), getCurrentFbAdsItemWidth(), coverHeight);
                // The ad is recorded so clear can release it, and ad events go to this pager.
                mNativeAds.add(nativeAd);
                nativeAd.setAdListener(FbNativePager.this);
                container.addView(fbAdLayout);
            }

            return fbAdLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and recreate every page.
            return POSITION_NONE;
        }
    }

}
