/*
 * Drives MainActivity under Robolectric against a StubServer, checking the bottom tabs, the home
 * grid and shortcuts, and the screens they lead to. Before each test, setUp starts the server,
 * prepares the device, resets the static origin flags on MainActivity and StickerPackListActivity,
 * and ties the seeded user to this device before launching to main. The helpers cover the rest of
 * each flow. One taps a view and drains the main looper. One forces a fixed layout on a
 * RecyclerView so its rows exist. Another takes the next started intent so the test can build the
 * target activity itself.
 */
package com.pribenix.stickerimoji.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.CondtionActivity;
import com.pribenix.stickerimoji.activity.SplashActivity;
import com.pribenix.stickerimoji.fragment.CategoryFragment;
import com.pribenix.stickerimoji.fragment.ProfileFragment;
import com.pribenix.stickerimoji.fragment.StatusFragment;
import com.pribenix.stickerimoji.fragment.WalletFragment;
import com.pribenix.stickerimoji.whts.StickerPack;
import com.pribenix.stickerimoji.whts.StickerPackDetailsActivity;
import com.pribenix.stickerimoji.whts.StickerPackListActivity;
import com.pribenix.stickerimoji.whts.SubCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Main screen tabs, home grid and shortcuts, sticker pack list, details, sub-categories. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * TABS and FRAGMENTS are parallel arrays: tapping the layout at index i of TABS must show the
     * fragment at index i of FRAGMENTS, so assertTab depends on both orders matching.
     */
    private static final int[] TABS = {R.id.layoutHome, R.id.layoutStatus, R.id.layoutWallet, R.id.layoutProfile};
    private static final Class<?>[] FRAGMENTS = {CategoryFragment.class, StatusFragment.class,
            WalletFragment.class, ProfileFragment.class};
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        // These flags are static, so they would carry over from an earlier test in the same
        // process; they are reset before the launch reads them.
        MainActivity.isFrom = 0;
        StickerPackListActivity.isFromSticker = 0;
        // The seeded user (who has a profile) is this device's.
        server.user("500001").put("deviceId", AppHost.DEVICE_ID);
        // Launching only after the deviceId is set matters: the tests below expect main to open on
        // the Wallet tab, index 2.
        main = AppHost.launchToMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles after a click: ButterKnife ignores clicks (in any test) until then. */
    private static void tap(View view) {
        view.performClick();
        // Draining the looper also runs fragment transactions and other work the click posted, so
        // assertions after a tap see the new screen.
        shadowOf(getMainLooper()).idle();
    }

    private void tap(int id) {
        tap(main.findViewById(id));
    }

    /** The tab's fragment is shown, its label and icon in colorPrimary, the others grey. */
    private void assertTab(int tab) {
        // The fragment in the R.id.content container is compared by exact class, so a subclass
        // would fail.
        assertEquals(FRAGMENTS[tab], main.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
        for (int i = 0; i < TABS.length; i++) {
            // Only the selected index expects colorPrimary; for example assertTab(1) expects
            // Status in colorPrimary and Home, Wallet and Profile in colorGreyText.
            int colour = main.getResources().getColor(i == tab ? R.color.colorPrimary : R.color.colorGreyText);
            ViewGroup bar = main.findViewById(TABS[i]);
            // Each tab layout is read by position: child 0 must be the icon, whose drawable
            // carries an SRC_IN filter of that colour, and child 1 the label; reordering the
            // layout's children breaks this check.
            assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN),
                    ((ImageView) bar.getChildAt(0)).getDrawable().getColorFilter());
            assertEquals(colour, ((TextView) bar.getChildAt(1)).getCurrentTextColor());
        }
        // The privacy link shows on the Home tab only.
        assertEquals(tab == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.layoutPrivacy).getVisibility());
    }

    /**
     * A RecyclerView creates rows only after measure and layout, so this forces an exact 1080 by
     * 4000 px size; rows that would fall below 4000 px are not created and cannot be reached with
     * getChildAt.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertImage(View root, int id) {
        assertNotNull(((ImageView) root.findViewById(id)).getDrawable());
    }

    /**
     * If nothing was started, getNextStartedActivity gives null and the next line throws
     * NullPointerException instead of failing an assertion.
     */
    private static Intent next(Activity from, Class<?> target) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup() carries the activity through create, start, resume and visible, so its views are
     * ready for findViewById.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> target) {
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /**
     * Lays the home grid out again on each call and returns the layoutImage view inside the item
     * at that child index, which is what receives the click.
     */
    private View cell(int position) {
        return laidOut(main, R.id.recycler_view1).getChildAt(position).findViewById(R.id.layoutImage);
    }

    @Test
    public void tabsRecolourAndSwapFragmentsMenuPrivacyAndBanner() {
        // With this device's user seeded, Wallet (index 2) is the tab shown right after launch.
        assertTab(2);
        // The order 0, 1, 3, 2 selects and deselects every tab and ends back on Wallet.
        for (int tab : new int[]{0, 1, 3, 2}) {
            tap(TABS[tab]);
            assertTab(tab);
        }
        // The banner slot's first child must be an AdView.
        assertTrue(((ViewGroup) main.findViewById(R.id.layoutViewAdd)).getChildAt(0) instanceof AdView);
        tap(R.id.imgMenu);
        next(main, CondtionActivity.class);
        // Home is selected first because the privacy link is GONE on every other tab.
        tap(R.id.layoutHome);
        tap(R.id.layoutPrivacy);
        next(main, CondtionActivity.class);
    }

    @Test
    public void backResyncsTheTabAndFinishesAtTheFirst() {
        tap(R.id.layoutHome);
        tap(R.id.layoutStatus);
        tap(R.id.layoutProfile);
        // Reopening a tab of the back stack pops back to it instead of stacking a copy.
        tap(R.id.layoutStatus);
        // A count of 3 after four tab taps shows that the repeated Status tap added no entry; the
        // three back presses must then show Home, then Wallet, then finish the activity.
        assertEquals(3, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        assertTab(0);
        main.onBackPressed();
        assertTab(2);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeGridAndShortcutsOpenThePackListThenDetails() {
        tap(R.id.layoutHome);
        RecyclerView grid = laidOut(main, R.id.recycler_view1);
        String[] titles = main.getResources().getStringArray(R.array.category_name);
        // The item count must equal the category_name array length, while the titles are checked
        // only for the cells laid out within the 4000 px height.
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(titles[i], text(grid.getChildAt(i), R.id.imgCell));
            assertImage(grid.getChildAt(i), R.id.imgCategory);
        }
        // Each shortcut must start StickerPackListActivity with a position extra taken one
        // character at a time from "689": "6", then "8", then "9".
        int[] shortcuts = {R.id.imgCutePanda, R.id.imgMix, R.id.imgEmozis};
        for (int i = 0; i < shortcuts.length; i++) {
            tap(shortcuts[i]);
            assertEquals("689".substring(i, i + 1), next(main, StickerPackListActivity.class).getStringExtra("position"));
        }
        // Cell 3 opens the pack list with no sub-category entry, unlike cells 0 to 2 in the last
        // test.
        tap(cell(3));
        StickerPackListActivity list = open(next(main, StickerPackListActivity.class), StickerPackListActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.whts_sub_categories).getVisibility());
        RecyclerView rows = laidOut(list, R.id.sticker_pack_list);
        // The expected rows come from the static SplashActivity.stickerPackList1 filled during
        // launch: one row per pack with its name, publisher and a tray image.
        ArrayList<StickerPack> packs = SplashActivity.stickerPackList1;
        assertEquals(packs.size(), rows.getChildCount());
        for (int i = 0; i < packs.size(); i++) {
            assertEquals(packs.get(i).name, text(rows.getChildAt(i), R.id.pack_name));
            assertEquals(packs.get(i).publisher, text(rows.getChildAt(i), R.id.pack_publisher));
            assertImage(rows.getChildAt(i), R.id.tray_image);
        }
        // The second row must open details for packs.get(1), whose grid shows one image per
        // sticker.
        tap(rows.getChildAt(1));
        StickerPackDetailsActivity details = open(next(list, StickerPackDetailsActivity.class), StickerPackDetailsActivity.class);
        assertEquals(packs.get(1).name, text(details.getWindow().getDecorView(), R.id.pack_name));
        RecyclerView stickers = laidOut(details, R.id.sticker_grid);
        assertEquals(packs.get(1).stickers.size(), stickers.getChildCount());
        for (int i = 0; i < stickers.getChildCount(); i++) {
            assertNotNull(((ImageView) stickers.getChildAt(i)).getDrawable());
        }
        tap(details.findViewById(R.id.whts_back));
        assertTrue(details.isFinishing());
    }

    @Test
    public void withOnePackACellOrShortcutOpensItsDetails() {
        // Replacing the shared static list with a one-pack list sends the app down its single-pack
        // path.
        ArrayList<StickerPack> one = new ArrayList<>();
        one.add(SplashActivity.stickerPackList1.get(1));
        SplashActivity.stickerPackList1 = one;
        tap(R.id.layoutHome);
        tap(cell(0));
        // With a single pack, a grid cell goes straight to details with position "0" instead of to
        // the pack list.
        assertEquals("0", next(main, StickerPackDetailsActivity.class).getStringExtra("position"));
        tap(R.id.imgCutePanda);
        StickerPackDetailsActivity details = open(next(main, StickerPackDetailsActivity.class), StickerPackDetailsActivity.class);
        // The shortcut path sets isFromSticker to 1, and details then hides its back control.
        assertEquals(1, StickerPackListActivity.isFromSticker);
        assertEquals(one.get(0).name, text(details.getWindow().getDecorView(), R.id.pack_name));
        assertEquals(View.GONE, details.findViewById(R.id.whts_back).getVisibility());
    }

    @Test
    public void alienChristmasAndLoveCellsLeadToTheirSubCategories() {
        tap(R.id.layoutHome);
        // Cells 0, 1 and 2 map in order to the category_alian, christmas and love arrays; the
        // position extra sent on to SubCategoryActivity is the cell index as a string.
        int[] titles = {R.array.category_alian, R.array.christmas, R.array.love};
        for (int p = 0; p < titles.length; p++) {
            tap(cell(p));
            StickerPackListActivity list = open(next(main, StickerPackListActivity.class), StickerPackListActivity.class);
            View entry = list.findViewById(R.id.whts_sub_categories);
            assertEquals(View.VISIBLE, entry.getVisibility());
            tap(entry);
            Intent toSub = next(list, SubCategoryActivity.class);
            assertEquals("" + p, toSub.getStringExtra("position"));
            SubCategoryActivity sub = open(toSub, SubCategoryActivity.class);
            RecyclerView rows = laidOut(sub, R.id.recycler_view1);
            String[] expected = main.getResources().getStringArray(titles[p]);
            // Each sub-category screen must lay out exactly one row per array entry, with that
            // entry's title and an image.
            assertEquals(expected.length, rows.getChildCount());
            for (int i = 0; i < expected.length; i++) {
                assertEquals(expected[i], text(rows.getChildAt(i), R.id.imgCell));
                assertImage(rows.getChildAt(i), R.id.imgCategory);
            }
            // Each pass finishes the sub-category screen with its back control while main stays
            // open for the next cell tap.
            tap(sub.findViewById(R.id.imgBackList));
            assertTrue(sub.isFinishing());
        }
    }
}
