/*
 * Profile form that verifies the user's phone number through Account Kit, then sends the name,
 * number and email to a SplashImpl presenter. Tapping txtMobileNo starts the phone login for a
 * result. onActivityResult fetches the current account, keeps the number, decides whether the
 * email row is needed and sets isFb. onclickSignUp refuses to submit until isFb is true and the
 * fields pass its checks; goToMyLoggedInActivity then fills detail via isvm and calls the
 * presenter. As the SplashView given to that presenter, the fragment implements the progress,
 * success and error callbacks and hands success to MainActivity.
 */
package com.pribenix.stickerimoji.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.splash.SplashImpl;
import com.pribenix.stickerimoji.activity.splash.SplashView;

public class EditProfileFragment extends Fragment implements SplashView {
    private static final String TAG = "CategoryFragment";
    Unbinder unbinder;
    @BindView(R.id.txtMobileNo)
    TextView txtMobileNo;
    /**
     * Cast in onCreateView, so this fragment must be hosted by MainActivity or the cast throws
     * ClassCastException.
     */
    MainActivity mainActivity;
    @BindView(R.id.txtSignInFb)
    TextView txtSignInFb;
    String mobile = "";
    /**
     * Request code 99 ties the Account Kit result back to onclickMobileNo; onActivityResult
     * ignores any other code.
     */
    public static int APP_REQUEST_CODE = 99;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.layoutEmail)
    RelativeLayout layoutEmail;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.editprofile_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mainActivity= (MainActivity) getActivity();
        // The fragment passes itself as the SplashView, so the presenter's callbacks land in the
        // methods below.
        loginImpl=new SplashImpl(getActivity(),EditProfileFragment.this);

        return rootView;
    }


    @OnClick(R.id.txtMobileNo)
    public void onclickMobileNo(){
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        // The TOKEN response type asks for an access token rather than an authorization code,
        // which is what the success branch of onActivityResult checks first.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==  APP_REQUEST_CODE) { // confirm that this response matches the phone login request
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            // Outcomes are checked in order: error, then cancel, then success.
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
                showErrorActivity(loginResult.getError());
                Toast.makeText(getActivity(),toastMessage,Toast.LENGTH_LONG).show();
            } else if (loginResult.wasCancelled()) {
                toastMessage = "Login Cancelled";
                Toast.makeText(getActivity(),toastMessage,Toast.LENGTH_LONG).show();
            } else {
                if (loginResult.getAccessToken() != null) {
                    toastMessage = "Success:" + loginResult.getAccessToken().getAccountId();
                    // The account is fetched asynchronously; mobile, the email row and isFb change
                    // only when onSuccess runs, so sign-up stays blocked until then.
                    AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                        @Override
                        public void onSuccess(Account account) {
                            String phone = account.getPhoneNumber().toString();

                            // A number containing "+91" hides the email row and sets isPaytmPaypal
                            // to 0. Any other number shows the row and sets 1, which makes the
                            // email mandatory at sign-up.
                            if (phone.contains("+91")){
                                isPaytmPaypal=0;
                                layoutEmail.setVisibility(View.GONE);
                            }else{
                                isPaytmPaypal=1;
                                layoutEmail.setVisibility(View.VISIBLE);
                            }
                            // Keeps all that follows a three-character prefix, e.g.
                            // "+910123456789" becomes "0123456789".
                            mobile=phone.substring(3);
                            txtMobileNo.setText(mobile);
                            // Disabled once verified; showNotUpdate enables it again so the user
                            // can retry.
                            txtMobileNo.setEnabled(false);
                            isFb=true;
                        }

                        @Override
                        public void onError(AccountKitError accountKitError) {
                            Toast.makeText(getActivity(), accountKitError.getErrorType().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    toastMessage = String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0,10));
                }

            }

        }
    }

    private void showErrorActivity(AccountKitError error) {
    }

    /**
     * Built in onCreateView; goToMyLoggedInActivity relies on it being set.
     */
    SplashImpl loginImpl;
    /**
     * Filled by isvm with Build properties; empty until the first submit.
     */
    String detail = "";
    boolean isDevicetype = false;
    boolean isFb = false;
    /**
     * Either 0 or 1, set from the verified number; 1 means the email field is required.
     */
    int isPaytmPaypal = 0;

    /**
     * mobileNo and fullName go to the presenter's mobile and firstName slots, while the form's email
     * field fills the email slot.
     */
    private void goToMyLoggedInActivity(String mobileNo, String fullName) {
        // isvm must run first, because besides returning the flag it writes detail, which is
        // passed on the next line.
        isDevicetype = isvm();
        loginImpl.callInitialWebServiceProfile(fullName, mobileNo, etEmail.getText().toString().trim(), isDevicetype, detail);

    }
    @OnClick(R.id.txtSignUp)
    public void onclickSignUp(){
        if (isFb){
            // Checks run in order and the first failure shows a toast and stops. Name lengths are
            // measured before trimming, so a name of only spaces passes here and is sent blank.
            if (etFirstName.getText().toString().length()>0){
                if (etLastName.getText().toString().length()>0){
                    // Needs more than five characters left after the prefix was cut, e.g.
                    // "0123456789" passes and "01234" does not.
                    if (mobile.length()>5){
                        String name=etFirstName.getText().toString().trim()+" "+etLastName.getText().toString().trim();
                        if (isPaytmPaypal==1){
                            if (etEmail.getText().toString().trim().length()>0){
                                if (etEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                                    goToMyLoggedInActivity(mobile, name);
                                }else {
                                    Toast.makeText(getActivity(),"Enter Valid Paypal Id",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(getActivity(),"Enter Paypal Id",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            goToMyLoggedInActivity(mobile,name);
                        }


                    }else{
                        Toast.makeText(getActivity(),"Fill all field",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(getActivity(),"Fill all field",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getActivity(),"Fill all field",Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(getActivity(),"verify mobile number",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Concatenates six Build properties into detail, then returns true if any of five checks on
     * those properties matches the listed values; detail is written whatever the result.
     */
    public boolean isvm() {

        String debugString = "";
        debugString += "Build.PRODUCT " + Build.PRODUCT + "\n";
        debugString += "Build.FINGERPRINT " + Build.FINGERPRINT + "\n";
        debugString += "Build.MANUFACTURER " + Build.MANUFACTURER + "\n";
        debugString += "Build.MODEL " + Build.MODEL + "\n";
        debugString += "Build.BRAND " + Build.BRAND + "\n";
        debugString += "Build.DEVICE " + Build.DEVICE + "\n";
        detail = debugString;

        Boolean productCheck = "google_sdk".equals(Build.PRODUCT) ||
                "sdk_google_phone_x86".equals(Build.PRODUCT) ||
                "sdk".equals(Build.PRODUCT) ||
                "sdk_x86".equals(Build.PRODUCT) ||
                "vbox86p".equals(Build.PRODUCT);

        Boolean fingerPrint = Build.FINGERPRINT.contains("generic");
        Boolean menufactue = Build.MANUFACTURER.contains("Genymotion");
        Boolean model = Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86");
        Boolean tablet = Build.BRAND.contains("generic") && Build.DEVICE.contains("generic");

        if (productCheck || fingerPrint || menufactue || model || tablet) {

            return true;
        } else {
            return false;
        }
    }
    ProgressDialog pd;

    @Override
    public void showProgressbar() {
        // Builds a new non-cancelable dialog on each call and replaces the previous pd reference,
        // so show and hide are expected to alternate.
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideProgressbar() {
        try {
            if ((pd != null) && pd.isShowing())
                pd.dismiss();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            // pd is cleared whatever happened, so a second hide does nothing.
            pd = null;
        }
    }

    @Override
    public void showLoginSuccess() {
        mainActivity.updatePofile("profile");
    }

    @Override
    public void showNotUpdate(String string) {
        // Re-enables the phone field so the number can be verified again, then shows the given
        // message.
        txtMobileNo.setEnabled(true);
        Toast.makeText(getActivity(), string, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSomethingwetWrong() {
        // Full-screen translucent dialog; the OK button's listener dismisses it.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
        taxtMessage.setText("Something went wrong please" + "try again later");

        dialog.show();

        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void signoutGoogle(String email) {

    }
}
