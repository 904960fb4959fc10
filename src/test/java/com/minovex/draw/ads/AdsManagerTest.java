/*
 * Exercises AdsManager against the bundled remote config or against JSON assembled with placement
 * and unit, which RemoteConfigs serves as if a remote service had sent it. applyRemote loads a
 * config and applies it again. Each test then asks for banners, interstitials or the splash ad,
 * and checks the FrameLayout it was given and the events the recorder collected. Network failures
 * are fed in through reflection on the ad objects' listeners. Background work is waited for with
 * awaitUntil or with timed main-looper idles. Because the managers are static, setUp and tearDown
 * both restore the bundled config.
 */
package com.minovex.draw.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdsManager;
import com.minovex.draw.ads.bean.AbsAd;
import com.minovex.draw.ads.bean.AbsBannerAd;
import com.minovex.draw.ads.bean.AbsInterAd;
import com.minovex.draw.ads.bean.AdmobBanner;
import com.minovex.draw.ads.bean.FbBanner;
import com.minovex.draw.ads.bean.MinovexInter;
import com.minovex.draw.ads.config.AdsConfig;
import com.minovex.draw.base.RemoteConfig;
import com.minovex.draw.base.RemoteConfigs;
import com.minovex.draw.util.Prefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The ad placements that AdsManager builds from the config and shows. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Global house-ad block shared by the JSON configs below; its image path names an asset the
     * tests expect not to load, and its package is the one later installed to make the house ad
     * stand down.
     */
    private static final String HOUSE = "\"minovexAdsConfig\":{\"packageName\":\"com.example.housead\","
            + "\"imageUrl\":\"file:///android_asset/ad/missing.jpg\",\"duration\":5000}";

    private Context app;
    /**
     * Outcomes the recorder heard, in order, as a verb plus platform such as "shown admob"; loads
     * are counted apart, so a load never appears in this list.
     */
    private final List<String> events = new ArrayList<>();
    private int loads;
    /**
     * Listener handed to AdsManager calls; it fills events and loads, and its other callbacks keep
     * EmptyAdListener's behaviour.
     */
    private final AdEventListener recorder = new EmptyAdListener() {
        @Override
        public void onAdLoaded(AbsAd ad) {
            loads++;
        }

        @Override
        public void onAdShown(AbsAd ad) {
            events.add("shown " + ad.adUnitPlatform);
        }

        @Override
        public void onAdLoadFailed(AbsAd ad) {
            events.add("failed " + ad.adUnitPlatform);
        }

        @Override
        public void onAdClosed(AbsAd ad) {
            events.add("closed " + ad.adUnitPlatform);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Frame callbacks wait for the test to advance the main looper.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Starts every test from the bundled config, whatever an earlier test in this JVM left
        // behind.
        applyRemote(null);
    }

    /** AdsManager and AdsConfig are statics that outlive the test: leave them with the bundled config. */
    @After
    public void tearDown() throws Exception {
        applyRemote(null);
    }

    @Test
    public void remoteConfigBuildsThePlacementsAndTheHomeBannerShowsTheBestUnit() {
        // Under the bundled config, every known placement key is expected to be enabled.
        for (String key : AdsManager.placementKeys) {
            assertTrue(key, AdsConfig.getInstance().getAdPositionInfo(key).placementEnable);
        }
        FrameLayout container = new FrameLayout(app);
        // The home placement's best unit in the bundled config is the fb banner; the container's
        // tag records which ad owns it, and its single child is that ad's view.
        assertTrue(AdsManager.showBannerAds(app, "home", container));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AbsBannerAd shown = (AbsBannerAd) container.getTag();
        assertEquals("fb", shown.adUnitPlatform);
        assertEquals(1, container.getChildCount());
        assertSame(shown.getAdView(), container.getChildAt(0));

        // Clearing removes the view from the container.
        AdsManager.clearBannerAds("home");
        assertEquals(0, container.getChildCount());

        // Shown again in the same container, the reloaded banner takes it back.
        AdsManager.showBannerAds(app, "home", container);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertShows(container, shown);
    }

    @Test
    public void configDropsUnknownPlacementsAndUnitsAndSortsByPriority() throws Exception {
        // home is enabled only by "TRUE" in capitals; elsewhere is not a known key; step mixes a
        // minovex interstitial (priority 1), an admob banner (3), an fb video (2) and an unknown
        // platform (4).
        applyRemote("{\"globalAdsConfig\":{\"interAdSequence\":\"fb,admob\"}," + HOUSE + ",\"placementAdsConfig\":["
                + placement("home", "TRUE", unit(1, "fb", "banner"))
                + "," + placement("elsewhere", "true", unit(1, "fb", "banner"))
                + "," + placement("step", "true", unit(1, "minovex", "minovex_inter") + "," + unit(3, "admob", "banner")
                + "," + unit(2, "fb", "video") + "," + unit(4, "other", "banner")) + "]}");

        // The test expects the capitalised flag not to enable home, so no banner is offered.
        assertFalse(AdsManager.showBannerAds(app, "home", new FrameLayout(app)));
        assertNull(AdsConfig.getInstance().getAdPositionInfo("elsewhere"));
        // result appears nowhere in this config, so it has no banner either.
        assertFalse(AdsManager.showBannerAds(app, "result", new FrameLayout(app)));
        List<AbsAd> step = AdsConfig.getInstance().getAdPositionInfo("step").optionAdUnit;
        // Of step's four units only two survive, since the fb video and the unknown platform are
        // dropped, and they sort highest priority number first: admob (3) before minovex (1).
        assertEquals(2, step.size());
        assertTrue(step.get(0) instanceof AdmobBanner);
        assertEquals("admob_unit_3", step.get(0).adUnitId);
        // The minovex unit takes its image from the global minovexAdsConfig block, not from its
        // own unit entry.
        assertEquals("file:///android_asset/ad/missing.jpg", ((MinovexInter) step.get(1)).imageUrl);
        // The comma-separated sequence is split into one platform per entry.
        assertArrayEquals(new String[] {"fb", "admob"}, AdsConfig.getInstance().interAdSequence);
    }

    @Test
    public void bannerFallsBackToTheNextUnitWhenOneFails() throws Exception {
        // home lists minovex (3) ahead of admob (2), and step lists fb (2) ahead of minovex (1),
        // so the house ad is tried first on home and last on step.
        applyRemote("{\"globalAdsConfig\":{}," + HOUSE + ",\"placementAdsConfig\":["
                + placement("home", "true", unit(3, "minovex", "minovex_inter") + "," + unit(2, "admob", "banner"))
                + "," + placement("step", "true", unit(2, "fb", "banner") + "," + unit(1, "minovex", "minovex_inter"))
                + "]}");
        // The house ad's image is missing, so Glide fails to load it and the admob unit is tried.
        AbsBannerAd admob = (AbsBannerAd) AdsConfig.getInstance().getAdPositionInfo("home").optionAdUnit.get(1);
        FrameLayout container = new FrameLayout(app);
        AdsManager.showBannerAds(app, "home", container, recorder);
        // The admob view appears only after the failed image load has run off the main thread and
        // handed its result over.
        awaitUntil(() -> admob.getAdView() != null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertShows(container, admob);
        // The failed house ad is not reported to the caller, because a later unit was still left;
        // only the admob show is reported, and it counted as one load.
        assertEquals(Arrays.asList("shown admob"), events);
        assertEquals(1, loads);

        // The network has no fb ad, the house ad fails next, and being the last unit the caller hears of it.
        events.clear();
        AdsManager.showBannerAds(app, "step", new FrameLayout(app), recorder);
        // Only the fb unit's load is failed by hand; the minovex unit then fails on its own
        // missing image.
        networkError((FbBanner) AdsConfig.getInstance().getAdPositionInfo("step").optionAdUnit.get(0));
        awaitUntil(() -> !events.isEmpty());
        // Only the last unit's failure reaches the caller; fb's failure before it does not.
        assertEquals(Arrays.asList("failed minovex"), events);

        // With the advertised app installed the house ad has nothing to show, says so, and the admob unit is next.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.housead";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // Registers the house ad's package as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        events.clear();
        FrameLayout other = new FrameLayout(app);
        AdsManager.showBannerAds(app, "home", other, recorder);
        // This is checked without idling: the house ad declines at once, and the same admob banner
        // object takes the new container.
        assertShows(other, admob);
        assertEquals(Arrays.asList("shown admob"), events);
    }

    @Test
    public void nativePagerReportsAFailedLoadAndIgnoresOneAfterClear() throws Exception {
        applyRemote("{\"globalAdsConfig\":{}," + HOUSE + ",\"placementAdsConfig\":["
                + placement("home", "true", unit(1, "fb", "native")) + "]}");
        FrameLayout container = new FrameLayout(app);

        // Cleared before its ads arrive, the pager stays empty when they do.
        AdsManager.showBannerAds(app, "home", container, recorder);
        AdsManager.clearBannerAds("home");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, container.getChildCount());
        assertTrue(events.isEmpty());

        // The network has no native ads: the caller hears of it.
        AdsManager.showBannerAds(app, "home", container, recorder);
        // Reaches the fb native unit's NativeAdsManager and its listener by reflection to report a
        // no-fill error directly.
        Object manager = field(AdsConfig.getInstance().getAdPositionInfo("home").optionAdUnit.get(0), "mFbAdsManager");
        ((NativeAdsManager.Listener) field(manager, "listener")).onAdError(new AdError(1001, "No fill"));
        // The failure reaches the recorder without any looper idle.
        assertEquals(Arrays.asList("failed fb"), events);
    }

    @Test
    public void higherPriorityBannerReplacesALowerOneOfItsPlacementOnly() throws Exception {
        // In the bundled config home's units are ordered fb, admob, house, and step's first unit
        // is another fb banner.
        List<AbsAd> home = AdsConfig.getInstance().getAdPositionInfo("home").optionAdUnit;
        AbsBannerAd fb = (AbsBannerAd) home.get(0), admob = (AbsBannerAd) home.get(1), house = (AbsBannerAd) home.get(2);
        AbsBannerAd stepFb = (AbsBannerAd) AdsConfig.getInstance().getAdPositionInfo("step").optionAdUnit.get(0);
        FrameLayout container = new FrameLayout(app);

        // Shows units directly, bypassing the fallback chain, to see which one may take a
        // container that is already owned.
        house.showAds(app, container);
        awaitUntil(() -> container.getTag() == house);
        admob.showAds(app, container);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertShows(container, admob);
        // Neither the lower house ad nor a unit of another placement, even a top-ranked fb one,
        // displaces admob.
        house.showAds(app, container);
        stepFb.showAds(app, container);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertShows(container, admob);
        // home's own higher-ranked fb unit does displace admob.
        fb.showAds(app, container);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertShows(container, fb);
    }

    @Test
    public void interstitialsRotateByPlatformKeepTheGapAndReload() {
        // Both values are static and may hold what an earlier test left, so the rotation restarts
        // at its first entry and shownSplashPlatform is emptied.
        AdsConfig.getInstance().interAdSequenceIndex = 0;
        AdsManager.shownSplashPlatform = "";
        assertTrue(AdsManager.requestInterAds(app));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // drawStepSwitchV2 ranks fb first, but the sequence "admob,fb" gives admob the first turn.
        assertTrue(AdsManager.showInterAds("drawStepSwitchV2", recorder));
        // A second show straight after the first is refused, even for another placement, because
        // the minimum gap since the last interstitial has not passed.
        assertFalse(AdsManager.showInterAds("toDrawV2", recorder));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Moves the stored time 31 seconds back, so the next show falls past the gap.
        lastInterShownSecondsAgo(31);
        assertTrue(AdsManager.showInterAds("drawStepSwitchV2", recorder));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        lastInterShownSecondsAgo(31);
        // Past the sequence the best ready unit shows: the fb unit, loaded again after closing.
        assertTrue(AdsManager.showInterAds("drawStepSwitchV2", recorder));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("shown admob", "closed admob", "shown fb", "closed fb", "shown fb", "closed fb"),
                events);
        // Each unit is ready again after its show, so closing leads to a reload.
        for (AbsAd ad : AdsConfig.getInstance().getAdPositionInfo("drawStepSwitchV2").optionAdUnit) {
            assertTrue(ad.adUnitPlatform, ((AbsInterAd) ad).isAdsReady());
        }
    }

    @Test
    public void splashAdShowsTheBestUnitOnce() {
        // The splash picks the highest-ranked unit, fb, and it both shows and closes within the
        // idle.
        assertTrue(AdsManager.showSplashAd(app, recorder));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("shown fb", "closed fb"), events);
    }

    @Test
    public void countryBlacklistTurnsAllAdsOff() throws Exception {
        // Starts from the bundled adConfig and adds a blacklist keyed by the device's country
        // code.
        JSONObject config = new JSONObject(RemoteConfig.getInstance().getConfigValue("adConfig"));
        String country = app.getResources().getConfiguration().locale.getCountry();
        // The blacklist is stored as a JSON string inside the config, not as a nested object; this
        // country maps to "false" and the default key to "true".
        config.put("adConfigCountryBlackList", new JSONObject().put(country, "false").put("default", "true").toString());
        FrameLayout container = new FrameLayout(app);
        applyRemote(config.toString());
        // With ads off, every entry point returns false and nothing is shown or reported.
        assertFalse(AdsManager.showBannerAds(app, "home", container));
        assertFalse(AdsManager.requestInterAds(app));
        assertFalse(AdsManager.showInterAds("switchV2"));
        assertFalse(AdsManager.showSplashAd(app, recorder));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0, container.getChildCount());
        assertTrue(events.isEmpty());

        // A config whose blacklist lets this country have ads turns them on again.
        applyRemote(null);
        assertTrue(AdsManager.showBannerAds(app, "home", container));
    }

    /** Loads the remote config (the bundled one for null) and applies its "adConfig" as MainActivity does. */
    private void applyRemote(String adConfig) throws Exception {
        // null loads from the app's own context, so the bundled remote_config.json is read;
        // otherwise the text is wrapped as an adConfig member in a context whose assets hold only
        // that file.
        RemoteConfigs.load(adConfig == null ? app : RemoteConfigs.withRemoteConfig("{\"adConfig\":" + adConfig + "}"));
        AdsManager.init();
        AdsManager.applyAdConfig();
    }

    private static String placement(String key, String enable, String units) {
        // Builds one placement entry; enable is passed as text, so a test can try values other
        // than "true".
        return "{\"placementKey\":\"" + key + "\",\"placementEnable\":\"" + enable + "\",\"optionAdUnits\":[" + units + "]}";
    }

    private static String unit(int priority, String platform, String type) {
        // For example, unit(3, "admob", "banner") yields the id "admob_unit_3".
        return "{\"adUnitPriority\":" + priority + ",\"adUnitPlatform\":\"" + platform + "\",\"adUnitType\":\"" + type
                + "\",\"adUnitId\":\"" + platform + "_unit_" + priority + "\"}";
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so the field must be
        // declared there and not inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Reports an error to the listener the fb banner gave its AdView, as the network would. */
    private static void networkError(FbBanner banner) throws Exception {
        ((AdListener) field(banner.getAdView(), "listener")).onError(null, new AdError(1001, "No fill"));
    }

    /** The app's clock is the machine's: move the remembered time of the last interstitial back instead. */
    private static void lastInterShownSecondsAgo(int seconds) {
        // Multiplying by 1000L keeps the product in long arithmetic; 31 gives 31000 ms before now.
        Prefs.putLong("last_interstitial_ad_showing", System.currentTimeMillis() - seconds * 1000L);
    }

    private static void assertShows(FrameLayout container, AbsBannerAd ad) {
        // The tag names the owning ad, and the container must hold exactly that ad's view.
        assertSame(ad, container.getTag());
        assertEquals(1, container.getChildCount());
        assertSame(ad.getAdView(), container.getChildAt(0));
    }

    /** Lets background work (Glide's image load) finish and reach the main thread. */
    private static void awaitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up after 1000 rounds of 5 ms, about 5 seconds, and then fails through the final
        // assert.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
