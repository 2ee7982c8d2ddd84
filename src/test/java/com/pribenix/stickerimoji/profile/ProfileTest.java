/*
 * Robolectric tests for the profile tab, the upload screen and the invite screen, run against a
 * StubServer that setUp starts and tearDown stops for every test. Each test seeds or edits the
 * server's JSON, launches through AppHost into MainActivity, clicks views and drains the main
 * looper. It then checks the screen, the server's stored records and Application.preferences.
 * openProfileAsAsha binds the seeded user 500001 to this device before launching, so the profile
 * shown is that user's, while openInvite launches as a fresh user and reaches the invite screen
 * from the wallet tab. click always idles the main looper, and work that completes later is
 * awaited with waitUntil.
 */
package com.pribenix.stickerimoji.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.InviteActivity;
import com.pribenix.stickerimoji.activity.UploadPostActivity;
import com.pribenix.stickerimoji.fragment.ProfileFragment;
import com.pribenix.stickerimoji.fragment.WalletFragment;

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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Profile with the user's statuses, upload post within upload_limit, invite and earn. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * A new server for every test; its data() and settings() JSON are edited in place before
     * launch, and assertions read the same objects back afterwards.
     */
    private StubServer server;
    /**
     * Set only by launch; kept so a test can pause and resume MainActivity around the upload
     * screen.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        // fromUpdate is static on ProfileFragment, so it is reset before each test to keep an
        // earlier test's value from carrying over.
        ProfileFragment.fromUpdate = 0;
    }

    @After
    public void tearDown() {
        // Runs whether the test passed or failed, so a failed test does not leave the server from
        // setUp running.
        server.stop();
    }

    @Test
    public void profileShowsNameAndOwnStatusesInReviewOrLive() throws Exception {
        // The profile list is expected to hold user 500001's three statuses, one in review first
        // and then two live; each row's text is read through statusAt, which lays the row out
        // first.
        RecyclerView list = openProfileAsAsha();
        assertEquals("Asha", ((TextView) main.findViewById(R.id.txtName)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("InReview", statusAt(list, 0));
        assertEquals("Live", statusAt(list, 1));
        assertEquals("Live", statusAt(list, 2));
    }

    @Test
    public void uploadJoinsListInReviewThenLimitStopsUploadPost() throws Exception {
        // With upload_limit 1, a single upload raises getupload_count to 1, after which the
        // profile's upload button only shows a toast and starts no activity.
        server.settings().put("upload_limit", 1);
        RecyclerView list = openProfileAsAsha();
        // MainActivity is paused before the upload and resumed after it; the list is expected to
        // show the new row only after that resume.
        mainCtl.pause();
        UploadPostActivity upload = openUpload();
        pickImage(upload);
        ((Spinner) upload.findViewById(R.id.spinnerCategory)).setSelection(1);
        click(upload.findViewById(R.id.btnUpload));
        // The upload completes asynchronously, so the test waits for the activity to finish
        // instead of idling the looper once.
        waitUntil(upload::isFinishing);

        JSONArray statuses = server.data().getJSONArray("statuses");
        // New statuses are appended, so the last entry is the upload: next id 10, Status "0" (in
        // review), owned by Unique_Id 500001.
        JSONObject added = statuses.getJSONObject(statuses.length() - 1);
        assertEquals("10", added.getString("Status_Id"));
        assertEquals("2", added.getString("Category_Id"));
        assertEquals("0", added.getString("Status"));
        assertEquals("500001", added.getString("Unique_Id"));
        assertEquals(1, Application.preferences.getupload_count());

        mainCtl.resume();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("InReview", statusAt(list, 3));

        click(main.findViewById(R.id.txtUploadPost));
        assertEquals("Your limit for upload post is exceeded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void uploadNeedsImageAndServerRefusesPastLimit() throws Exception {
        openProfileAsAsha();
        // The server-side upload_count is set to 5 while the local count stays 0, so the refusal
        // can only come from the server's answer.
        server.user("500001").getJSONObject("flag").put("upload_count", 5);
        final UploadPostActivity upload = openUpload();
        // With no image picked, the upload is rejected locally with a toast.
        click(upload.findViewById(R.id.btnUpload));
        assertEquals("Choose image", ShadowToast.getTextOfLatestToast());

        pickImage(upload);
        click(upload.findViewById(R.id.btnUpload));
        // The message view exists only once the dialog is inflated, so the wait checks that the
        // dialog is showing and that the view is present.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your limit for upload post is exceeded",
                ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString());
        // On refusal the screen stays open, the server still holds its 9 statuses and the local
        // count stays 0.
        assertFalse(upload.isFinishing());
        assertEquals(9, server.data().getJSONArray("statuses").length());
        assertEquals(0, Application.preferences.getupload_count());
    }

    @Test
    public void inviteShowsCopiesSharesAndVerifiesParentCode() throws Exception {
        ActivityController<InviteActivity> ctl = openInvite();
        InviteActivity invite = ctl.get();
        // The expected code is read from the user record found by this device's id, not
        // hard-coded.
        String code = server.userByDevice(AppHost.DEVICE_ID).getString("userInvitationCode");
        assertEquals(code, text(invite, R.id.txtInviteCode));
        assertEquals("Invite your friends", text(invite, R.id.txtInviteDesc1));
        assertEquals("They enter your code in Invite & Earn", text(invite, R.id.txtInviteDesc2));
        assertEquals("You earn points for every friend", text(invite, R.id.txtInviteDesc3));

        click(invite.findViewById(R.id.txtCopyCode));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());

        click(invite.findViewById(R.id.txtInviteFriend));
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is app_update_link with "&referrer=" and the code appended, and the
        // chooser carries it under EXTRA_INTENT.
        assertEquals(server.settings().getString("app_update_link") + "&referrer=" + code,
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(invite.findViewById(R.id.txtVerify));
        // An empty parent code only produces this toast; the code entered next is credited to user
        // 500001, whose refer_net_balance becomes 20.
        assertEquals("Enter Parent Code", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.etVerifycaod)).setText("ASHA50");
        click(invite.findViewById(R.id.txtVerify));
        waitUntil(() -> invite.findViewById(R.id.layoutVerify).getVisibility() == View.GONE);
        assertEquals(1, Application.preferences.getparent_code_verify());
        assertEquals(20, server.user("500001").getJSONObject("balance").getInt("refer_net_balance"));

        // Resumed twice: one banner.
        ctl.pause().resume().pause().resume();
        // A banner added on every resume would leave more than one child here; exactly one is
        // expected after the extra pause and resume cycles.
        LinearLayout banner = invite.findViewById(R.id.layoutViewAdd);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void verifyRefusesOwnAndUnknownCodes() throws Exception {
        InviteActivity invite = openInvite().get();
        String own = server.userByDevice(AppHost.DEVICE_ID).getString("userInvitationCode");
        // The own code and an unknown code each get their own toast, and neither changes the
        // layout, the preference or the server balance.
        verify(invite, own, "You cannot use your own invite code");
        verify(invite, "ZZZZ99", "Invalid invite code");
        assertEquals(View.VISIBLE, invite.findViewById(R.id.layoutVerify).getVisibility());
        assertEquals(0, Application.preferences.getparent_code_verify());
        assertEquals(0, server.user("500001").getJSONObject("balance").getInt("refer_net_balance"));
    }

    private void launch() throws Exception {
        // The splash activity is launched first and MainActivity is built from the intent it
        // starts, so main and mainCtl are usable only after this.
        Activity splash = AppHost.launch();
        Intent next = AppHost.waitForStarted(splash, MainActivity.class);
        mainCtl = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainCtl.get();
    }

    /** The seeded user Asha (one post in review, two live) is this device's user. */
    private RecyclerView openProfileAsAsha() throws Exception {
        // Setting both deviceId and androidId to this device makes the launch treat user 500001 as
        // the device's user.
        server.user("500001").put("deviceId", AppHost.DEVICE_ID).put("androidId", AppHost.DEVICE_ID);
        launch();
        click(main.findViewById(R.id.layoutProfile));
        final RecyclerView list = main.findViewById(R.id.recycler_viewPaypal);
        // An adapter on the list is the sign that the profile statuses have loaded.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private UploadPostActivity openUpload() {
        click(main.findViewById(R.id.txtUploadPost));
        // Under Robolectric the click only records the started intent; the activity is then built
        // from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadPostActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UploadPostActivity.class, intent).setup().get();
    }

    private void pickImage(UploadPostActivity upload) {
        click(upload.findViewById(R.id.btnChooseImage));
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8x8 PNG is registered as the stream for a content URI and returned as the result of
        // the ACTION_GET_CONTENT request, so the upload has real image bytes to read.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.example.photos/post/1");
        shadowOf(upload.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A fresh user whose profile is filled opens Invite & Earn from the Wallet tab. */
    private ActivityController<InviteActivity> openInvite() throws Exception {
        launch();
        // The profile_update flag is set after launch and before the wallet tab is opened.
        Application.preferences.setprofile_update("1");
        click(main.findViewById(R.id.layoutWallet));
        Fragment wallet = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The class is checked so that landing on the wrong tab fails here rather than at a
        // missing view.
        assertEquals(WalletFragment.class, wallet.getClass());
        click(wallet.getView().findViewById(R.id.imgReffer));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(InviteActivity.class, intent).setup();
    }

    private void verify(InviteActivity invite, String code, final String message) throws Exception {
        ((EditText) invite.findViewById(R.id.etVerifycaod)).setText(code);
        click(invite.findViewById(R.id.txtVerify));
        // Polls for the exact toast, since the verify result arrives after the click's looper
        // drain.
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String statusAt(RecyclerView list, int position) {
        // A RecyclerView creates no holders until it is measured and laid out, so it scrolls,
        // measures exactly 720x1280 and lays out before it looks up the holder for the position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.txtStatus)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        // performClick only runs the listener; idling the main looper then runs what the listener
        // posted, such as fragment changes or toasts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        AppHost.waitUntil(condition);
    }
}
