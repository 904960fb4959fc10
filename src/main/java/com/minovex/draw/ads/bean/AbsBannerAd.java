/*
 * Base for ads shown as a view inside a caller's ViewGroup. The first showAds call has the
 * subclass build and load its platform view. The subclass load callback then calls onAdLoaded,
 * which marks the ad loaded, tells the listener and attaches the view to the group. Later showAds
 * calls attach the existing view directly. The group's tag records which ad currently fills it, so
 * ads that share a group can compete by placement and priority, and detach pulls the view out of
 * whatever parent holds it.
 */
package com.minovex.draw.ads.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.common.log.Logger;

public abstract class AbsBannerAd extends AbsAd {

    /**
     * Set only in onAdLoaded and never reset here, so attach refuses to run until the first
     * successful load.
     */
    private boolean mAdsLoaded = false;


    protected abstract void init(Context context, final ViewGroup group);

    public abstract void clear();

    public abstract View getAdView();


    protected void onAdLoaded(final ViewGroup group) {
        Logger.debug(TAG, placementKey+" "+adUnitPlatform+" "+adUnitType+" loaded  " + group);
        this.mAdsLoaded = true;

        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
        attach(group);
    }


    /**
     * Returns true whether the ad was only requested or actually attached. If the view has not
     * loaded yet, attach logs and returns, and the later load callback attaches it instead.
     */
    public boolean showAds(Context context, final ViewGroup group) {

        if (getAdView() == null) {
            init(context, group);
        } else {
            attach(group);
        }
        return true;
    }

    private void attach(final ViewGroup group) {
        Logger.error(TAG,"try to attach "+adUnitType+" "+adUnitPlatform+" "+placementKey);
        if (!mAdsLoaded) {
            Logger.error(TAG, "ad not loaded");
            return;
        }

        View adsView = getAdView();
        if (adsView == null) {
            Logger.error(TAG,"adview is null");
            return;
        }

        // A tag from another placement blocks this ad, and so does another ad of the same placement
        // with equal or higher priority. Only a strictly lower priority ad is replaced, and a tag
        // naming this ad itself, left by its clear, is replaced too. A tag that is not an AbsAd
        // throws ClassCastException.
        if (group.getTag() != null) {

            AbsAd attachedAd = (AbsAd) group.getTag();
            if(!attachedAd.placementKey.equals(placementKey)){
                Logger.error(TAG,placementKey+" try to attach "+adUnitType+", and "
                        +attachedAd.placementKey+" attached");
                return;
            }

            if(attachedAd != this && attachedAd.adUnitPriority >= adUnitPriority){
                Logger.error(TAG,placementKey+" try to attach "+adUnitType+", and "+attachedAd.adUnitPlatform
                        +" priority is higher: "+attachedAd.adUnitPriority+ ", current priority is:"+adUnitPriority);
                return;
            }

            Logger.error(TAG,"lower ads found:"+attachedAd.adUnitPriority +" platform:"+attachedAd.adUnitPlatform);
        }


        // The view is removed from any earlier parent before addView, because Android throws
        // IllegalStateException when adding a child that already has a parent.
        detach();

        Logger.error(TAG, "=====================attach "+adUnitType+" "+adUnitPlatform+" placementid:"+adUnitId,new Throwable());
        // Clears whatever the group showed before, including another ad's view, so that only this
        // ad remains.
        group.removeAllViews();
        group.addView(adsView);
        group.setVisibility(View.VISIBLE);
        // Records this ad as the group's occupant for the placement and priority checks above.
        group.setTag(this);

        if (mAdListener != null) {
            mAdListener.onAdShown(this);
        }

        Logger.error(TAG, "=========================attach end==========================");
    }

    /**
     * Package-private, called by subclass clear methods as well as by attach. It does nothing when
     * the view is null or has no parent.
     */
    void detach() {

        Logger.error(TAG, "try to detach "+adUnitType+" "+adUnitPlatform);

        View adView = getAdView();

        if (adView == null) return;

        ViewParent parent = adView.getParent();
        if (parent == null) return;

        Logger.error(TAG, "detach "+adUnitType+" "+adUnitPlatform);

        ((ViewGroup) parent).removeView(adView);
    }


}
