/*
 * Covers the edit profile form that main shows when this device's user has no profile. It checks
 * phone verification through AccountKitActivity, the form's field checks and the profile
 * registration the server records. setUp clears the current AccountKit account so every test
 * starts unverified. verifyPhone opens AccountKitActivity from the mobile field, fills and submits
 * its form, and hands its result back to main; signUp fills the names and taps the submit control.
 * Outcomes are read back from the server by device id, from Application.preferences, and from
 * toasts and dialogs.
 */
package com.pribenix.stickerimoji.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.pribenix.stickerimoji.AppHost;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.SplashActivity;
import com.pribenix.stickerimoji.fragment.EditProfileFragment;
import com.pribenix.stickerimoji.fragment.ProfileFragment;
import com.pribenix.stickerimoji.fragment.WalletFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile: phone verified through the Account Kit stand-in, the form checks, the profile registration. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.prepareDevice();
        // Clearing the account keeps a phone verified in an earlier test from counting as verified
        // here.
        AccountKit.setCurrentAccount(null);
        // No deviceId is put on a seeded user here, so main opens on EditProfileFragment, as the
        // first test asserts.
        main = AppHost.launchToMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void verifiedIndianNumberRegistersProfileAndReturnsToWallet() throws Exception {
        assertTrue(inView() instanceof EditProfileFragment);
        verifyPhone("+919876543210");
        // In both phone tests the shown number is the input without its first three characters:
        // "+919876543210" gives "9876543210". Here the field is then disabled and the email row
        // hidden.
        assertEquals("9876543210", text(R.id.txtMobileNo));
        assertFalse(view(R.id.txtMobileNo).isEnabled());
        assertEquals(View.GONE, view(R.id.layoutEmail).getVisibility());

        signUp("Asha", "Rao");
        // Registration answers asynchronously, so the test waits for the Wallet fragment before it
        // reads the server.
        waitFor(WalletFragment.class);
        JSONObject user = server.userByDevice(AppHost.DEVICE_ID);
        assertEquals("Asha Rao", user.getString("First_Name"));
        assertEquals("9876543210", user.getString("Login_Id"));
        assertEquals("", user.getString("mailId"));
        // For this number the server must store the two names joined by a space, the shown number
        // as Login_Id, an empty mailId and profile_update "1".
        assertEquals("1", user.getString("profile_update"));
        assertEquals("Asha Rao", Application.preferences.getfirstName());
        assertEquals(1, Application.preferences.getisuSerLogin());
        // After registration the shared category list must hold as many entries as the server's
        // categories.
        assertEquals(server.data().getJSONArray("categories").length(), SplashActivity.arrayCategory.size());
    }

    @Test
    public void otherNumberAsksForValidPaypalIdAndReturnsToProfile() throws Exception {
        click(main.findViewById(R.id.layoutProfile));
        verifyPhone("+12025550147");
        // "+12025550147" loses its first three characters and shows as "025550147"; for this
        // number the PayPal row stays visible.
        assertEquals("025550147", text(R.id.txtMobileNo));
        assertEquals(View.VISIBLE, view(R.id.layoutEmail).getVisibility());

        signUp("Asha", "Rao");
        // An empty PayPal field and a malformed one are refused with different toasts, and the
        // server's profile_update stays empty.
        assertEquals("Enter Paypal Id", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.etEmail)).setText("asha@mail");
        click(view(R.id.txtSignInFb));
        assertEquals("Enter Valid Paypal Id", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.userByDevice(AppHost.DEVICE_ID).getString("profile_update"));

        ((EditText) view(R.id.etEmail)).setText("asha.rao@mail.example");
        click(view(R.id.txtSignInFb));
        // An accepted PayPal id leads to ProfileFragment, with the id stored as mailId and
        // profile_update "2".
        waitFor(ProfileFragment.class);
        JSONObject user = server.userByDevice(AppHost.DEVICE_ID);
        assertEquals("asha.rao@mail.example", user.getString("mailId"));
        assertEquals("2", user.getString("profile_update"));
        assertEquals("Asha Rao", ((TextView) inView().getView().findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void formChecksRefuseUnverifiedPhoneAndEmptyNames() throws Exception {
        // Submitting before any verification is refused first.
        click(view(R.id.txtSignInFb));
        assertEquals("verify mobile number", ShadowToast.getTextOfLatestToast());

        Activity kit = openAccountKit();
        // Backing out of AccountKitActivity still returns a result to main, which shows "Login
        // Cancelled" and leaves the phone unverified.
        kit.onBackPressed();
        returnResult(kit);
        assertEquals("Login Cancelled", ShadowToast.getTextOfLatestToast());
        signUp("Asha", "Rao");
        assertEquals("verify mobile number", ShadowToast.getTextOfLatestToast());

        verifyPhone("+919876543210");
        signUp("", "Rao");
        assertEquals("Fill all field", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes sure the second "Fill all field" comes from the second
        // attempt and not the first.
        ShadowToast.reset();
        signUp("Asha", "");
        assertEquals("Fill all field", ShadowToast.getTextOfLatestToast());
        // One more idle lets any request the form might have posted run before the server is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", server.userByDevice(AppHost.DEVICE_ID).getString("profile_update"));
        assertTrue(inView() instanceof EditProfileFragment);
    }

    @Test
    public void refusalOrNoAnswerIsShownOnTheForm() throws Exception {
        verifyPhone("+919876543210");
        // With this build fingerprint the submission must be refused with the emulator toast: the
        // form stays, and no login or profile update is stored.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:10/QSR1/1:userdebug/dev-keys");
        signUp("Asha", "Rao");
        // The mobile field becoming enabled again marks the end of the request.
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view(R.id.txtMobileNo).isEnabled();
            }
        });
        assertEquals("This app does not run on an emulator", ShadowToast.getTextOfLatestToast());
        assertTrue(inView() instanceof EditProfileFragment);
        assertEquals(0, Application.preferences.getisuSerLogin());
        assertEquals("", server.userByDevice(AppHost.DEVICE_ID).getString("profile_update"));

        // With the server stopped the request gets no answer, and a dialog must show the generic
        // error in taxtMessage while the form stays.
        server.stop();
        signUp("Asha", "Rao");
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage) != null);
        assertEquals("Something went wrong pleasetry again later",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
        assertTrue(inView() instanceof EditProfileFragment);
    }

    private Fragment inView() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private View view(int id) {
        return inView().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signUp(String first, String last) {
        ((EditText) view(R.id.etFirstName)).setText(first);
        ((EditText) view(R.id.etLastName)).setText(last);
        click(view(R.id.txtSignInFb));
    }

    /**
     * Tapping the mobile field may start other activities too, so intents are skipped until one
     * targets AccountKitActivity; if none does, the null intent makes the loop throw.
     */
    private Activity openAccountKit() {
        click(view(R.id.txtMobileNo));
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(AccountKitActivity.class.getName()));
        return Robolectric.buildActivity(AccountKitActivity.class, intent).setup().get();
    }

    /** Types the number into the stand-in's field and taps Verify. */
    private void verifyPhone(String number) {
        Activity kit = openAccountKit();
        // The form is found by position: the content view's first child, whose child 1 is the
        // number field and child 2 the Verify control.
        ViewGroup form = (ViewGroup) ((ViewGroup) kit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(number);
        form.getChildAt(2).performClick();
        assertTrue(kit.isFinishing());
        returnResult(kit);
    }

    private void returnResult(Activity kit) {
        // Delivers the result code and data the kit set to main as the answer to the kit's intent,
        // then drains the looper so main's handling runs.
        shadowOf(main).receiveResult(kit.getIntent(), shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until the fragment in R.id.content is an instance of the given type.
     */
    private void waitFor(final Class<? extends Fragment> type) throws Exception {
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(inView());
            }
        });
    }
}
