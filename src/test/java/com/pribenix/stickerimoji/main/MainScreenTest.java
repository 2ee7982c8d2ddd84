package com.pribenix.stickerimoji.main;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.Fragment;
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

/** Main screen tabs, home grid and shortcuts, sticker pack list and details, sub-categories. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final int[] TABS = {R.id.layoutHome, R.id.layoutStatus, R.id.layoutWallet, R.id.layoutProfile};
    private static final int[] LABELS = {R.id.txtHome, R.id.txtStatus, R.id.txtWallet, R.id.txtProfile};
    private static final int[] ICONS = {R.id.imgHome, R.id.imgStatus, R.id.imgWallet, R.id.imgProfile};
    private static final Class<?>[] FRAGMENTS = {CategoryFragment.class, StatusFragment.class,
            WalletFragment.class, ProfileFragment.class};
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        MainActivity.isFrom = 0;
        StickerPackListActivity.isFromSticker = 0;
        // The seeded user (with a profile) is the one of this device.
        server.user("500001").put("deviceId", AppHost.DEVICE_ID);
        main = AppHost.launchToMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The fragment in view is tab's, its label and icon are in colorPrimary, the others grey. */
    private void assertTab(int tab) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(FRAGMENTS[tab], shown.getClass());
        int primary = main.getResources().getColor(R.color.colorPrimary);
        int grey = main.getResources().getColor(R.color.colorGreyText);
        for (int i = 0; i < TABS.length; i++) {
            int colour = i == tab ? primary : grey;
            assertEquals(colour, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
            assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN),
                    ((ImageView) main.findViewById(ICONS[i])).getDrawable().getColorFilter());
        }
        // The privacy link shows on the Home tab only.
        assertEquals(tab == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.layoutPrivacy).getVisibility());
    }

    private RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private Intent next(Class<?> target) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsRecolourAndSwapFragmentsMenuPrivacyAndBanner() {
        assertTab(2);
        for (int tab : new int[]{0, 1, 3, 2}) {
            tap(TABS[tab]);
            assertTab(tab);
        }
        ViewGroup adSlot = main.findViewById(R.id.layoutViewAdd);
        assertEquals(1, adSlot.getChildCount());
        assertTrue(adSlot.getChildAt(0) instanceof AdView);
        tap(R.id.imgMenu);
        next(CondtionActivity.class);
        tap(R.id.layoutHome);
        tap(R.id.layoutPrivacy);
        next(CondtionActivity.class);
    }

    @Test
    public void backResyncsTheTabAndFinishesAtTheFirst() {
        tap(R.id.layoutHome);
        tap(R.id.layoutStatus);
        tap(R.id.layoutProfile);
        // Reopening a tab of the back stack pops back to it instead of stacking a copy.
        tap(R.id.layoutStatus);
        assertEquals(3, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        assertTab(0);
        main.onBackPressed();
        assertTab(2);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeGridAndShortcutsOpenThePackListThenDetails() {
        tap(R.id.layoutHome);
        RecyclerView grid = laidOut((RecyclerView) main.findViewById(R.id.recycler_view1));
        String[] titles = main.getResources().getStringArray(R.array.category_name);
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.imgCell)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.imgCategory)).getDrawable());
        }
        int[] shortcuts = {R.id.imgCutePanda, R.id.imgMix, R.id.imgEmozis};
        String[] positions = {"6", "8", "9"};
        for (int i = 0; i < shortcuts.length; i++) {
            tap(shortcuts[i]);
            assertEquals(positions[i], next(StickerPackListActivity.class).getStringExtra("position"));
        }
        grid.getChildAt(3).findViewById(R.id.layoutImage).performClick();
        Intent toList = next(StickerPackListActivity.class);
        assertEquals("3", toList.getStringExtra("position"));

        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, toList).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.whts_sub_categories).getVisibility());
        RecyclerView rows = laidOut((RecyclerView) list.findViewById(R.id.sticker_pack_list));
        ArrayList<StickerPack> packs = SplashActivity.stickerPackList1;
        assertEquals(packs.size(), rows.getChildCount());
        for (int i = 0; i < packs.size(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(packs.get(i).name, ((TextView) row.findViewById(R.id.pack_name)).getText().toString());
            assertEquals(packs.get(i).publisher, ((TextView) row.findViewById(R.id.pack_publisher)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.tray_image)).getDrawable());
        }
        rows.getChildAt(1).performClick();
        Intent toDetails = shadowOf(list).getNextStartedActivity();
        StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class, toDetails).setup().get();
        assertEquals(packs.get(1).name, ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.whts_back).getVisibility());
        RecyclerView stickers = laidOut((RecyclerView) details.findViewById(R.id.sticker_grid));
        assertEquals(packs.get(1).stickers.size(), stickers.getChildCount());
        for (int i = 0; i < stickers.getChildCount(); i++) {
            assertNotNull(((ImageView) stickers.getChildAt(i)).getDrawable());
        }
        details.findViewById(R.id.whts_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void withOnePackACellOrShortcutOpensItsDetails() {
        ArrayList<StickerPack> one = new ArrayList<>();
        one.add(SplashActivity.stickerPackList1.get(1));
        SplashActivity.stickerPackList1 = one;
        tap(R.id.layoutHome);
        RecyclerView grid = laidOut((RecyclerView) main.findViewById(R.id.recycler_view1));
        grid.getChildAt(0).findViewById(R.id.layoutImage).performClick();
        Intent intent = next(StickerPackDetailsActivity.class);
        assertEquals("0", intent.getStringExtra("position"));
        assertEquals(0, StickerPackListActivity.isFromSticker);
        tap(R.id.imgCutePanda);
        intent = next(StickerPackDetailsActivity.class);
        assertEquals(1, StickerPackListActivity.isFromSticker);
        StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class, intent).setup().get();
        assertEquals(one.get(0).name, ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.whts_back).getVisibility());
    }

    @Test
    public void alienChristmasAndLoveCellsLeadToTheirSubCategories() {
        int[] titles = {R.array.category_alian, R.array.christmas, R.array.love};
        for (int p = 0; p < titles.length; p++) {
            Intent toList = new Intent(main, StickerPackListActivity.class)
                    .putParcelableArrayListExtra("sticker_pack_list", SplashActivity.stickerPackList1)
                    .putExtra("position", "" + p);
            StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, toList).setup().get();
            View entry = list.findViewById(R.id.whts_sub_categories);
            assertEquals(View.VISIBLE, entry.getVisibility());
            entry.performClick();
            Intent toSub = shadowOf(list).getNextStartedActivity();
            assertEquals(SubCategoryActivity.class.getName(), toSub.getComponent().getClassName());
            assertEquals("" + p, toSub.getStringExtra("position"));

            SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, toSub).setup().get();
            RecyclerView rows = laidOut((RecyclerView) sub.findViewById(R.id.recycler_view1));
            String[] expected = main.getResources().getStringArray(titles[p]);
            assertEquals(expected.length, rows.getChildCount());
            for (int i = 0; i < expected.length; i++) {
                View row = rows.getChildAt(i);
                assertEquals(expected[i], ((TextView) row.findViewById(R.id.imgCell)).getText().toString());
                assertNotNull(((ImageView) row.findViewById(R.id.imgCategory)).getDrawable());
            }
            sub.findViewById(R.id.imgBackList).performClick();
            assertTrue(sub.isFinishing());
        }
    }
}
