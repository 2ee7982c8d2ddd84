/*
 * Shows the credits and rupee value of one gift card, passed in as string extras, and on
 * confirmation posts a redeem request built from the stored token, the unique id and the card's
 * fields. The answer goes from the Retrofit callback into parseRedeemResponse. On success that
 * method overwrites the stored balances and task flags in Application.preferences, sets the static
 * Preferences.isREdeem and closes the screen. Errors are shown through showMessage, and pd holds
 * the single progress dialog shown between sending and the callback.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.Preferences;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms the redeem of one gift card (extras giftcardId, cardType, point, rupees from
 * GiftcardActivity) and sends it to the server's redeemGiftCard path.
 */
public class GiftWoucherRedeemActivty extends Activity {
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.txtRupees)
    TextView txtRupees;
    @BindView(R.id.btnRedeem)
    Button btnRedeem;
    /**
     * Set by showProgressDialog and set to null by hideProgressDialog, so it refers to a dialog
     * only while a request is in flight.
     */
    ProgressDialog pd;
    /**
     * Read from the intent in onCreate. A missing extra is null: the labels then read "null
     * Credits", and JSONObject.put with a null value leaves that key out of the body.
     */
    String giftcardId, cardType, point, rupees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_woucher_redeem);
        ButterKnife.bind(this);
        giftcardId = getIntent().getStringExtra("giftcardId");
        cardType = getIntent().getStringExtra("cardType");
        point = getIntent().getStringExtra("point");
        rupees = getIntent().getStringExtra("rupees");
        txtAppbarList.setText("Redeem");
        txtPoint.setText(point + " Credits");
        // The rupee sign is placed before the amount, separated by one space.
        txtRupees.setText("\u20B9 " + rupees);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Body {"token", "uniqueId"} (encoded as on every screen) plus the card's giftcardId, cardType
     * and point as given.
     */
    @OnClick(R.id.btnRedeem)
    public void onclickRedeem() {
        // Checked before anything is built, so no progress dialog appears when offline.
        if (!NetworkConnection.isNetworkAvailable(this)) {
            showMessage(getString(R.string.check_connection));
            return;
        }
        try {
            SeconGenerate seconGenerate = new SeconGenerate();
            // The stored token goes through Tiamo.decrypt and is made into a String with the
            // platform default charset, then passes through seconGenerate.encrypt and bytesToHex.
            // The unique id skips the first step.
            String token = SeconGenerate.bytesToHex(seconGenerate.encrypt(new String(Tiamo.decrypt(Application.preferences.gettoken()))));
            String uniqueId = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("uniqueId", uniqueId);
            jsonObject.put("giftcardId", giftcardId);
            jsonObject.put("cardType", cardType);
            jsonObject.put("point", point);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            showProgressDialog();
            // enqueue sends the call off the main thread, and on Android Retrofit delivers
            // onResponse and onFailure on the main thread, so the dialogs can be touched there.
            RetroClient.getApiService().doRedeem(body).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgressDialog();
                    // A null body covers non-2xx and empty answers, which get a generic message. A
                    // transport failure in onFailure only hides the progress dialog.
                    if (response.body() != null) {
                        parseRedeemResponse(response.body());
                    } else {
                        showMessage("Something went wrong please try again later");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "response", "message", and on success the "balance" and "flag" objects.
     */
    private void parseRedeemResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String message = jsonObject.optString("message");
            // optBoolean returns false when "response" is missing, so such an answer is treated as
            // a refusal and shows its message, which may be "".
            if (!jsonObject.optBoolean("response")) {
                showMessage(message);
                return;
            }
            // Both objects are fetched before any setter runs. If either is absent, the
            // JSONException is only printed, so nothing is stored, no flag is set and the screen
            // stays open.
            JSONObject balanceObj = jsonObject.getJSONObject("balance");
            JSONObject flagObj = jsonObject.getJSONObject("flag");
            // Net balances are stored as ints, while redeem and total balances keep the server's
            // strings. optInt gives 0 when a key is missing or cannot be read as a number.
            Application.preferences.settask_net_balance(balanceObj.optInt("task_net_balance"));
            Application.preferences.settask_redeem_balance(balanceObj.optString("task_redeem_balance"));
            Application.preferences.settask_total_balance(balanceObj.optString("task_total_balance"));
            Application.preferences.setrefer_net_balance(balanceObj.optInt("refer_net_balance"));
            Application.preferences.setrefer_redeem_balance(balanceObj.optString("refer_redeem_balance"));
            Application.preferences.setrefer_total_balance(balanceObj.optString("refer_total_balance"));
            Application.preferences.setinstall_limi(flagObj.optInt("install_limit"));
            Application.preferences.setinstall_click(flagObj.optInt("install_click"));
            Application.preferences.setapp_install_verify(flagObj.optInt("app_install_verify"));
            Application.preferences.setdaily_check_in(flagObj.optInt("daily_check_in"));
            Application.preferences.setparent_code_verify(flagObj.optInt("parent_code_verify"));
            Application.preferences.settodays_task(flagObj.optInt("todays_task"));
            Application.preferences.setspin(flagObj.optInt("spin"));
            Application.preferences.setparent_got_point(flagObj.optInt("parent_got_point"));
            Application.preferences.setcard_1(flagObj.optInt("card_1"));
            Application.preferences.setcard_2(flagObj.optInt("card_2"));
            Application.preferences.setlike_count(flagObj.optInt("like_count"));
            Application.preferences.setupload_count(flagObj.optInt("upload_count"));
            Application.preferences.setspin_counter(flagObj.optInt("spin_counter"));
            // Preferences.isREdeem is a static field, so any screen in the same process that reads
            // it sees this value.
            Preferences.isREdeem = true;
            Application.preferences.setisfirstRedeem(1);
            // The toast is shown just before finish() and stays on screen after the activity
            // closes.
            Toast.makeText(GiftWoucherRedeemActivty.this, message, Toast.LENGTH_SHORT).show();
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMessage(String message) {
        // requestWindowFeature must come before setContentView. Together with the translucent
        // no-title theme, this lets layout_dialog draw its own frame.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView txtMsg = dialog.findViewById(R.id.taxtMessage);
        txtMsg.setText(message);
        dialog.show();
        // Tapping OK only dismisses the dialog, so after an error the user stays on this screen
        // and can retry.
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showProgressDialog() {
        // A new dialog is created on each call. It cannot be cancelled with back or an outside
        // tap, so it stays until a callback calls hideProgressDialog.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    public void hideProgressDialog() {
        // dismiss can throw if the window is already gone. The exception is printed and pd is
        // cleared in finally either way, so a later call does nothing.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pd = null;
        }
    }
}
