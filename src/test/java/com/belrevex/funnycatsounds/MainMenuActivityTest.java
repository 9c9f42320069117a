/*
 * Drives MainMenuActivity under Robolectric while RecordingSoundPool replaces SoundPool, so every
 * play, stop and release lands in one static log named by asset. start() builds the activity,
 * page() and fragment() reach a pack by its pager tag, and interstitialField() reads or swaps the
 * private ad by reflection. Sound tests click a button, then compare the log with the CLIPS table.
 * Before each test, resetStatics clears Sound.activePool and the log, because both are static and
 * an earlier test's pool or lines would otherwise enter the expectations. PhoneCallReceiverTest
 * reuses start() and page().
 */
package com.belrevex.funnycatsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class MainMenuActivityTest {
    /**
     * The fragment class expected at each pager index, in the same order as
     * TabsPagerAdapter.getItem.
     */
    static final Class<?>[] PACKS = {FirstPackFrag.class, SecondPackFrag.class,
            ThirdPackFrag.class, FourthPackFrag.class, FifthPackFrag.class};
    /**
     * Button ids found on every pack page; BUTTONS[b] pairs with CLIPS[p][b].
     */
    static final int[] BUTTONS = {R.id.talking, R.id.happy, R.id.mad, R.id.angry, R.id.fighting,
            R.id.hungry};
    /** Each pack's clip per button, in the order of BUTTONS; a * marks a button that asks for an ad. */
    static final String[][] CLIPS = {
            {"talking.ogg", "happy.ogg", "angry.ogg", "angry.ogg", "fight.ogg", "hungry.m4a*"},
            {"regular.m4a", "uniquemeow.ogg", "catpurring.m4a*", "oldcatmeow.ogg", "kittenmeow.ogg",
                    "frustratedmeow.ogg*"},
            {"yell.ogg", "pleading.ogg", "hissing.ogg", "food.ogg", "infight.ogg", "agingmeow.ogg*"},
            {"adorablemeow.ogg*", "begging.ogg", "eating.ogg", "nicekitten.ogg", "siamese.ogg",
                    "young.ogg*"},
            {"eating2.ogg", "twoeating.ogg", "persian.ogg*", "remember.ogg", "house.ogg",
                    "kittypurr.ogg*"}};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the activity reads in onCreate: a test writes here before
     * start() to choose a setting, or reads here afterwards to check what the activity stored.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void resetStatics() {
        Sound.activePool = null;
        RecordingSoundPool.log.clear();
    }

    /**
     * Kept static so that other test classes can start the activity the same way; setup() runs the
     * whole path to resumed and visible.
     */
    static ActivityController<MainMenuActivity> start() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup();
    }

    /**
     * Idling the main looper commits the pager's pending fragment transactions first; without it
     * the lookup can return null. The tag matches the form FragmentPagerAdapter gives its pages,
     * for example "android:switcher:<pager id>:2" for index 2.
     */
    static Fragment fragment(MainMenuActivity activity, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
    }

    /**
     * Moving the pager to the index makes it create that page. The view is non-null only after the
     * fragment's onCreateView has run.
     */
    static View page(MainMenuActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index);
        return fragment(activity, index).getView();
    }

    /**
     * The field is private, so reflection is the only way for a test to read it or put a different
     * ad in its place.
     */
    static Field interstitialField() throws Exception {
        Field field = MainMenuActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        return field;
    }

    static InterstitialAd interstitial(MainMenuActivity activity) throws Exception {
        return (InterstitialAd) interstitialField().get(activity);
    }

    @Test
    public void startShowsTitledTabsBannerAndFirstPack() {
        MainMenuActivity activity = start().get();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(activity.getString(R.string.app_name), actionBar.getTitle());
        int[] tabs = {R.string.move, R.string.action, R.string.meow, R.string.cute, R.string.new_};
        assertEquals(tabs.length, actionBar.getTabCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(activity.getString(tabs[i]), actionBar.getTabAt(i).getText());
        }
        assertEquals(0, actionBar.getSelectedNavigationIndex());
        assertNotNull(((AdView) activity.findViewById(R.id.ad)).getRequest());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // No prefKeepScreenOn is stored in this test, so the screen-on flag is expected whenever
        // that preference is absent.
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Volume keys are expected to change the music stream, which is the stream the clips play
        // on.
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    @Test
    public void tabsWorkBeforeHoneycombToo() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed before start() so that onCreate sets up the tabs as it would on
        // Gingerbread; the finally block puts it back because the field is static and later tests
        // would see the lowered value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.GINGERBREAD);
        try {
            MainMenuActivity activity = start().get();
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
            assertEquals(2, activity.getSupportActionBar().getSelectedNavigationIndex());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void keepScreenOnFollowsItsPreference() {
        // commit() writes at once, before onCreate reads the value.
        prefs.edit().putBoolean("prefKeepScreenOn", false).commit();
        MainMenuActivity activity = start().get();
        assertEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void tabsAndPagesFollowEachOtherInPackOrder() throws Exception {
        MainMenuActivity activity = start().get();
        ActionBar actionBar = activity.getSupportActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(PACKS.length, pager.getAdapter().getCount());
        // The loop starts at 1 because the pager already stands on 0 and setting the same item
        // would be no page change.
        for (int i = 1; i < PACKS.length; i++) {
            InterstitialAd shown = interstitial(activity);
            pager.setCurrentItem(i);
            assertEquals(i, actionBar.getSelectedNavigationIndex());
            // In the stub, show() clears loaded, so false here means the ad held before the page
            // change was shown.
            assertFalse(shown.isLoaded());
        }
        // The second loop runs the other way round: selecting tab i must move the pager to i, and
        // that page must hold PACKS[i].
        for (int i = 0; i < PACKS.length; i++) {
            actionBar.setSelectedNavigationItem(i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(PACKS[i], fragment(activity, i).getClass());
        }
    }

    @Test
    public void eachButtonStopsTheLastClipAndPlaysItsOwn() throws Exception {
        MainMenuActivity activity = start().get();
        for (int p = 0; p < CLIPS.length; p++) {
            View pack = page(activity, p);
            for (int b = 0; b < BUTTONS.length; b++) {
                String clip = CLIPS[p][b].replace("*", "");
                // Before the first click no pool has played, so last is null and no stop is
                // expected. Because activePool is static, the first button of pack 1 expects "stop
                // hungry.m4a", the last clip of pack 0.
                String last = RecordingSoundPool.assetOf(Sound.activePool);
                InterstitialAd ad = interstitial(activity);
                // Clearing the log here leaves only the lines of this one click to compare.
                RecordingSoundPool.log.clear();
                pack.findViewById(BUTTONS[b]).performClick();
                List<String> expected = new ArrayList<>();
                if (last != null) {
                    expected.add("stop " + last);
                }
                // Volume 1.0 and loop 0: SoundPool's loop 0 plays the clip once, because
                // EnableLoop is off here.
                expected.add(clip + " 1.0 loop 0");
                assertEquals(CLIPS[p][b], expected, RecordingSoundPool.log);
                // A starred clip must replace the interstitial. For example, hungry.m4a* logs
                // "stop fight.ogg" and then "hungry.m4a 1.0 loop 0", and the field then holds a
                // new ad object.
                assertEquals(CLIPS[p][b], CLIPS[p][b].endsWith("*"), ad != interstitial(activity));
            }
        }
    }

    @Test
    public void pausingSilencesEveryClipOfThePack() {
        // Only pack 0 is checked: each of its clips must be played at volume 0.0 while the
        // activity pauses.
        start().pause();
        for (String clip : CLIPS[0]) {
            assertTrue(clip, RecordingSoundPool.log.contains(clip.replace("*", "") + " 0.0 loop 0"));
        }
    }

    @Test
    public void eachStartedPackReleasesItsPoolsWhenDetached() {
        start().pause().stop().destroy();
        // Packs 0 and 1 both release their pools, because ViewPager by default creates the page
        // next to the current one, so page 1 exists from the start.
        for (int p = 0; p < 2; p++) {
            for (String clip : CLIPS[p]) {
                assertTrue(clip, RecordingSoundPool.log.contains("release " + clip.replace("*", "")));
            }
        }
    }

    @Test
    public void loopToggleIsShownStoredAndRestored() {
        MainMenuActivity activity = start().get();
        Menu menu = new RoboMenu(activity);
        // A RoboMenu stands in for the options menu, so the activity's own callbacks fill and
        // retitle it.
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(MainMenuActivity.LOOP)));
        assertTrue(MainMenuActivity.EnableLoop);
        assertEquals(activity.getString(R.string.loop_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("prefEnableLoop", false));
        activity.onPrepareOptionsMenu(menu);
        assertEquals(activity.getString(R.string.disable_loop),
                menu.findItem(MainMenuActivity.LOOP).getTitle());
        // With EnableLoop on, a click plays with loop -1, which SoundPool repeats until the clip
        // is stopped.
        page(activity, 0).findViewById(R.id.talking).performClick();
        assertTrue(RecordingSoundPool.log.contains("talking.ogg 1.0 loop -1"));

        // Clearing the static and starting a second activity checks that onCreate reads
        // prefEnableLoop back into EnableLoop.
        MainMenuActivity.EnableLoop = false;
        start();
        assertTrue(MainMenuActivity.EnableLoop);

        // The same menu on the first activity toggles again, so each step above is reversed: off,
        // the disabled toast, false stored and the plain loop title.
        activity.onOptionsItemSelected(menu.findItem(MainMenuActivity.LOOP));
        assertFalse(MainMenuActivity.EnableLoop);
        assertEquals(activity.getString(R.string.loop_disabled), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("prefEnableLoop", true));
        activity.onPrepareOptionsMenu(menu);
        assertEquals(activity.getString(R.string.loop), menu.findItem(MainMenuActivity.LOOP).getTitle());
    }

    @Test
    public void menuLinksOpenTheirPages() {
        MainMenuActivity activity = start().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        int[] items = {MainMenuActivity.TOP_APPS, MainMenuActivity.RATE_APP,
                MainMenuActivity.FACEBOOK, MainMenuActivity.TWITTER};
        String[] urls = {"http://play.google.com/store/search?q=pub:ExampleDev",
                "http://play.google.com/store/apps/details?id=com.belrevex.funnycatsounds",
                "http://facebook.com/exampledev", "http://twitter.com/exampledev"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(urls[i], started.getDataString());
        }
        // An id the activity does not handle must return false, so the item falls through to the
        // default handling.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(999)));
    }

    @Test
    public void shortcutIsRequestedOnTheFirstStartOnly() {
        start();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent shortcut = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(app.getString(R.string.app_name),
                shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon =
                shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(app.getResources().getResourceName(R.drawable.ic_launcher), icon.resourceName);
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainMenuActivity.class.getName(), target.getComponent().getClassName());
        // prefInstallShortcut is turned false once the broadcast is sent, and that is what stops
        // the second start below.
        assertFalse(prefs.getBoolean("prefInstallShortcut", true));
        // The app also declares InstallShortcutReceiver for this action, so the broadcast has a
        // receiver inside the app.
        assertTrue(shadowOf(app).getReceiversForIntent(shortcut).get(0)
                instanceof InstallShortcutReceiver);

        // A second start with the stored false sends nothing, so the count stays at 1.
        start();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndIsReplacedWhenClosed() throws Exception {
        MainMenuActivity activity = start().get();
        InterstitialAd first = interstitial(activity);
        // With a loaded ad, the stub's show() calls onAdClosed at once, and the activity is
        // expected to put a new, already loaded ad in the field.
        activity.displayInterstialAd();
        assertFalse(first.isLoaded());
        InterstitialAd next = interstitial(activity);
        assertNotSame(first, next);
        assertTrue(next.isLoaded());
        activity.displayInterstialAd();
        assertNotSame(next, interstitial(activity));
        assertTrue(interstitial(activity).isLoaded());

        // A fresh stub ad is not loaded. Showing it does nothing and calls no listener, so the
        // field must keep this same object.
        InterstitialAd unloaded = new InterstitialAd(activity);
        interstitialField().set(activity, unloaded);
        activity.displayInterstialAd();
        assertSame(unloaded, interstitial(activity));
    }

    @Test
    public void backKeyFinishes() {
        MainMenuActivity activity = start().get();
        // A back key-down alone is enough for the activity to finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
