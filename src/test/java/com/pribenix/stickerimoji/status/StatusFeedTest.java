/*
 * Robolectric tests for the Status tab's feed, likes, downloads, shares and the like-reward coin,
 * against a StubServer on a w360dp-h2400dp screen tall enough that every feed row has a laid-out
 * view holder. Each test opens MainActivity through AppHost, taps the status tab and polls until
 * the rows, rendered as name plus likes text, match. Likes, downloads and shares are then driven
 * by clicks and checked against the server's JSON, Application.preferences and the local like list
 * in DatabasehelperNew. SplashActivity.arrayListName is static and is cleared in setUp so one
 * test's list does not leak into the next.
 */
package com.pribenix.stickerimoji.status;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.SplashActivity;
import com.pribenix.stickerimoji.utils.DatabasehelperNew;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Status tab's feed, likes, share and download, and the like reward (coin). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class StatusFeedTest {
    /**
     * Route key passed to server.route; one test replaces its handler with one that throws.
     */
    private static final String STATUS_LIST = "efcb4e236f0cf4d381a976f0f77d8ba143296d91b9f28558557d865b7d9e0b1c";
    private StubServer server;
    /**
     * When null, openStatusTab launches a new MainActivity; a test sets it first to reuse its own
     * instance, or nulls it to relaunch.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        SplashActivity.arrayListName.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabShowsItsStatusesAndASecondTapUsesTheCache() throws Exception {
        openStatusTab();
        waitForRows("Meera 0 likes", "Ravi 4 likes", "Asha 12 likes");
        RecyclerView tabs = main.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Love", "Friendship", "Funny"), texts(tabs, R.id.tv_species));
        // The first tab is selected on open, and its idView marker is the visible one.
        assertEquals(View.VISIBLE, item(tabs, 0).findViewById(R.id.idView).getVisibility());

        // Tapping tab 1 loads its statuses and moves the marker from tab 0 to tab 1.
        tap(tabs, 1);
        waitForRows("Asha 2 likes", "Kabir 7 likes");
        assertEquals(View.GONE, item(tabs, 0).findViewById(R.id.idView).getVisibility());
        assertEquals(View.VISIBLE, item(tabs, 1).findViewById(R.id.idView).getVisibility());

        // Taken off the server: a fetch would drop it, the cached list still has it.
        status("4").put("Status", "0");
        tap(tabs, 0);
        assertEquals(Arrays.asList("Meera 0 likes", "Ravi 4 likes", "Asha 12 likes"), rows());
        // The latest dialog is still the same object after returning to tab 1, so showing the
        // cached list opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(tabs, 1);
        assertEquals(Arrays.asList("Asha 2 likes", "Kabir 7 likes"), rows());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void likesUpToLikeSetAreClaimedForPointsByTheCoin() throws Exception {
        // With like_set 2 the coin's progress bar has max 2; two likes fill it and start the coin
        // animation.
        server.settings().put("like_set", 2);
        openStatusTab();
        waitForRows("Meera 0 likes", "Ravi 4 likes", "Asha 12 likes");
        ProgressBar progress = main.findViewById(R.id.progressbar);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutCoin).getVisibility());
        assertEquals(0, progress.getProgress());

        // Row 0 is status 3 and row 1 is status 2, as the stored ids show; a like disables the
        // heart and rewrites the count text.
        like(0);
        assertFalse(row(0).findViewById(R.id.imgLike).isEnabled());
        assertEquals("You and other 0 likes", text(row(0), R.id.txtLikes));
        assertEquals(1, progress.getProgress());
        assertNull(main.findViewById(R.id.imgCoin).getAnimation());
        like(1);
        assertEquals(2, progress.getProgress());
        assertEquals(2, progress.getMax());
        assertTrue(main.findViewById(R.id.imgCoin).getAnimation() != null);
        // Liked ids are kept in like order, both as a comma list in preferences and in the local
        // database.
        assertEquals("3,2", Application.preferences.getlikeidList());
        assertEquals(Arrays.asList("3", "2"), storedLikes());

        // Tapping the coin shows the reward dialog; OK sends the claim, and isLikeCount returning
        // to 0 shows that the claim is done.
        main.findViewById(R.id.imgCoin).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("You Got 4 points", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        AppHost.waitUntil(() -> Application.preferences.getisLikeCount() == 0);

        JSONObject user = server.userByDevice(AppHost.DEVICE_ID);
        // After the claim the server has raised task_net_balance to 4, set like_count to 2 and
        // added one like each to status 3 (0 to 1) and status 2 (4 to 5); preferences mirror this,
        // the pending id list is emptied and the bar resets to 0.
        assertEquals(4, user.getJSONObject("balance").getInt("task_net_balance"));
        assertEquals(2, user.getJSONObject("flag").getInt("like_count"));
        assertEquals(1, status("3").getInt("Likes"));
        assertEquals(5, status("2").getInt("Likes"));
        assertEquals(4, Application.preferences.gettask_net_balance());
        assertEquals("4", Application.preferences.gettask_total_balance());
        assertEquals(2, Application.preferences.getlike_count());
        assertEquals("", Application.preferences.getlikeidList());
        assertEquals(0, progress.getProgress());
    }

    @Test
    public void likeNeedsLoginAndAfterARedeemTheInstallTask() throws Exception {
        // Launching here lets isfirstRedeem be set before the tab opens; openStatusTab then reuses
        // this main.
        main = AppHost.launchToMain();
        Application.preferences.setisfirstRedeem(1);
        openStatusTab();
        waitForRows("Meera 0 likes", "Ravi 4 likes", "Asha 12 likes");
        like(0);
        // With isfirstRedeem 1 and no install click, the like is refused: the heart stays enabled
        // and nothing is stored.
        assertEquals("First complete install & Earn task", ShadowToast.getTextOfLatestToast());
        assertTrue(row(0).findViewById(R.id.imgLike).isEnabled());
        assertEquals(Collections.emptyList(), storedLikes());

        // Once install_click is 1 the same like goes through, is stored and counts once toward the
        // coin.
        Application.preferences.setinstall_click(1);
        like(0);
        assertEquals(Collections.singletonList("3"), storedLikes());
        assertEquals(1, Application.preferences.getisLikeCount());

        // At like_limit a like is still kept, but no longer counted toward the coin.
        Application.preferences.setlike_count(Application.preferences.getlike_limit());
        like(1);
        // At the limit, status 2 is stored, but isLikeCount and likeidList keep their earlier
        // values.
        assertEquals(Arrays.asList("3", "2"), storedLikes());
        assertEquals(1, Application.preferences.getisLikeCount());
        assertEquals("3", Application.preferences.getlikeidList());

        // Liked statuses are not listed again; a refused registration leaves the user logged out.
        ShadowBuild.setFingerprint("generic/sdk/generic:10/QSR1/1:userdebug/test-keys");
        // Nulling main makes openStatusTab relaunch under the changed fingerprint; afterwards
        // isuSerLogin is 0 and a like stores nothing.
        main = null;
        openStatusTab();
        waitForRows("Asha 12 likes");
        assertEquals(0, Application.preferences.getisuSerLogin());
        like(0);
        assertEquals("Update your profile first", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("3", "2"), storedLikes());
    }

    @Test
    public void downloadSavesTheImageAndShareOpensTheChooser() throws Exception {
        openStatusTab();
        waitForRows("Meera 0 likes", "Ravi 4 likes", "Asha 12 likes");
        // Downloads are saved as iMozi/<Status_Id>.jpg under external storage, and success toasts
        // the folder path, which the wait compares against.
        final File saved = new File(Environment.getExternalStorageDirectory(), "iMozi/3.jpg");
        assertFalse(saved.exists());

        row(0).findViewById(R.id.layoutDownload).performClick();
        AppHost.waitUntil(() -> saved.getParent().equals(ShadowToast.getTextOfLatestToast()));
        assertJpeg(saved);
        // A second tap on an already saved row is answered at once with a toast.
        row(0).findViewById(R.id.layoutDownload).performClick();
        assertEquals("You already download this image", ShadowToast.getTextOfLatestToast());

        File shared = new File(Environment.getExternalStorageDirectory(), "iMozi/2.jpg");
        // Sharing a status not yet saved first saves it and then opens a chooser on a FileProvider
        // content URI for the file.
        row(1).findViewById(R.id.layoutShare).performClick();
        assertEquals("content://com.pribenix.stickerimoji.fileprovider/iMozi/2.jpg", waitForChooser());
        assertJpeg(shared);

        // Already downloaded: the WhatsApp share opens the chooser on the saved file at once.
        row(0).findViewById(R.id.layoutWhatsUp).performClick();
        assertEquals("content://com.pribenix.stickerimoji.fileprovider/iMozi/3.jpg", waitForChooser());
    }

    @Test
    public void aFailedOrAbandonedDownloadSavesAndSharesNothing() throws Exception {
        // Status 3 is pointed at an image file name so that its download fails.
        status("3").put("Image_File", "missing.jpg");
        // The controller is kept so the activity can be destroyed during a download at the end.
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class,
                AppHost.waitForStarted(AppHost.launch(), MainActivity.class)).setup();
        main = mainCtl.get();
        openStatusTab();
        waitForRows("Meera 0 likes", "Ravi 4 likes", "Asha 12 likes");
        File missing = new File(Environment.getExternalStorageDirectory(), "iMozi/3.jpg");
        row(0).findViewById(R.id.layoutShare).performClick();
        waitForDownloadDialogToClose();
        assertFalse(missing.exists());
        // Drains every started intent; none of them may be a chooser.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CHOOSER.equals(next.getAction()));
        }
        // The row is not left marked: download fetches again instead of saying it is there.
        ShadowToast.reset();
        // With toasts reset, a null latest toast after the download dialog closes means no
        // "already downloaded" message was shown.
        row(0).findViewById(R.id.layoutDownload).performClick();
        waitForDownloadDialogToClose();
        assertNull(ShadowToast.getTextOfLatestToast());

        // The screen is gone before the fetched image arrives: nothing is saved, nothing fails.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        row(1).findViewById(R.id.layoutDownload).performClick();
        mainCtl.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "iMozi/2.jpg").exists());
    }

    @Test
    public void withoutNetworkOrAnswerTheCoinAndTheFeedSaySo() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected NetworkInfo is kept so it can be restored after the offline part.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // like_set 1 makes a single like enough to make the coin claimable.
        server.settings().put("like_set", 1).put("is_wifi_available", "1");
        openStatusTab();
        waitForRows("Meera 0 likes", "Ravi 4 likes", "Asha 12 likes");
        like(0);

        // The coin: refused on Wi-Fi when is_wifi_available is set, and offline.
        wifi.setWifiEnabled(true);
        main.findViewById(R.id.imgCoin).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Please turn on mobile data to access application", dialogMessage());
        wifi.setWifiEnabled(false);
        // A null active network counts as offline: the coin only toasts and the pending like count
        // stays 1.
        shadowOf(manager).setActiveNetworkInfo(null);
        main.findViewById(R.id.imgCoin).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Check your intenet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Application.preferences.getisLikeCount());

        RecyclerView tabs = main.findViewById(R.id.recycler_view);
        // An offline tab tap shows the check_connection dialog and keeps the old list, whose first
        // row still shows the like.
        tap(tabs, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_connection), dialogMessage());
        assertEquals("Meera You and other 0 likes", rows().get(0));

        shadowOf(manager).setActiveNetworkInfo(connected);
        // Back online, the route throws for every request, so the fetch gets no usable answer; the
        // error dialog appears and the three old rows remain.
        server.route(STATUS_LIST, (s, request) -> {
            throw new IllegalStateException("no answer");
        });
        tap(tabs, 1);
        AppHost.waitUntil(() -> "Something went wrong pleasetry again later".equals(dialogMessage()));
        assertEquals(3, rows().size());
    }

    private void openStatusTab() throws Exception {
        // Reuses a main the test already set; otherwise it launches a new one.
        if (main == null) {
            main = AppHost.launchToMain();
        }
        main.findViewById(R.id.layoutStatus).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void waitForDownloadDialogToClose() throws Exception {
        // Downloads show a ProgressDialog, and that dialog being the latest and no longer showing
        // marks the end of the attempt.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    private RecyclerView feed() {
        return main.findViewById(R.id.recycler_viewPaypal);
    }

    private void waitForRows(String... expected) throws Exception {
        final List<String> want = Arrays.asList(expected);
        // Rows arrive after the fetch, so the whole list is compared on each poll until it
        // matches.
        AppHost.waitUntil(() -> want.equals(rows()));
    }

    /** Each status row as "First_Name likes-text". */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        RecyclerView feed = feed();
        // A missing adapter gives an empty list instead of an exception, so polling can start
        // before the feed loads.
        for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
            out.add(text(row(i), R.id.txtUserName) + " " + text(row(i), R.id.txtLikes));
        }
        return out;
    }

    private View row(int position) {
        return item(feed(), position);
    }

    private static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Rows without a holder (not laid out) fail with their position instead of throwing a
        // NullPointerException.
        if (holder == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        return holder.itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(item(list, i), id));
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        item(list, position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void like(int position) {
        row(position).findViewById(R.id.imgLike).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null for no dialog, a ProgressDialog, a dialog without taxtMessage or one no
        // longer showing, so waits can poll it until a message dialog is up.
        TextView message = dialog == null || dialog instanceof ProgressDialog ? null : (TextView) dialog.findViewById(R.id.taxtMessage);
        return message == null || !dialog.isShowing() ? null : message.getText().toString();
    }

    private List<String> storedLikes() {
        // A new helper is opened on the activity and closed in finally; the ids come back in
        // stored order.
        DatabasehelperNew db = new DatabasehelperNew(main);
        try {
            return db.getLikelistsId();
        } finally {
            db.close();
        }
    }

    private JSONObject status(String id) throws Exception {
        JSONArray all = server.data().getJSONArray("statuses");
        for (int i = 0; i < all.length(); i++) {
            if (id.equals(all.getJSONObject(i).getString("Status_Id"))) {
                return all.getJSONObject(i);
            }
        }
        // Fails the test when no status in the server data has that Status_Id.
        throw new AssertionError("no status " + id);
    }

    /** Waits for the share chooser and returns the URI it shares, with read access granted. */
    private String waitForChooser() throws Exception {
        // The one-element array lets the lambda hand out the chooser it found; started intents
        // that are not choosers are consumed and skipped.
        final Intent[] chooser = new Intent[1];
        AppHost.waitUntil(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser[0] = next;
                    return true;
                }
            }
            return false;
        });
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The receiving app needs read access to the FileProvider URI, so the grant flag must be
        // set.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString();
    }

    private static void assertJpeg(File file) throws Exception {
        // Checks only the two-byte JPEG start marker.
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
