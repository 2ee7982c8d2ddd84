/*
 * Checks the app's start path from the launcher, each test against a new StubServer with the
 * device prepared. A normal start registers the device, stores the server's values in
 * Application.preferences and opens MainActivity. The update or maintenance setting stops the
 * start at a dialog. An emulator fingerprint gets the registration refused, and MainActivity still
 * opens logged out. No network, a failing route or no server at all each end at the message
 * dialog. The server's settings and routes are edited in place before a launch, and the next
 * launch sees them.
 */
package com.pribenix.stickerimoji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.pribenix.stickerimoji.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash screen registers the device and opens MainActivity, or says why not. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The route key the server answers registration requests on; route() replaces that answer in
     * the no-answer stage.
     */
    private static final String REGISTRATION = "ff48ec8be654ef9d614480c1304396bb2e6da1424a88bde993f4a1f2fbd7ae3208015fce0bba347c574d947d6a5cfc2c";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.prepareDevice();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startRegistersTheDeviceAndOpensMain() throws Exception {
        MainActivity main = AppHost.launchToMain();

        // The server keeps the user it registered under the device id, so that record holds the
        // values the app should have stored.
        JSONObject user = server.userByDevice(AppHost.DEVICE_ID);
        assertEquals(user.getString("Unique_Id"), Application.preferences.getunique_id());
        assertEquals(user.getString("token"), Application.preferences.gettoken());
        assertEquals(user.getString("userInvitationCode"), Application.preferences.getuserInvitationCode());
        assertEquals(1, Application.preferences.getisuSerLogin());
        assertEquals(server.settings().getString("spin_value"), Application.preferences.getspin_value());
        assertEquals(server.tag().getInt("spin_limit"), Application.preferences.getspin_limit());
        assertEquals(server.data().getJSONObject("advertise").getString("ad_mob_banner1"), Application.preferences.getad_mob_banner1());
        assertEquals(server.data().getJSONArray("categories").length(), SplashActivity.arrayCategory.size());
        // Unlike the checks above, the count here is a fixed 2 and is not read from the server's
        // data.
        assertEquals(2, SplashActivity.stickerPackList1.size());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startStopsAtTheUpdateOrMaintenanceDialog() throws Exception {
        // settings() is the object the server answers with, so this change shows in the next
        // launch; with "12" the start ends at the update message.
        server.settings().put("app_update", "12");
        Activity splash = AppHost.launch();
        waitForMessageDialog(server.settings().getString("app_update_msg"));
        // No activity was started, so the dialog is where the start ends.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With these values the start ends at the maintenance message instead.
        server.settings().put("app_update", "11").put("app_maintainance", "0");
        splash = AppHost.launch();
        waitForMessageDialog(server.settings().getString("app_maintainance_msg"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusedRegistrationStillOpensMainLoggedOut() throws Exception {
        // With an emulator-style build fingerprint the registration is refused, yet the app still
        // goes on to MainActivity.
        ShadowBuild.setFingerprint("generic/sdk/generic:10/QSR1/1:userdebug/test-keys");
        Activity splash = AppHost.launch();
        AppHost.waitForStarted(splash, MainActivity.class);

        assertEquals(0, Application.preferences.getisuSerLogin());
        // The unique id stays an empty string and the server has no user for the device, so
        // nothing was registered.
        assertEquals("", Application.preferences.getunique_id());
        assertNull(server.userByDevice(AppHost.DEVICE_ID));
        assertEquals("This app does not run on an emulator", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithoutNetworkOrAnswerShowsItsDialog() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored for the later stages of this test.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // With no active network, ConnectivityManager reports no connection to the app.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = AppHost.launch();
        waitForMessageDialog(RuntimeEnvironment.getApplication().getString(R.string.check_connection));
        assertNull(server.userByDevice(AppHost.DEVICE_ID));

        shadowOf(manager).setActiveNetworkInfo(connected);
        // The handler throws instead of answering, so the server fails the registration request.
        server.route(REGISTRATION, (s, request) -> {
            throw new IllegalStateException("no answer");
        });
        splash = AppHost.launch();
        // The text is compared exactly as the app shows it, spacing included.
        waitForMessageDialog("Something went wrong pleasetry again later");
        assertNull(shadowOf(splash).getNextStartedActivity());

        // No server at all: the same dialog, not a splash screen that waits for ever.
        server.stop();
        splash = AppHost.launch();
        waitForMessageDialog("Something went wrong pleasetry again later");
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Waits until the app's message dialog (layout_dialog) shows the text. */
    private void waitForMessageDialog(final String expected) throws Exception {
        // Polls because the dialog appears only after the app has handled the missing network or
        // the failed request; the null checks cover rounds before any dialog exists.
        AppHost.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.taxtMessage);
            return message != null && dialog.isShowing() && expected.equals(message.getText().toString());
        });
    }
}
