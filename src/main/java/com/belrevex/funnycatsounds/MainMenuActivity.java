/*
 * Hosts five sound-pack pages in a ViewPager kept in sync with action bar tabs, and shows a banner
 * ad plus interstitial ads. Tab selection moves the pager, and a page change selects the tab and
 * requests an interstitial. Fragments reach displayInterstialAd through
 * FirstPackFrag.ActivityListener. A loop flag is kept both in the static EnableLoop and in default
 * shared preferences, and a home-screen shortcut is requested once, after which a preference
 * blocks repeats. After an interstitial is closed, a new one is loaded so that a later request can
 * succeed.
 */
package com.belrevex.funnycatsounds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainMenuActivity extends ActionBarActivity implements
        ActionBar.TabListener, FirstPackFrag.ActivityListener {
    /**
     * Menu ids start at Menu.FIRST and go up by one. onOptionsItemSelected switches on these same
     * values.
     */
    public static final int LOOP = Menu.FIRST;
    public static final int TOP_APPS = Menu.FIRST + 1;
    public static final int RATE_APP = Menu.FIRST + 2;
    public static final int FACEBOOK = Menu.FIRST + 3;
    public static final int TWITTER = Menu.FIRST + 4;
    /**
     * Static and public, so any class can read it without a reference to the activity. It is
     * loaded from prefEnableLoop in onCreate and flipped by the loop menu item.
     */
    public static boolean EnableLoop;
    Resources resources;
    MenuItem itemLoop;
    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private ActionBar actionBar;
    private String[] tabs;
    /**
     * Replaced by a fresh instance after each close. displayInterstialAd reads whichever instance
     * is current.
     */
    private InterstitialAd interstitial;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resources = getResources();

        setContentView(R.layout.main_menu);
        AdView mAdView = (AdView) findViewById(R.id.ad);
        mAdView.loadAd(new AdRequest.Builder().build());

        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Tab titles in pager order: index 0 to 4 here must match pages 0 to 4 of the adapter.
        tabs = new String[]{resources.getString(R.string.move),
                resources.getString(R.string.action), resources.getString(R.string.meow), resources.getString(R.string.cute), resources.getString(R.string.new_)};

        viewPager = (ViewPager) findViewById(R.id.pager);

        // Initilization
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setTitle(resources.getString(R.string.app_name));
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(mAdapter);

        viewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // on changing the page (page number "position") make the respective tab selected
                        actionBar.setSelectedNavigationItem(position);
                        // Every position from 0 to 4 requests an interstitial, so each page change
                        // can show one if an ad is loaded.
                        switch (position) {
                            case 0:
                                displayInterstialAd();
                                break;
                            case 1:
                                displayInterstialAd();
                                break;
                            case 2:
                                displayInterstialAd();
                                break;
                            case 3:
                                displayInterstialAd();
                                break;
                            case 4:
                                displayInterstialAd();
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        // Adding a tab to a tab-mode action bar can select it, which calls onTabSelected and moves
        // the pager, so the pager's listener is set before this loop.
        for (String tab_name : tabs) {
            actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
        }

        // Load stuff
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Loop defaults to off, while keep-screen-on and shortcut installation default to on when
        // no preference has been saved.
        EnableLoop = prefs.getBoolean("prefEnableLoop", false);
        if (prefs.getBoolean("prefKeepScreenOn", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (prefs.getBoolean("prefInstallShortcut", true)) {
            // createShortCut writes prefInstallShortcut as false, so this runs on a launch only
            // until that write has been made.
            createShortCut();
        }


        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The first interstitial starts loading before its listener is attached. The listener only
        // handles onAdClosed, so it does not miss a load callback it would use.
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial is not reused; a new one is built and given this same
                // listener, so the reload repeats after every close.
                interstitial = new InterstitialAd(MainMenuActivity.this);
                interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                interstitial.setAdListener(this);
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // itemLoop is kept in a field so that onPrepareOptionsMenu can retitle it later.
        itemLoop = menu.add(0, LOOP, Menu.NONE,
                resources.getString(R.string.loop));
        MenuItem itemTopApps = menu.add(0, TOP_APPS, Menu.NONE,
        resources.getString(R.string.top_apps));
        MenuItem itemRateApp = menu.add(0, RATE_APP, Menu.NONE,
        resources.getString(R.string.rate_app));
        MenuItem itemFacebook = menu.add(0, FACEBOOK, Menu.NONE,
                "Facebook");
        menu.add(0, TWITTER, Menu.NONE,
                "Twitter").setIcon(R.drawable.twitter);

        itemLoop.setIcon(R.drawable.restart);
        itemTopApps.setIcon(android.R.drawable.btn_star_big_off);
        itemRateApp.setIcon(R.drawable.lilrate);
        itemFacebook.setIcon(R.drawable.fb);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu may run before onCreateOptionsMenu has set itemLoop, hence the null
        // check.
        if (itemLoop != null) {
            if (EnableLoop) {
                itemLoop.setTitle(resources.getString(R.string.disable_loop));
            } else {
                itemLoop.setTitle(resources.getString(R.string.loop));
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case LOOP:
                // The toggle is saved with commit(), which writes synchronously, so the next
                // onCreate reads the new value.
                EnableLoop = !EnableLoop;
                if (EnableLoop) {
                    Toast.makeText(getApplicationContext(),
                            resources.getString(R.string.loop_enabled),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            resources.getString(R.string.loop_disabled),
                            Toast.LENGTH_SHORT).show();
                }

                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("prefEnableLoop", EnableLoop);
                edit.commit();
                return true;

            case TOP_APPS:
                // Each link item opens a web address through an ACTION_VIEW intent and reports the
                // item as handled.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:ExampleDev")));
                return true;

            case RATE_APP:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belrevex.funnycatsounds")));
                return true;

            case FACEBOOK:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/exampledev")));
                return true;

            case TWITTER:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/exampledev")));
                return true;

            default:
                // Returning false lets other handlers process item ids not listed here.
                return false;
        }
    }

    public void createShortCut() {
        Intent shortcutintent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // Asks the launcher not to add a second shortcut if one with the same name already exists.
        shortcutintent.putExtra("duplicate", false);

        // Set name
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                getString(R.string.app_name));

        // Set icon
        Parcelable icon = Intent.ShortcutIconResource.fromContext(
                getApplicationContext(), R.drawable.ic_launcher); // the app's icon
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

        // Set intent
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(
                getApplicationContext(), MainMenuActivity.class));

        // Broadcast stuff
        sendBroadcast(shortcutintent);

        // To verify that only one shortcut is created
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        // Setting the flag to false keeps onCreate from sending the shortcut broadcast again on
        // later launches.
        edit.putBoolean("prefInstallShortcut", false);
        edit.commit();

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab is reselected (tab has been selected before and again selected)

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab is selected(first time)
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab is unselected (tab has been selected before and some other tab is selected currently)

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void displayInterstialAd() {
        try {
            // The field is replaced in onAdClosed, so it is checked here before use, and show()
            // runs only for an ad that has finished loading.
            if (interstitial != null) {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        } catch (Exception e) {
            // Any failure while showing is printed and swallowed, so a fragment's click handler
            // never fails because of the ad.
            e.printStackTrace();
        }
    }

}
