/*
 * Robolectric tests for the spin wheel and the install task, each reached by tapping a wallet tile
 * in MainActivity and building the activity that tap started. setUp binds the seeded user 500001
 * to this device and keeps that user's flag object, so a test can set spin, spin_counter or
 * install_click on the server before launch and read results back from the same JSON.
 * TodayInstallActivity.timer is static, so it is cleared before each test and cancelled after it,
 * so that one test's timer cannot run into the next. The wheel's segments are read by reflection
 * on LuckyWheelView's data field.
 */
package com.pribenix.stickerimoji.wallet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;
import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.NoTaskAvailableActivity;
import com.pribenix.stickerimoji.activity.SpinActivity;
import com.pribenix.stickerimoji.activity.TodayInstallActivity;
import com.pribenix.stickerimoji.library.LuckyItem;
import com.pribenix.stickerimoji.library.LuckyWheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spin game and Install & Earn, from the wallet's taps. */
@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    private StubServer server;
    private JSONObject user;
    private JSONObject flag;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        // user and flag are the objects inside the server's data, so puts on them change what the
        // server answers and what assertions read.
        user = server.user("500001").put("deviceId", AppHost.DEVICE_ID);
        flag = user.getJSONObject("flag");
        TodayInstallActivity.timer = null;
    }

    @After
    public void tearDown() {
        if (TodayInstallActivity.timer != null) TodayInstallActivity.timer.cancel();
        server.stop();
    }

    @Test
    public void aSpinCreditsTheValueItLandsOn() throws Exception {
        SpinActivity spin = open(SpinActivity.class, R.id.imgSpin);
        // Spinning starts at 0 of 5; play returns the value under the pointer, which must match
        // the dialog's points and the credited balances.
        assertEquals("0 / 5", text(spin, R.id.txtSpinoutOf));
        String landed = play(spin);
        assertEquals(landed + " Points", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPoint)).getText().toString());
        // getspin reaching 1 shows that the server's reply has been applied.
        AppHost.waitUntil(() -> Application.preferences.getspin() == 1);
        assertEquals("1 / 5", text(spin, R.id.txtSpinoutOf));
        assertEquals(Integer.parseInt(landed), user.getJSONObject("balance").getInt("task_total_balance"));
        assertEquals(Integer.parseInt(landed), Application.preferences.gettask_net_balance());
    }

    @Test
    public void theWheelShowsTheTwelveSpinValuesInTheirColours() throws Exception {
        SpinActivity spin = open(SpinActivity.class, R.id.imgSpin);
        String[] values = server.settings().getString("spin_value").split(",");
        // Segments alternate between the front and the back of spin_value: segment 1 holds the
        // last value, segment 2 the second, and so on.
        int[] order = {0, 11, 1, 10, 2, 9, 3, 8, 4, 7, 5, 6};
        int[] colours = {R.color.spin_1, R.color.spin_2, R.color.spin_3, R.color.spin_4, R.color.spin_5, R.color.spin_6,
                R.color.spin_7, R.color.spin_8, R.color.spin_9, R.color.spin_10, R.color.spin_11, R.color.spin_12};
        List<LuckyItem> items = items(spin);
        assertEquals(12, items.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(values[order[i]], items.get(i).text);
            assertEquals(spin.getResources().getColor(colours[i]), items.get(i).color);
        }
        // every segment can be landed on
        Method randomIndex = SpinActivity.class.getDeclaredMethod("getRandomIndex");
        randomIndex.setAccessible(true);
        Set<Object> drawn = new HashSet<>();
        for (int i = 0; i < 2400; i++) {
            drawn.add(randomIndex.invoke(spin));
        }
        assertEquals(12, drawn.size());
        assertTrue(drawn.contains(11));
    }

    @Test
    public void theLastSpinOfTheDayClosesTheGameAndPlayThenSaysTheTaskIsDone() throws Exception {
        int limit = server.tag().getInt("spin_limit");
        // Starting one below spin_limit makes this play the last, which sets spin_counter to 1,
        // shows limit / limit and finishes the activity.
        flag.put("spin", limit - 1);
        SpinActivity spin = open(SpinActivity.class, R.id.imgSpin);
        play(spin);
        AppHost.waitUntil(() -> Application.preferences.getspin_counter() == 1);
        assertEquals(limit + " / " + limit, text(spin, R.id.txtSpinoutOf));
        assertEquals(1, flag.getInt("spin_counter"));
        assertTrue(spin.isFinishing());

        // A new SpinActivity at the limit answers play with the task-finished dialog and leaves
        // spin unchanged on the server.
        SpinActivity again = Robolectric.buildActivity(SpinActivity.class).setup().get();
        again.findViewById(R.id.play).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Your today task finish.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
        assertEquals(limit, flag.getInt("spin"));
    }

    @Test
    public void anInstallAfterTheAdClickIsDetectedAndCredited() throws Exception {
        // spin_counter 1 is set before every install-tile test.
        flag.put("spin_counter", 1);
        TodayInstallActivity install = open(TodayInstallActivity.class, R.id.imgInstall);
        assertEquals(server.settings().getString("app2_install_description"), text(install, R.id.txtInformtation));
        install.findViewById(R.id.btnAppInstall).performClick();
        // The ad tap finishes the install screen and sets the timer preference; the click reaches
        // the server as install_click 1.
        adButton(install, 0).performClick();
        assertTrue(install.isFinishing());
        assertTrue(Application.preferences.gettimer());
        AppHost.waitUntil(() -> flag.getInt("install_click") == 1);

        // Installing a package on the shadow package manager after the click is what is detected;
        // install_app_point is then credited on the server and locally, toasted, and the timer is
        // cleared.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(install.getPackageManager()).installPackage(app);
        AppHost.waitUntil(() -> Application.preferences.getapp_install_verify() == 1);
        int points = server.settings().getInt("install_app_point");
        assertEquals(1, flag.getInt("app_install_verify"));
        assertEquals(points, user.getJSONObject("balance").getInt("task_net_balance"));
        assertEquals(points, Application.preferences.gettask_net_balance());
        assertEquals(points + " points added", ShadowToast.getTextOfLatestToast());
        assertFalse(Application.preferences.gettimer());
    }

    @Test
    public void closingTheInterstitialOpensNoTaskAvailable() throws Exception {
        flag.put("spin_counter", 1);
        TodayInstallActivity install = open(TodayInstallActivity.class, R.id.imgInstall);
        install.findViewById(R.id.btnAppInstall).performClick();
        // Closing instead opens NoTaskAvailableActivity titled Install & Earn, with no click
        // recorded and no timer set.
        adButton(install, 1).performClick();
        Intent next = shadowOf(install).getNextStartedActivity();
        assertEquals(NoTaskAvailableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Install & Earn", text(Robolectric.buildActivity(NoTaskAvailableActivity.class, next).setup().get(), R.id.txtAppbarList));
        assertFalse(Application.preferences.gettimer());
        assertEquals(0, flag.getInt("install_click"));
    }

    @Test
    public void afterAnInstallClickOnlyTheBannerShowsAndItsTapIsTheClick() throws Exception {
        // With install_click already 1 the install button is hidden, and the banner's tap does the
        // click.
        flag.put("spin_counter", 1).put("install_click", 1);
        TodayInstallActivity install = open(TodayInstallActivity.class, R.id.imgInstall);
        assertEquals(View.GONE, install.findViewById(R.id.btnAppInstall).getVisibility());
        View banner = ((ViewGroup) install.findViewById(R.id.layoutViewAdd)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertTrue(install.isFinishing());
        assertTrue(Application.preferences.gettimer());
    }

    /** Launches to the wallet, taps a task and opens the screen it started. */
    private static <T extends Activity> T open(Class<T> screen, int tile) throws Exception {
        MainActivity main = AppHost.launchToMain();
        main.findViewById(tile).performClick();
        shadowOf(getMainLooper()).idle();
        // Under Robolectric the tile tap only records the intent, so the screen is built from it
        // and its class is checked first.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Plays, lets the wheel stop and answers the value of the segment under the pointer. */
    private static String play(SpinActivity spin) throws Exception {
        spin.findViewById(R.id.play).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        // Angle under the pointer, kept in 0..360 even for negative rotation: rotation 370 gives
        // 350, segment 350/30 = 11; rotation -30 gives 30, segment 1.
        float atPointer = ((360f - wheel.getRotation() % 360f) % 360f + 360f) % 360f;
        List<LuckyItem> items = items(spin);
        return items.get((int) (atPointer / (360f / items.size()))).text;
    }

    @SuppressWarnings("unchecked")
    private static List<LuckyItem> items(SpinActivity spin) throws Exception {
        // The wheel exposes no getter for its items, so the private data field is read.
        Field data = LuckyWheelView.class.getDeclaredField("data");
        data.setAccessible(true);
        return (List<LuckyItem>) data.get(spin.findViewById(R.id.luckyWheel));
    }

    /** The shown interstitial's "Ad" (0, the click) or "Close" (1). */
    private static View adButton(Activity from, int which) {
        // Built from the next started intent, so it must be called right after the tap that shows
        // the interstitial.
        Activity ad = Robolectric.buildActivity(AdActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(which);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
