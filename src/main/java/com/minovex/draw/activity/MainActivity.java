/*
 * Hosts the three-tab main screen: a ViewPager fed by an inner FragmentPagerAdapter that holds the
 * home, discover and me fragments, with a sliding tab strip bound to the pager. onCreate stores
 * the saved Bundle before initViews runs, because createAdapter reads that Bundle to reuse the
 * fragment instances that onSaveInstanceState stored under each fragment's class name. The
 * activity registers with the event bus in onCreate and unregisters in onDestroy, so a
 * CloseToDiscoverEvent posted elsewhere moves the pager to page 1. Startup also schedules two
 * reminder alarms, calls a notification tracker, applies the ad config and requests an
 * interstitial ad.
 */
package com.minovex.draw.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.minovex.draw.activity.fragment.DiscoverFragment;
import com.minovex.draw.activity.fragment.HomeFragment;
import com.minovex.draw.activity.fragment.MeFragment;
import com.minovex.draw.ads.AdsManager;
import com.minovex.draw.base.App;
import com.minovex.draw.base.BaseToolbarActivity;
import com.minovex.draw.event.CloseToDiscoverEvent;
import com.minovex.draw.event.EventProvider;
import com.minovex.draw.notification.alarm.AfternoonReminder;
import com.minovex.draw.notification.alarm.EveningReminder;
import com.minovex.draw.util.NotificationTracker;

import java.util.ArrayList;
import java.util.List;

import learntodraw.manga.Cartoons.drawing.R;

public class MainActivity extends BaseToolbarActivity {
    /**
     * ButterKnife.bind in initViews fills these two fields through MainActivity_ViewBinding; they
     * stay null until that call.
     */
    @BindView(R.id.tab_layout) SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    /**
     * The Bundle passed to onCreate, kept so createAdapter can restore fragments from it; it is
     * null on a fresh start.
     */
    private Bundle savedState;

    /**
     * The fragments are kept as fields so that onSaveInstanceState stores the same objects the
     * adapter serves to the pager.
     */
    private HomeFragment homeFragment;
    private DiscoverFragment discoverFragment;
    private MeFragment meFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must be set before initViews, which passes it to createAdapter.
        savedState = savedInstanceState;
        // onDestroy undoes this registration; while it is active, onSwitchToDiscover receives
        // every posted CloseToDiscoverEvent.
        EventProvider.getInstance()
                .register(this);

        initViews();
        initServices();

        // The config is applied first, then an interstitial is requested with the application
        // context rather than with this activity.
        AdsManager.applyAdConfig();
        AdsManager.requestInterAds(App.getAppContext());
    }

    public void initViews() {
        // Binds mTabLayout and mViewPager, so it must come before any use of those fields below.
        ButterKnife.bind(this);

        setupToolbar(true);
        setToolbarTitleRes(R.string.app_name_main_title);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        TabPagerAdapter adapter = createAdapter(savedState);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps all three fragments alive whichever tab is shown,
        // so switching tabs never tears down a neighbouring page.
        mViewPager.setOffscreenPageLimit(2);

        // Of the three callbacks, only onPageSelected does anything. Each call asks AdsManager for the
        // "switchV2" interstitial.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AdsManager.showInterAds("switchV2");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTabLayout.setTabSpaceEqual(true);
        mTabLayout.setTabPadding(0);

        // The tab strip takes its tabs and their titles from the adapter set on the pager above,
        // so the adapter has to be in place first.
        mTabLayout.setViewPager(mViewPager);

    }

    public void initServices() {
        // Both reminders are scheduled on every onCreate, including each recreation, and each call
        // gets a null second argument.
        AfternoonReminder.getInstance()
                .scheduleAlarm(this, null);

        EveningReminder.getInstance()
                .scheduleAlarm(this, null);

        NotificationTracker.track(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate, so the bus stops delivering events to this
        // destroyed instance.
        EventProvider.getInstance()
                .unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A fragment is stored only while it is attached; putFragment keys it by its class name,
        // the same key createAdapter reads back.
        if (homeFragment != null && homeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, HomeFragment.class
                    .getName(), homeFragment);
        }

        if (discoverFragment != null && discoverFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, DiscoverFragment.class
                    .getName(), discoverFragment);
        }

        if (meFragment != null && meFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, MeFragment.class
                    .getName(), meFragment);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case R.id.menu_about:
                AboutActivity.start(this);
                // Consume the event
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * The event bus calls this when a CloseToDiscoverEvent is posted. Index 1 is the discover
     * page, the second fragment added in createAdapter. The null check covers an event that
     * arrives before binding.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onSwitchToDiscover(CloseToDiscoverEvent event) {
        // jump to discover page
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Builds the adapter in the fixed order home, discover, me, which gives them page indexes 0, 1
     * and 2. On recreation it first looks up each fragment in the FragmentManager by its
     * class-name key. Any fragment that was not saved, and every fragment on a fresh start, gets a
     * new instance. Reusing the restored objects keeps the fields pointing at the fragments the
     * FragmentManager actually shows.
     */
    private TabPagerAdapter createAdapter(Bundle savedState) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // restore fragments from the saved state
        if (savedState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager()
                    .getFragment(savedState, HomeFragment.class
                            .getName());
            discoverFragment = (DiscoverFragment) getSupportFragmentManager()
                    .getFragment(savedState, DiscoverFragment.class
                            .getName());
            meFragment = (MeFragment) getSupportFragmentManager()
                    .getFragment(savedState, MeFragment.class
                            .getName());
        }

        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        if (discoverFragment == null) {
            discoverFragment = DiscoverFragment.newInstance();
        }
        if (meFragment == null) {
            meFragment = MeFragment.newInstance();
        }

        // Titles are upper-cased with the default locale, so a title string such as Home appears
        // on its tab as HOME.
        adapter.addFragment(homeFragment, getString(R.string.home).toUpperCase());
        adapter.addFragment(discoverFragment, getString(R.string.discover).toUpperCase());
        adapter.addFragment(meFragment, getString(R.string.me).toUpperCase());

        return adapter;
    }

    /**
     * Fragments and titles live in two parallel lists, where entry i of each belongs to page i.
     * Only addFragment appends to them, and it appends to both, so they always have the same
     * length.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        void addFragment(android.support.v4.app.Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // position must be below getCount; a larger value makes the list throw
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count grows by one with each addFragment call; createAdapter adds all three
            // fragments before the adapter is set on the pager.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
