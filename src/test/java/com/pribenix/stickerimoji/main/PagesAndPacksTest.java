/*
 * Checks the more apps screen, the conditions and terms pages, and the sticker pack validator,
 * against a StubServer whose seeded user belongs to this device. Screens are reached with follow,
 * which clicks a view, drains the looper, checks the target of the next started intent and builds
 * that activity fully. Screens fed by the network are awaited with AppHost.waitUntil polling a
 * condition. The validator is called directly on packs built by hand. It is also driven once
 * through the splash screen, with a shadow replacing StickerPackLoader.fetchStickerPacks.
 */
package com.pribenix.stickerimoji.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.CondtionActivity;
import com.pribenix.stickerimoji.activity.MoreappsActivity;
import com.pribenix.stickerimoji.activity.TermsActivity;
import com.pribenix.stickerimoji.whts.StickerPack;
import com.pribenix.stickerimoji.whts.StickerPackLoader;
import com.pribenix.stickerimoji.whts.StickerPackValidator;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** More apps, conditions and terms, and the sticker pack validator's refusals. */
@RunWith(RobolectricTestRunner.class)
public class PagesAndPacksTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        server.user("500001").put("deviceId", AppHost.DEVICE_ID);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the target from the very intent the click produced, so its extras arrive unchanged,
     * and returns it created, started and resumed.
     */
    private static <T extends Activity> T follow(Activity from, int id, Class<T> target) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** Idles after a click: ButterKnife ignores clicks (in any test) until then. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the screen has settled one way or the other: the message is visible (a refusal)
     * or the adapter holds rows; each test then checks which of the two happened.
     */
    private MoreappsActivity openMoreApps(MainActivity main) throws Exception {
        final MoreappsActivity more = follow(main, R.id.imgMoreApps, MoreappsActivity.class);
        AppHost.waitUntil(() -> more.findViewById(R.id.txtMoreAppsMessage).getVisibility() == View.VISIBLE
                || list(more).getAdapter().getItemCount() > 0);
        return more;
    }

    /**
     * Forces a 1080 by 2000 px layout so rows are created; it is called again after data arrives
     * so that the new rows are laid out too.
     */
    private static RecyclerView list(Activity more) {
        RecyclerView list = more.findViewById(R.id.recycler_view1);
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void moreAppsListsTheServersRowsWithIconsAndATapOpensTheLink() throws Exception {
        // The expected rows are read from the server's own data, so the test follows whatever
        // more_apps holds.
        JSONArray rows = server.data().getJSONArray("more_apps");
        MoreappsActivity more = openMoreApps(AppHost.launchToMain());
        final RecyclerView list = list(more);
        assertEquals(rows.length(), list.getChildCount());
        assertEquals(View.GONE, more.findViewById(R.id.txtMoreAppsMessage).getVisibility());
        for (int i = 0; i < rows.length(); i++) {
            View row = list.getChildAt(i);
            assertEquals(rows.getJSONObject(i).getString("appName"), text(row, R.id.txtAppName));
            // The rate text must be a star character, a space and the server's appRate string.
            assertEquals("\u2605 " + rows.getJSONObject(i).getString("appRate"), text(row, R.id.txtAppRate));
        }
        // appOther1 is the icon URL: the server's 48 px image shows. Picasso completes in batches
        // 200 ms later on the paused clock, so the clock moves on while waiting.
        AppHost.waitUntil(() -> {
            // Each poll advances the paused main clock by 50 ms so Picasso's delayed delivery can
            // run; the icon counts as loaded only once it is a BitmapDrawable 48 px wide.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Drawable icon = ((ImageView) list.getChildAt(0).findViewById(R.id.imgAppIcon)).getDrawable();
            return icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap().getWidth() == 48;
        });
        // A row click must start ACTION_VIEW with that row's appLink as its data.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(rows.getJSONObject(1).getString("appLink"), view.getDataString());
        click(more, R.id.imgBackList);
        assertTrue(more.isFinishing());
    }

    @Test
    public void moreAppsRefusedForAnUnknownUserShowsTheMessage() throws Exception {
        MainActivity main = AppHost.launchToMain();
        // Changing the token after launch makes the server refuse the more apps request, so the
        // screen must show the message and keep an empty adapter.
        server.user("500001").put("token", "revoked");
        MoreappsActivity more = openMoreApps(main);
        assertEquals(View.VISIBLE, more.findViewById(R.id.txtMoreAppsMessage).getVisibility());
        assertEquals(0, list(more).getAdapter().getItemCount());
    }

    @Test
    public void menuOpensConditionsWithPolicyAndContactAndTermsOpenTheStoredTerms() throws Exception {
        MainActivity main = AppHost.launchToMain();
        CondtionActivity conditions = follow(main, R.id.imgMenu, CondtionActivity.class);
        View page = conditions.getWindow().getDecorView();
        // The page shows the Privacy_Policy and Contact_us settings converted from HTML, so the
        // expected text goes through Html.fromHtml(...).toString() and not the raw strings.
        assertEquals(Html.fromHtml(server.settings().getString("Privacy_Policy")).toString(), text(page, R.id.txtPrivacy));
        assertEquals(Html.fromHtml(server.settings().getString("Contact_us")).toString(), text(page, R.id.txtContact));
        TermsActivity terms = follow(conditions, R.id.txtTerms, TermsActivity.class);
        WebView web = terms.findViewById(R.id.txtInformtation);
        // The terms go into the WebView as loaded data, not as a URL, and must equal the raw Terms
        // setting.
        assertEquals(server.settings().getString("Terms"), shadowOf(web).getLastLoadData().data);
        click(terms, R.id.imgBackList);
        assertTrue(terms.isFinishing());
        click(conditions, R.id.imgBackList);
        assertTrue(conditions.isFinishing());
    }

    /**
     * Wraps the names in a new ArrayList, the list type the StickerPack constructor takes here.
     */
    private static ArrayList<String> files(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }

    /**
     * A refusal means an IllegalStateException whose message matches exactly; if the validator
     * returns normally, the test fails with "accepted: " and the expected message.
     */
    private static void assertRefused(String message, StickerPack pack) {
        try {
            StickerPackValidator.verifyStickerPackValidity(RuntimeEnvironment.getApplication(), pack);
            fail("accepted: " + message);
        } catch (IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void theValidatorAcceptsTheShippedPacksAndRefusesIncompleteOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Every pack the real loader returns must pass without throwing.
        for (StickerPack pack : StickerPackLoader.fetchStickerPacks(context)) {
            StickerPackValidator.verifyStickerPackValidity(context, pack);
        }
        // Once the identifier is known, every message ends with this suffix; only the
        // empty-identifier case lacks it.
        String of = ", sticker pack identifier: cute_panda";
        // Each case breaks exactly one field, so the expected message names that check. The two
        // missing-file cases rely on tray.png and 1.png existing under cute_panda in the assets,
        // and on none.png and 9.png not existing.
        assertRefused("sticker pack identifier is empty", new StickerPack("", "N", "P", "tray.png", files("1.png")));
        assertRefused("sticker pack name is empty" + of, new StickerPack("cute_panda", "", "P", "tray.png", files("1.png")));
        assertRefused("sticker pack publisher is empty" + of, new StickerPack("cute_panda", "N", "", "tray.png", files("1.png")));
        assertRefused("sticker pack has no stickers" + of, new StickerPack("cute_panda", "N", "P", "tray.png", files()));
        assertRefused("tray image file name is empty" + of, new StickerPack("cute_panda", "N", "P", "", files("1.png")));
        assertRefused("tray image file is missing from the assets: cute_panda/none.png",
                new StickerPack("cute_panda", "N", "P", "none.png", files("1.png")));
        assertRefused("sticker image file is missing from the assets: cute_panda/9.png",
                new StickerPack("cute_panda", "N", "P", "tray.png", files("1.png", "9.png")));
    }

    /** The splash screen's loader, giving one pack whose second sticker is not in the assets. */
    @Implements(StickerPackLoader.class)
    public static class ShadowLoaderWithMissingSticker {
        /**
         * While a test's Config lists this shadow, Robolectric runs this body in place of the real
         * static method; the returned pack refers to 9.png, which the validator refuses.
         */
        @Implementation
        public static ArrayList<StickerPack> fetchStickerPacks(Context context) {
            ArrayList<StickerPack> packs = new ArrayList<>();
            packs.add(new StickerPack("cute_panda", "Cute Panda", "Sticker Imoji", "tray.png", files("1.png", "9.png")));
            return packs;
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the whts package, which lets the
     * StickerPackLoader shadow take effect.
     */
    @Test
    @Config(shadows = ShadowLoaderWithMissingSticker.class, instrumentedPackages = "com.pribenix.stickerimoji.whts")
    public void aRefusedPackStopsTheStartWithItsMessageOnTheSplashScreen() throws Exception {
        final Activity splash = AppHost.launch();
        final TextView error = splash.findViewById(R.id.error_message);
        // Both the pack check and the registration have answered.
        AppHost.waitUntil(() -> error.length() > 0 && "500001".equals(Application.preferences.getunique_id()));
        // The splash error is the error_message string formatted with the validator's own message.
        assertEquals(splash.getString(R.string.error_message,
                "sticker image file is missing from the assets: cute_panda/9.png"), error.getText().toString());
        // Takes every intent started so far and fails if any targets MainActivity; the splash must
        // also stay open.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
        assertFalse(splash.isFinishing());
    }
}
