/*
 * Each test starts the stub server and builds the start screen, then builds the screen under test.
 * Volley answers come from real background threads while the main looper's clock stands still.
 * until polls by idling the looper and sleeping in real time. idleFor moves the fake clock forward
 * so delayed posts, such as the ad timers, run.
 */
package com.syvatra.powerhowappcricket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AppConfig;
import unnamed.PageFragment;

/**
 * The series and player screens as the app runs them: the start screen first, which sets the
 * base URL, and the stub server standing in for the outside hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A new server per test instance, started in startApp and stopped in stopStub, so each test
     * gets a fresh listener.
     */
    private final StubServer stub = new StubServer();

    @Before
    public void startApp() throws Exception {
        stub.start();
        // Built first because the pager adapters read StartActivity.baseUrl when they are
        // constructed.
        Robolectric.buildActivity(StartActivity.class).setup();
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    /** Runs the main looper, its clock kept still, until answers from other threads make the condition hold. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 400 tries of 25 ms, about ten seconds, and then the assertion below
        // fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            // idle runs what is already posted, including delivered Volley answers, without
            // advancing the clock.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the page in front. */
    private static String pageText(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // FragmentStatePagerAdapter gives menu visibility only to the current page, so this
            // picks the page in front.
            if (fragment instanceof PageFragment && fragment.isMenuVisible()) {
                return ((TextView) fragment.getView()).getText().toString();
            }
        }
        // Empty while no page exists yet, so until keeps polling.
        return "";
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SeriesActivity series() {
        // The extra keys "serieskey" and "seriesname" are the ones SeriesActivity reads; with
        // them, the URL ends in "series/s1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class)
                .putExtra("serieskey", "s1").putExtra("seriesname", "Summer Series");
        return Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
    }

    private static ActivityController<PlayerProfileActivity> player(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerProfileActivity.class).putExtra("playerkey", key);
        return Robolectric.buildActivity(PlayerProfileActivity.class, intent);
    }

    @Test
    public void seriesShowsItsPagesInStepWithTheTabsAndBackCloses() throws Exception {
        SeriesActivity activity = series();
        assertEquals("Summer Series", text(activity, R.id.series_title));
        // Page 0 shows the "matches" part.
        until(() -> pageText(activity).contains("Westland v Eastmere, 2nd Test"));
        // Tab 3 is the "pointTable" part; the next check confirms the pager follows the tab.
        activity.tabLayout.getTabAt(3).select();
        assertEquals(3, activity.viewPager.getCurrentItem());
        until(() -> pageText(activity).contains("Eastmere P2 W1 L1 Pts 12"));
        // The reverse direction: moving the pager must move the selected tab.
        activity.viewPager.setCurrentItem(1);
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
        activity.findViewById(R.id.series_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seriesBannerFallsBackFromFbToAdmobThenToStartApp() {
        SeriesActivity activity = series();
        idleFor(1000);
        assertTrue(((ViewGroup) activity.findViewById(R.id.admobview)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.admobad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.startappbannerlayout).getVisibility());

        String admobBannerId = AppConfig.admobBannerId;
        // An empty id makes the Admob stub fail with code 1, which pushes the chain on to
        // StartApp. The finally block puts the id back so later code sees the placeholder again.
        AppConfig.admobBannerId = "";
        try {
            activity = series();
            idleFor(1000);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.startappbannerlayout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.admobad).getVisibility());
        } finally {
            AppConfig.admobBannerId = admobBannerId;
        }
    }

    @Test
    public void playerShowsNameNationalityPhotoAndBatting() throws Exception {
        // Each row holds the key, the expected name, the expected country and a fragment of the
        // batting text.
        String[][] players = {{"1001", "Arlo Penfold", "Westland", "runs: 1830"}, {"1002", "Kiran Vasko", "Eastmere", "runs: 212"}};
        for (String[] player : players) {
            PlayerProfileActivity activity = player(player[0]).setup().get();
            // Waits for both the player JSON and the photo request, since they answer separately.
            until(() -> text(activity, R.id.p_name).equals(player[1]) && activity.profileImage.getDrawable() != null);
            assertEquals(player[2], text(activity, R.id.p_country));
            // Tab 1 is the "batting" part.
            activity.tabLayout.getTabAt(1).select();
            until(() -> pageText(activity).contains(player[3]));
        }
    }

    @Test
    public void playerWithoutNationalityKeepsTheNameAndAnUnknownKeyLeavesTheViewsEmpty() throws Exception {
        PlayerProfileActivity activity = player("1003").setup().get();
        until(() -> text(activity, R.id.p_name).equals("Tomas Reyd"));
        assertEquals("", text(activity, R.id.p_country));

        // Only created, which is enough to send its request. No view changes when the key is
        // unknown, so the test waits for the queue's finished event instead.
        PlayerProfileActivity unknown = player("9999").create().get();
        AtomicBoolean answered = new AtomicBoolean();
        // compareAndSet latches true on the first finished event; any other event leaves the flag
        // false.
        unknown.requestQueue.addRequestEventListener((request, event) ->
                answered.compareAndSet(false, event == RequestQueue.RequestEvent.REQUEST_FINISHED));
        until(answered::get);
        // The concatenation is empty only if both views are empty.
        assertEquals("", text(unknown, R.id.p_name) + text(unknown, R.id.p_country));
    }

    @Test
    public void playerBannerThenOneSecondLaterTheInterstitialsShow() throws Exception {
        PlayerProfileActivity activity = player("1001").setup().get();
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container_player)).getChildAt(0) instanceof AdView);
        // Moving the clock one second releases the delayed house-ad load; until then waits for its
        // two network answers and the dialog.
        idleFor(1000);
        until(() -> ShadowDialog.getShownDialogs().size() == 1);
        Dialog houseAd = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds the house-ad FrameLayout, with the image at child 0 and
        // the close control at child 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) houseAd.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link comes from the house-ads list the stub serves for any non-player, non-series
        // path.
        assertEquals("https://localhost:18443/app", opened.getDataString());
        layout.getChildAt(1).performClick();
        assertFalse(houseAd.isShowing());

        // Another 600 ms brings the Admob interstitial; its stub load succeeds and its show adds
        // the second dialog.
        idleFor(600);
        assertTrue(activity.admobInterstitial.isLoaded());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void playerPausedBeforeTheSecondStartsNoAd() {
        // Paused before the one-second timer runs, so the later idleFor finds the screen not
        // resumed.
        PlayerProfileActivity activity = player("1001").setup().pause().get();
        idleFor(2000);
        assertNull(activity.houseAdsInterstitial);
        assertNull(activity.fbInterstitial);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void houseAdsListAnswering404ShowsNoDialog() throws Exception {
        PlayerProfileActivity activity = player("1001").setup().get();
        // Swapped after setup but before the timer fires, so loadAd uses this key. The stub
        // answers 404 for a ".jpg" path with no photo, and Volley reports that as an error.
        activity.houseAdsKey = "https://localhost:18443/unknown.jpg";
        idleFor(1000);
        // The real sleep lets the network thread get the 404; the idle then delivers the failure
        // to the main thread.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.houseAdsInterstitial.isAdLoaded());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
