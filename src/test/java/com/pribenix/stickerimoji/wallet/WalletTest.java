/*
 * Drives the app's wallet screen through Robolectric against a StubServer whose seeded user is
 * bound to this device. It checks the balances shown, where each tap leads, and when spin or
 * install is offered or refused. Each test edits the server's user, flag or settings JSON before
 * AppHost.launchToMain, or the app's preferences after it. It then reads views, toasts, dialogs
 * and the queue of started activities. The static TodayInstallActivity.timer is cleared before
 * each test and cancelled after it, so a countdown never fires into the next test.
 */
package com.pribenix.stickerimoji.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;
import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.GiftcardActivity;
import com.pribenix.stickerimoji.activity.InviteActivity;
import com.pribenix.stickerimoji.activity.MoreappsActivity;
import com.pribenix.stickerimoji.activity.SpinActivity;
import com.pribenix.stickerimoji.activity.TodayInstallActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's balances, its taps, the daily limits and the 30-minute install wait. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;
    /**
     * The seeded user's flag object, edited in place. Tests put spin counts into it before
     * launchToMain so that the app loads them at start.
     */
    private JSONObject flag;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        // The seeded user (with a profile) is the device's user.
        flag = server.user("500001").put("deviceId", AppHost.DEVICE_ID).getJSONObject("flag");
        // The timer is static, so without this an earlier test's countdown would carry into this
        // one; tearDown cancels whatever is left.
        TodayInstallActivity.timer = null;
    }

    @After
    public void tearDown() {
        if (TodayInstallActivity.timer != null) TodayInstallActivity.timer.cancel();
        server.stop();
    }

    @Test
    public void walletShowsStoredBalancesAndRoutesItsTaps() throws Exception {
        // Set on the server before launch, so the figures checked below must have come from the
        // server's user record.
        server.user("500001").getJSONObject("balance").put("task_net_balance", 120).put("refer_net_balance", 40);
        MainActivity main = AppHost.launchToMain();
        assertEquals("120", ((TextView) main.findViewById(R.id.txtCoinTask)).getText().toString());
        assertEquals("40", ((TextView) main.findViewById(R.id.txtRefferalCoin)).getText().toString());
        // tap pops the intent it reads, so each check sees only the start caused by its own tap.
        assertEquals(SpinActivity.class.getName(), tap(main, R.id.imgSpin));
        assertEquals(GiftcardActivity.class.getName(), tap(main, R.id.imgVouchar));
        assertEquals(InviteActivity.class.getName(), tap(main, R.id.imgReffer));
        assertEquals(MoreappsActivity.class.getName(), tap(main, R.id.imgMoreApps));
    }

    @Test
    public void spinOrInstallIsShownBySpinCounterAndInstallLimit() throws Exception {
        MainActivity main = AppHost.launchToMain();
        assertShown(main, R.id.imgSpin, R.id.imgInstall);
        // onResume is called by hand so that the fragment re-reads the changed preferences without
        // a relaunch.
        Application.preferences.setspin_counter(1);
        wallet(main).onResume();
        assertShown(main, R.id.imgInstall, R.id.imgSpin);
        // Installs verified up to the limit give the slot back to spin, even though the spin
        // counter is still 1.
        Application.preferences.setapp_install_verify(Application.preferences.getinstall_limit());
        wallet(main).onResume();
        assertShown(main, R.id.imgSpin, R.id.imgInstall);
    }

    @Test
    public void usedUpSpinsAndInstallsOpenNothing() throws Exception {
        // The spin count equals the tag's spin_limit, so spins are used up from launch.
        flag.put("spin", server.tag().getInt("spin_limit"));
        MainActivity main = AppHost.launchToMain();
        // Spins used up while installs remain: the tap does nothing.
        assertNull(tap(main, R.id.imgSpin));
        assertNull(ShadowToast.getLatestToast());
        // Installs used up: spin says so in a toast, install in a dialog.
        Application.preferences.setapp_install_verify(Application.preferences.getinstall_limit());
        assertNull(tap(main, R.id.imgSpin));
        assertEquals("Your Today Task Finish", ShadowToast.getTextOfLatestToast());
        // performClick fires whatever the view's visibility is, so this check does not depend on
        // which slot is shown.
        assertNull(tap(main, R.id.imgInstall));
        assertEquals("Your Today task Finished", dialogText());
    }

    @Test
    public void withWifiRequiredOffAndWifiOnTheInstallTapAsksForMobileData() throws Exception {
        server.settings().put("is_wifi_available", "1");
        // A spin counter of 1 puts the install slot in view.
        flag.put("spin_counter", 1);
        MainActivity main = AppHost.launchToMain();
        // Robolectric's WifiManager keeps the enabled state set here, and that is the state the
        // app reads back.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        assertNull(tap(main, R.id.imgInstall));
        assertEquals("Please turn on mobile data to access application", dialogText());
        wifi.setWifiEnabled(false);
        assertEquals(TodayInstallActivity.class.getName(), tap(main, R.id.imgInstall));
    }

    @Test
    public void afterAnAdClickTheInstallTapWaitsTheRestOfThirtyMinutes() throws Exception {
        flag.put("spin_counter", 1);
        MainActivity main = AppHost.launchToMain();
        main.findViewById(R.id.imgInstall).performClick();
        shadowOf(getMainLooper()).idle();
        // The activity is built from the very intent that the click queued.
        Activity install = Robolectric.buildActivity(TodayInstallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        install.findViewById(R.id.btnAppInstall).performClick();
        // In the stub AdActivity, the content view's first child is the vertical layout, and that
        // layout's first child is the big "Ad" text. The click below is therefore an ad click that
        // reaches onAdLeftApplication.
        Activity ad = Robolectric.buildActivity(AdActivity.class, shadowOf(install).getNextStartedActivity()).setup().get();
        ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The ad click must have stored the wait flag before the wait can be tested.
        assertTrue(Application.preferences.gettimer());

        assertNull(tap(main, R.id.imgInstall));
        assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
        // Each further tap during the wait takes the place of the countdown before it.
        assertNull(tap(main, R.id.imgInstall));
        // There are three taps in all; if the earlier countdowns survived, the single-start check
        // below would fail.
        assertNull(tap(main, R.id.imgInstall));
        // 29 min 50 s is 1790 s, ten seconds short of the 1800 s wait, so nothing may have started
        // yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29 * 60 + 50));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Twenty more seconds reach 1810 s, past the wait, so the countdown fires and starts the
        // install screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(TodayInstallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second null shows that the replaced countdowns did not also start it.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Firing also clears the stored wait flag.
        assertFalse(Application.preferences.gettimer());

        // A wait stored 30 days ago is over, whole days included: the tap opens the install screen at once.
        Application.preferences.settimer(true);
        // The value is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, which is beyond int range, hence
        // the 1000L.
        Application.preferences.setlucky_draw_hour(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 30 * 24 * 3600 * 1000L)));
        assertEquals(TodayInstallActivity.class.getName(), tap(main, R.id.imgInstall));
    }

    /** Taps a view and answers the class of the activity it started, or null. */
    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the posted main-thread work so that any start caused by the click is queued before
        // the queue is read.
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only starts not
        // yet read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Fragment wallet(MainActivity main) {
        // Gives null if no fragment with this tag is attached, and the onResume calls in the tests
        // then throw a NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag("WalletFragment");
    }

    /**
     * The hidden view must be GONE, not INVISIBLE.
     */
    private static void assertShown(Activity main, int shown, int hidden) {
        assertEquals(View.VISIBLE, main.findViewById(shown).getVisibility());
        assertEquals(View.GONE, main.findViewById(hidden).getVisibility());
    }

    private static String dialogText() {
        // Reads only the newest dialog; it throws if no dialog has been shown or if that dialog
        // lacks taxtMessage.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }
}
