/*
 * Checks the gift card flow through the UI against StubServer: the card list (GiftcardActivity,
 * opened from MainActivity's voucher), the redeem screen (GiftWoucherRedeemActivty) and the
 * history (GiftcardHistoryActivity). Each test first registers the device and edits the server's
 * user record: profile, task and referral balances, install flags and past redeems. It then
 * relaunches so the app loads those values. The asserts cover what the screens show and, after a
 * redeem, the server's record. Profile "1" gets Paytm cards split into task and referral tabs;
 * profile "2" gets PayPal cards only. The helpers lay RecyclerViews out by hand and poll, because
 * results arrive after server calls.
 */
package com.pribenix.stickerimoji.giftcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.GiftWoucherRedeemActivty;
import com.pribenix.stickerimoji.activity.GiftcardActivity;
import com.pribenix.stickerimoji.activity.GiftcardHistoryActivity;
import com.pribenix.stickerimoji.utils.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift card list, a redeem, the redeem history, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GiftcardTest {
    /**
     * The same text appears whether the list refuses a tap itself or the server refuses a redeem.
     */
    private static final String NOT_ENOUGH = "You have not enough balance";
    private StubServer server;
    /**
     * Set by registered() and read by openCardsController, so registered must run before any list
     * is opened.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        // These static fields outlive a single test, so each test starts with the redeem flag
        // cleared and no interstitial ad held by either activity.
        Preferences.isREdeem = false;
        MainActivity.mInterstitialAd = null;
        GiftcardActivity.mInterstitialAd = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listSplitsPaytmCardsIntoTaskAndReferralTabsAndLeavesOutRedeemed() throws Exception {
        JSONObject user = registered("1", 0, 0, 0);
        // A redeem entry for tag "1" with status "1" marks card 1 as redeemed, so the task tab
        // leaves it out.
        user.getJSONArray("redeems").put(new JSONObject().put("tag_id", "1").put("status", "1"));
        GiftcardActivity cards = openCards();
        // The tab bar is visible for the Paytm profile.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.layotLang).getVisibility());
        // task tab first: card 1 is redeemed, card 7 is not live, PayPal cards are left out
        assertEquals(Arrays.asList("₹ 50 450"), rows(cards));
        click(cards, R.id.txtRefferal);
        // Each row reads as rupees and then credits; the referral tab has two cards here.
        assertEquals(Arrays.asList("₹ 10 100", "₹ 50 450"), rows(cards));
        click(cards, R.id.txtTask);
        assertEquals(Arrays.asList("₹ 50 450"), rows(cards));
    }

    @Test
    public void payPalProfileListsOnlyPayPalCardsWithoutTabs() throws Exception {
        registered("2", 0, 0, 0);
        GiftcardActivity cards = openCards();
        // The PayPal profile hides the tab bar and lists only the two PayPal cards.
        assertEquals(View.GONE, cards.findViewById(R.id.layotLang).getVisibility());
        assertEquals(Arrays.asList("₹ 80 500", "₹ 400 2000"), rows(cards));
    }

    @Test
    public void redeemLowersBalanceRecordsRequestAndRefreshesList() throws Exception {
        JSONObject user = registered("1", 150, 0, 1);
        JSONArray redeems = user.getJSONArray("redeems");
        // Marking tags 2 to 7 as redeemed leaves card 1 as the only task card, so row 0 is card 1.
        for (int tag = 2; tag <= 7; tag++) {
            redeems.put(new JSONObject().put("tag_id", String.valueOf(tag)).put("status", "1"));
        }
        ActivityController<GiftcardActivity> controller = openCardsController();
        GiftcardActivity cards = controller.get();
        final GiftWoucherRedeemActivty redeem = openRedeem(cards, 0);
        assertEquals("100 Credits", text(redeem, R.id.txtPoint));
        assertEquals("₹ 10", text(redeem, R.id.txtRupees));
        // Pausing the list now lets the later resume bring it back, and that resume is what makes
        // it reload.
        controller.pause();
        redeem.findViewById(R.id.btnRedeem).performClick();
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return redeem.isFinishing();
            }
        });
        assertEquals("Your redeem request is placed", ShadowToast.getTextOfLatestToast());
        // 150 task credits minus the card's 100 leave 50, in preferences and in the server's
        // record alike.
        assertEquals(50, Application.preferences.gettask_net_balance());
        assertEquals("100", Application.preferences.gettask_redeem_balance());
        assertEquals(1, Application.preferences.getisfirstRedeem());
        assertEquals(50, user.getJSONObject("balance").getInt("task_net_balance"));
        // Six seeded entries plus the new request make seven. The new one is last, for tag "1"
        // with status "0", which the history shows as Requested.
        assertEquals(7, redeems.length());
        assertEquals("1", redeems.getJSONObject(6).getString("tag_id"));
        assertEquals("0", redeems.getJSONObject(6).getString("status"));

        // card 1 was the only one left: the refreshed list is empty
        controller.resume();
        // The flag is false again once the list has handled the resume.
        assertFalse(Preferences.isREdeem);
        waitForRows(cards, new ArrayList<String>());
    }

    @Test
    public void refusedRedeemShowsServerMessageAndStays() throws Exception {
        JSONObject user = registered("1", 150, 0, 1);
        GiftcardActivity cards = openCards();
        final GiftWoucherRedeemActivty redeem = openRedeem(cards, 0);
        // Only the server's balance drops, to 40. The app still holds 150, so the tap passes the
        // app's own check and the server refuses it.
        user.getJSONObject("balance").put("task_net_balance", 40);
        redeem.findViewById(R.id.btnRedeem).performClick();
        waitForDialog(NOT_ENOUGH);
        assertFalse(redeem.isFinishing());
        assertFalse(Preferences.isREdeem);
        // The refusal leaves the stored balance at 150 and no request on the server.
        assertEquals(150, Application.preferences.gettask_net_balance());
        assertEquals(0, user.getJSONArray("redeems").length());
    }

    @Test
    public void historyListsRowsAndShowsReasonOnTap() throws Exception {
        JSONObject user = registered("1", 0, 0, 0);
        JSONArray redeems = user.getJSONArray("redeems");
        // As the asserts below show, status "1" displays as Successful, "2" as Cancelled and "0"
        // as Requested.
        redeems.put(entry(1, "0", "10", "100", "9876500001", "2024-06-01", "1", "Paid"));
        redeems.put(entry(2, "1", "80", "500", "asha@mail.example", "2024-06-02", "2", "Mail not found"));
        redeems.put(entry(3, "0", "50", "450", "9876500001", "2024-06-03", "0", "In process"));
        GiftcardActivity cards = openCards();
        click(cards, R.id.txtHistory);
        Intent next = AppHost.waitForStarted(cards, GiftcardHistoryActivity.class);
        GiftcardHistoryActivity history = Robolectric.buildActivity(GiftcardHistoryActivity.class, next).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.listView);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(3, list.getAdapter().getCount());
        // newest first
        assertEquals("₹50|9876500001|450 Credits|2024-06-03|Requested", row(list, 0));
        assertEquals("₹80|asha@mail.example|500 Credits|2024-06-02|Cancelled", row(list, 1));
        assertEquals("₹10|9876500001|100 Credits|2024-06-01|Successful", row(list, 2));
        assertEquals(View.GONE, history.findViewById(R.id.txtGiftCardMessage).getVisibility());
        // A tap on a row shows that entry's Reason in the message dialog; row 1 is entry 2,
        // because of the newest-first order.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Mail not found", dialogText());
    }

    @Test
    public void historyWithoutRowsShowsNoRequestMessage() throws Exception {
        registered("1", 0, 0, 0);
        // Built without an intent; the rows come from the server, which holds none for this user.
        final GiftcardHistoryActivity history = Robolectric.buildActivity(GiftcardHistoryActivity.class).setup().get();
        final TextView message = history.findViewById(R.id.txtGiftCardMessage);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(history.getString(R.string.didnotplacerequest), message.getText().toString());
    }

    /** Task cards: task balance and the install task; referral cards: the referral balance alone. */
    @Test
    public void paytmCardsCheckTheirOwnBalanceAndTheInstallTask() throws Exception {
        // Task 100 and referral 450 are checked against cards costing 100 and 450 credits. Task
        // row 0 (100) passes the balance check and stops at the install task because install_click
        // is 0. Task row 1 (450) fails on balance, and referral row 1 (450) is covered exactly.
        registered("1", 100, 450, 0);
        GiftcardActivity cards = openCards();
        tapRow(cards, 0);
        assertEquals("First complete Install & Earn task", dialogText());
        tapRow(cards, 1);
        assertEquals(NOT_ENOUGH, dialogText());
        // Neither refusal starts the redeem screen.
        assertNull(shadowOf(cards).getNextStartedActivity());

        click(cards, R.id.txtRefferal);
        tapRow(cards, 1);
        Intent intent = shadowOf(cards).getNextStartedActivity();
        assertEquals(GiftWoucherRedeemActivty.class.getName(), intent.getComponent().getClassName());
        // The card id and its credit cost travel as string extras.
        assertEquals("4", intent.getStringExtra("giftcardId"));
        assertEquals("450", intent.getStringExtra("point"));
    }

    @Test
    public void installVerifiedAloneAlsoOpensTaskCard() throws Exception {
        JSONObject user = registered("1", 150, 0, 0);
        // With app_install_verify set to 1, the install task counts as done even though
        // install_click stays 0.
        user.getJSONObject("flag").put("app_install_verify", 1);
        // The app is relaunched so it stores the changed flag before the list is opened.
        main = AppHost.launchToMain();
        GiftcardActivity cards = openCards();
        tapRow(cards, 0);
        assertEquals("1", shadowOf(cards).getNextStartedActivity().getStringExtra("giftcardId"));
    }

    /** PayPal cards are covered by task and referral balance together. */
    @Test
    public void payPalCardsCountTaskAndReferralBalanceTogether() throws Exception {
        // 300 task plus 200 referral credits give 500. The 2000-credit card in row 1 is refused,
        // and the 500-credit card in row 0 goes through and uses both balances up.
        JSONObject user = registered("2", 300, 200, 0);
        GiftcardActivity cards = openCards();
        tapRow(cards, 1);
        assertEquals(NOT_ENOUGH, dialogText());
        tapRow(cards, 0);
        final GiftWoucherRedeemActivty redeem = Robolectric.buildActivity(GiftWoucherRedeemActivty.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        redeem.findViewById(R.id.btnRedeem).performClick();
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return redeem.isFinishing();
            }
        });
        assertEquals(0, Application.preferences.gettask_net_balance());
        assertEquals(0, Application.preferences.getrefer_net_balance());
        // The request recorded for the PayPal card carries card_type "1".
        assertEquals("1", user.getJSONArray("redeems").getJSONObject(0).getString("card_type"));
    }

    // ---- helpers ----

    /**
     * Registers the device through the app, gives its server user a profile, balances and the
     * install click, and launches again so the app stores them.
     */
    private JSONObject registered(String profile, int task, int refer, int installClick) throws Exception {
        // The first launch lets the splash register the device, so the server has a user record to
        // edit.
        AppHost.waitForStarted(AppHost.launch(), MainActivity.class);
        JSONObject user = server.userByDevice(AppHost.DEVICE_ID);
        // mailId is filled in only for profile "2".
        user.put("profile_update", profile).put("First_Name", "Asha").put("Login_Id", "9876500001")
                .put("mailId", "2".equals(profile) ? "asha@mail.example" : "");
        user.getJSONObject("balance").put("task_net_balance", task).put("refer_net_balance", refer);
        user.getJSONObject("flag").put("install_click", installClick);
        // The second launch makes the splash fetch the edited record; main is kept for opening the
        // cards.
        main = AppHost.launchToMain();
        // The returned object is the server's own record, so a test's later edits change what the
        // server answers.
        return user;
    }

    private GiftcardActivity openCards() throws Exception {
        return openCardsController().get();
    }

    /** Opens the gift cards from the wallet's voucher and waits for the list. */
    private ActivityController<GiftcardActivity> openCardsController() throws Exception {
        main.findViewById(R.id.imgVouchar).performClick();
        Intent next = AppHost.waitForStarted(main, GiftcardActivity.class);
        ActivityController<GiftcardActivity> controller = Robolectric.buildActivity(GiftcardActivity.class, next).setup();
        final RecyclerView list = controller.get().findViewById(R.id.recycler_view1);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for at least one row, so the list must be non-empty when opened or this
                // fails after 10 s.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // the interstitial MainActivity loaded is shown on the list's first resume
        while (shadowOf(controller.get()).getNextStartedActivity() != null) ;
        return controller;
    }

    private GiftWoucherRedeemActivty openRedeem(GiftcardActivity cards, int row) throws Exception {
        tapRow(cards, row);
        Intent next = AppHost.waitForStarted(cards, GiftWoucherRedeemActivty.class);
        return Robolectric.buildActivity(GiftWoucherRedeemActivty.class, next).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets work posted by the click, such as a tab switch, run before the caller reads
        // the list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void tapRow(GiftcardActivity cards, int position) {
        RecyclerView list = cards.findViewById(R.id.recycler_view1);
        // Robolectric gives the RecyclerView no size by itself, so it is laid out first;
        // findViewByPosition returns null for rows that are not laid out.
        layout(list);
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> rows(GiftcardActivity cards) {
        RecyclerView list = cards.findViewById(R.id.recycler_view1);
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            // Each row reads as the rupee text, a space, then the credits, for example "₹ 50 450".
            out.add(((TextView) row.findViewById(R.id.txtRupees)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txtPoint)).getText());
        }
        return out;
    }

    private static void waitForRows(final GiftcardActivity cards, final List<String> expected) throws Exception {
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rows() lays the list out again on every round, so rows that arrive after the
                // server answers are seen.
                return expected.equals(rows(cards));
            }
        });
    }

    private static void layout(RecyclerView list) {
        // Exactly 1080×1920 px, tall enough for every row these tests list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String row(ListView list, int position) {
        // getView builds a fresh row from the adapter, so the ListView needs no layout.
        View v = list.getAdapter().getView(position, null, list);
        return text(v, R.id.txtPaytm) + "|" + text(v, R.id.txtEmailOrMobileNo) + "|" + text(v, R.id.txtCreaditPOint)
                + "|" + text(v, R.id.txtDate) + "|" + text(v, R.id.txtStatus);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is dismissed after reading, so the next call's isShowing check passes only
        // for a newly shown dialog.
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString();
        dialog.dismiss();
        return text;
    }

    private static void waitForDialog(final String message) throws Exception {
        // The polling form, for dialogs that appear only after a server answer.
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                View t = d == null ? null : d.findViewById(R.id.taxtMessage);
                return t != null && d.isShowing() && message.equals(((TextView) t).getText().toString());
            }
        });
    }

    private static JSONObject entry(int id, String cardType, String price, String point, String account,
                                    String date, String status, String reason) throws Exception {
        // The field names follow the server's history record. tag_id is "t" plus the id, so it
        // never matches the card tags used by the list tests.
        return new JSONObject().put("history_id", id).put("tag_id", "t" + id).put("card_type", cardType)
                .put("price", price).put("point", point).put("paytm", account).put("date", date)
                .put("status", status).put("Reason", reason);
    }
}
