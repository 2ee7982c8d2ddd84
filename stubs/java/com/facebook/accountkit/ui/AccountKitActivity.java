// Stand-in for Facebook Account Kit's ui.AccountKitActivity (the real SDK cannot be had here). Own
// code, no network, built in code: asks for a phone number with its country code ("+91" prefilled).
// Verify keeps it as AccountKit's current account and returns RESULT_OK with an AccountKitLoginResult
// in the extra AccountKitLoginResult.RESULT_KEY; backing out returns RESULT_CANCELED with a cancelled
// result. Only the phone login with an access token (ResponseType.TOKEN) is offered.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "account_kit_activity_configuration";

    public enum ResponseType {
        TOKEN
    }

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The configuration extra is never read here, unlike the real activity, which takes its
        // login and response type from it.
        super.onCreate(savedInstanceState);
        // Any way out but Verify is a cancelled login.
        setResult(RESULT_CANCELED, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY,
                new AccountKitLoginResult(null)));

        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView prompt = new TextView(this);
        prompt.setText("Enter your phone number with its country code");
        layout.addView(prompt);

        phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setText("+91");
        phone.setSelection(phone.length());
        layout.addView(phone);

        Button verify = new Button(this);
        verify.setText("Verify");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
        layout.addView(verify);
        setContentView(layout);
    }

    /** Takes "+", then 8 to 15 digits (spaces, dashes and brackets dropped). */
    private void verify() {
        String number = phone.getText().toString().replaceAll("[\\s()-]", "");
        // No SMS code is sent or checked, unlike the real phone login; here any well-formed number
        // counts as verified.
        if (!number.matches("\\+\\d{8,15}")) {
            phone.setError("Enter a valid phone number with country code");
            return;
        }
        // Real account ids are assigned by Facebook, not taken from the number.
        String accountId = number.substring(1);
        AccountKit.setCurrentAccount(new Account(accountId, new PhoneNumber(number)));
        setResult(RESULT_OK, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY,
                new AccountKitLoginResult(new AccessToken(accountId))));
        finish();
    }
}
