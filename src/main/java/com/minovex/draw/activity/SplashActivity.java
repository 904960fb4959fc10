/*
 * Shows a splash screen that tries to display a splash ad and then opens MainActivity, passing on
 * the launching intent's action and extras. onCreate initializes the tracking SDK and, on the
 * first launch in the process, the ads manager, then calls loadSplashAd directly or through
 * handler message 1. A shown ad cancels timeout message 2; a closed ad or a failed show leads to
 * goToMain, while a timeout first tries an interstitial. The static listener and isAdShowing flag
 * outlive each instance, so the listener is rebound in onCreate and cleared in finish and
 * onDestroy.
 */
package com.minovex.draw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.common.log.LogUtil;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.ads.EmptyAdListener;
import com.minovex.draw.ads.bean.AbsAd;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.base.App;
import com.minovex.draw.notification.FloatWindowService;
import com.minovex.draw.util.Analytics;
import com.tracking.SdkInitializer;

import learntodraw.manga.Cartoons.drawing.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static, so one listener serves every SplashActivity instance; its activity field points at
     * whichever instance last ran onCreate, or is null after finish or onDestroy.
     */
    private static SplashAdListener adListener = new SplashAdListener();
    /**
     * Set in onAdShown and cleared in onAdClosed; while true, canShowAd refuses another splash
     * ad.
     */
    private static boolean isAdShowing = false;

    /**
     * Built with the default constructor, so messages run on the thread that creates the activity;
     * what 1 retries the splash load and what 2 handles the ad wait running out.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //管理引导页广告的时机：广告没加载到，直接跳转到home页
                // 广告展示失败，直接跳转到home页
                case 1:
                    loadSplashAd();
                    break;
                //开屏广告展示超时，直接跳转到home页
                case 2:
                    // When no splash ad appeared within the wait, an interstitial for the splashV2
                    // slot is tried with the same listener; only if that also fails does the app
                    // move on at once.
                    if(!AdsManager.showInterAds("splashV2", adListener)){
                        goToMain();
                    }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adListener.setActivity(this);

        String action = getIntent().getAction();
        if(!TextUtils.isEmpty(action) && action.equals("notification")){
            Analytics.logEvent("open_splash_from_notification");
        }

        SdkInitializer.getInstance().init(App.getAppContext(), "YOUR_DEV_KEY");

        // Ads are initialized once per process; later launches skip initialization and load the
        // splash ad after a 100 ms delay via message 1.
        if(!App.isAdsInitialized()){
            AdsManager.init();
            App.setAdsInitialized(true);
            loadSplashAd();
        } else {
            handler.sendEmptyMessageDelayed(1, 100);
        }
        FloatWindowService.stopFloatWindow(this);
    }

    private void loadSplashAd(){
        LogUtil.d("ads", "onAdConfigFinished splash view");

        // On success a timeout of splashAdWaitTime ms is armed; onAdShown cancels it, otherwise
        // message 2 fires the fallback.
        if(AdsManager.showSplashAd(this, adListener)){
            //显示广告之后，没有调用onAdShown，就保持等待状态
            //等待广告展示，或者超时
            handler.sendEmptyMessageDelayed(2, AdsConfig.getInstance().splashAdWaitTime);
        } else {
            goToMain();
        }

    }


    private static class SplashAdListener extends EmptyAdListener {

        SplashActivity activity = null;

        @Override
        public void onAdLoaded(AbsAd ad) {
            LogUtil.d("ads", "splash ad loaded");
        }

        @Override
        public void onAdShown(AbsAd ad) {
            LogUtil.d("ads", "splash ad opening");
            isAdShowing = true;

            AdsManager.shownSplashPlatform = ad.adUnitPlatform;
            AdsManager.onInterAdShown(ad.adUnitPlatform);

            //展示广告之后，停止超时后直接跳转的逻辑
            if(activity != null) {
                // Cancels the pending timeout so a shown ad is not followed by the interstitial
                // fallback or an early jump to MainActivity.
                activity.handler.removeMessages(2);
            }
        }

        @Override
        public void onAdLoadFailed(AbsAd ad) {
            LogUtil.d("ads", "splash ad load failed");
        }

        @Override
        public void onAdClicked(AbsAd ad) {
            LogUtil.d("ads", "splash ad clicked");
        }

        @Override
        public void onAdClosed(AbsAd ad) {
            isAdShowing = false;

            if (activity != null) {
                activity.goToMain();
            } else {
                // No activity is attached, so MainActivity is started from the application
                // context, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(App.getAppContext(), MainActivity.class);
                App.getAppContext().startActivity(intent);
            }
            LogUtil.d("ads", "splash ad closed");
        }

        @Override
        public boolean canShowAd(AbsAd ad) {
            // Returns true only when no splash ad is on screen, an unfinished activity is
            // attached, and first-time ads are not disabled.
            if (isAdShowing) {
                LogUtil.w("ads", "splash ad already shown");
            } else if (activity == null || activity.isFinishing()) {
                LogUtil.w("ads", "activity is finished");
            } else {
                if (AdsManager.isFirstTimeAdsDisabled()) {
                    LogUtil.w("ads", "do not show splash ad for the first time");
                } else {
                    return true;
                }
            }

            return false;
        }


        void clearActivity() {
            activity = null;
        }

        void setActivity(SplashActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Detaching here as well as in onDestroy makes later ad callbacks see a null activity as
        // soon as the screen starts closing.
        adListener.clearActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adListener.clearActivity();
    }

    private void goToMain() {
        // The isFinishing check stops a second launch when more than one path, such as a failed
        // load, the timeout, or onAdClosed, reaches this method.
        if (!isFinishing()) {
            LogUtil.d("ads", "SplashActivity is finishing");
            Intent intent = new Intent(this, MainActivity.class);
            if(getIntent() != null) {
                intent.setAction(getIntent().getAction());
                intent.putExtras(getIntent());
            }
            startActivity(intent);
            finish();
        }
    }


}
