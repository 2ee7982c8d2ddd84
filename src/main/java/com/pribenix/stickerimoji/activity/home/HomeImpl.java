/*
 * Home-screen presenter that sends two encrypted requests through RetroClient's ApiService and
 * copies the server's JSON answers into Application.preferences. appInstallWebService checks
 * connectivity, shows the HomeView progress bar and passes a non-null body to
 * parseInstallresponce. That method stores balances and flags, asks the view to refresh and toasts
 * the server message. installclick sends the same token and uniqueId without the connectivity
 * check or progress bar, and parseclick stores only the flag fields, and only when "response" is
 * true. Both requests read token and unique_id from preferences, values that
 * SplashImpl.parseResponse writes after a successful registration.
 */
package com.pribenix.stickerimoji.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.retrofit.ApiService;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeImpl implements HomePresontor {

    private static final String TAG = HomeImpl.class.getSimpleName();
    /**
     * The context is used for the connectivity check, the offline dialog and the toast, and
     * homeView receives the progress and refresh callbacks.
     */
    Context context;
    HomeView homeView;

    public HomeImpl(Context context, HomeView homeView) {
        this.context = context;
        this.homeView = homeView;
    }


    @Override
    public void appInstallWebService(String urlType) {
        // Without a network no request is built; a dialog inflated from layout_dialog shows
        // check_connection, and its OK view only dismisses it.
        if (NetworkConnection.isNetworkAvailable(context)) {
            homeView.showProgressbar();
            ApiService apiService = RetroClient.getApiService();
            try {
                JSONObject jsonObject = new JSONObject();
                // The first argument to doInstall is whatever Tiamo.decrypt returns for this fixed
                // hex string, wrapped in a new String.
                String decryptedValue = new String(Tiamo.decrypt("618677c8d5e7d17eb3812ff2743e47953194cb8c19a8f2ce34b598dfd4382956"));
                // The stored token goes through Tiamo.decrypt and is then encrypted again by
                // SeconGenerate. Any exception thrown while building the request lands in the
                // catch blocks below, and no call is enqueued.
                String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));
                // One SeconGenerate instance encrypts all three values, and bytesToHex turns each
                // result into a hex string that can be placed in the JSON.
                SeconGenerate encrptionClass = new SeconGenerate();
                String tokennew = SeconGenerate.bytesToHex(encrptionClass.encrypt(token));
                String uniqueId = SeconGenerate.bytesToHex(encrptionClass.encrypt(Application.preferences.getunique_id()));
                // tagId is always the encrypted, hex-encoded text "7". The urlType parameter does
                // not reach the request.
                String taskTag = SeconGenerate.bytesToHex(encrptionClass.encrypt("7"));
                jsonObject.put("token", tokennew);
                jsonObject.put("uniqueId", uniqueId);
                jsonObject.put("tagId", taskTag);

                Call<String> call = apiService.doInstall(decryptedValue, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                // Retrofit runs the call in the background and delivers these callbacks on the
                // Android main thread, so the view and Toast calls inside them can touch the UI.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        homeView.hideProgressbar();
                        // Retrofit gives a null body for a non-2xx status, so such an answer only
                        // hides the progress bar and is not parsed.
                        if (response.body() != null) {
                            parseInstallresponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On a network or conversion failure the progress bar is hidden and
                        // nothing else is shown.
                        homeView.hideProgressbar();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The dialog uses a translucent theme with no title bar, so only the custom layout is
            // visible.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView tvMain = dialog.findViewById(R.id.taxtMessage);
            tvMain.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Both "balance" and "flag" are required. If either is missing, getJSONObject throws, nothing
     * below is stored and no toast appears. Inside them, a missing int key stores 0 and a missing
     * string key stores "". The "response" value does not gate the writes.
     */
    private void parseInstallresponce(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optString returns "" when "message" is absent, so the toast can be blank.
            String msg = jsonObject.optString("message");
            JSONObject balanceObject = jsonObject.getJSONObject("balance");
            JSONObject flagObject = jsonObject.getJSONObject("flag");

            // Net balances are read with optInt, so a non-numeric value stores 0. Redeem and total
            // balances are stored as raw strings.
            Application.preferences.settask_net_balance(balanceObject.optInt("task_net_balance"));
            Application.preferences.settask_redeem_balance(balanceObject.optString("task_redeem_balance"));
            Application.preferences.settask_total_balance(balanceObject.optString("task_total_balance"));

            Application.preferences.setrefer_net_balance(balanceObject.optInt("refer_net_balance"));
            Application.preferences.setrefer_redeem_balance(balanceObject.optString("refer_redeem_balance"));
            Application.preferences.setrefer_total_balance(balanceObject.optString("refer_total_balance"));

            // The same thirteen flag fields are written by parseclick and by
            // SplashImpl.parseResponse, so adding a flag means changing all three places to keep
            // them alike.
            Application.preferences.setinstall_limi(flagObject.optInt("install_limit"));
            Application.preferences.setinstall_click(flagObject.optInt("install_click"));
            Application.preferences.setapp_install_verify(flagObject.optInt("app_install_verify"));
            Application.preferences.setdaily_check_in(flagObject.optInt("daily_check_in"));
            Application.preferences.setparent_code_verify(flagObject.optInt("parent_code_verify"));
            Application.preferences.settodays_task(flagObject.optInt("todays_task"));
            Application.preferences.setspin(flagObject.optInt("spin"));

            Application.preferences.setparent_got_point(flagObject.optInt("parent_got_point"));
            Application.preferences.setcard_1(flagObject.optInt("card_1"));
            Application.preferences.setcard_2(flagObject.optInt("card_2"));
            Application.preferences.setlike_count(flagObject.optInt("like_count"));
            Application.preferences.setupload_count(flagObject.optInt("upload_count"));
            Application.preferences.setspin_counter(flagObject.optInt("spin_counter"));

            // This and the two calls after it run only once every write above has completed. The
            // view is told to refresh after the stores, so it reads the new values.
            Application.preferences.settimer(false);
            homeView.showDailyCheckInResponce();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void installclick() {
        // Unlike appInstallWebService, there is no connectivity check, no progress bar and no
        // tagId here. The endpoint argument comes from Tiamo.decrypt on a different fixed hex
        // string.
        ApiService apiService = RetroClient.getApiService();
        try {
            JSONObject jsonObject = new JSONObject();
            String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));
            SeconGenerate encrptionClass = new SeconGenerate();
            String tokennew = SeconGenerate.bytesToHex(encrptionClass.encrypt(token));
            String uniqueId = SeconGenerate.bytesToHex(encrptionClass.encrypt(Application.preferences.getunique_id()));
            jsonObject.put("token", tokennew);
            jsonObject.put("uniqueId", uniqueId);

            Call<String> call = apiService.doInstalLClick(new String(Tiamo.decrypt("b792db09288ad5a5b95fc546799145f21e5344d889823b2041612d67f259893d")), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Null bodies and failures give the view no feedback at all.
                    if (response.body() != null) {
                        parseclick(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseclick(String s) {
        try {

            JSONObject jsonObject = new JSONObject(s);
            // optBoolean yields false when "response" is missing or not true, and in that case no
            // preference is written.
            boolean response = jsonObject.optBoolean("response");
            JSONObject flagObject;
            if (response) {
                // When response is true, a missing "flag" throws a JSONException before any write.
                // Inside it, a missing key stores 0.
                flagObject = jsonObject.getJSONObject("flag");
                Application.preferences.setinstall_limi(flagObject.optInt("install_limit"));
                Application.preferences.setinstall_click(flagObject.optInt("install_click"));
                Application.preferences.setapp_install_verify(flagObject.optInt("app_install_verify"));
                Application.preferences.setdaily_check_in(flagObject.optInt("daily_check_in"));
                Application.preferences.setparent_code_verify(flagObject.optInt("parent_code_verify"));
                Application.preferences.settodays_task(flagObject.optInt("todays_task"));
                Application.preferences.setspin(flagObject.optInt("spin"));
                Application.preferences.setparent_got_point(flagObject.optInt("parent_got_point"));
                Application.preferences.setcard_1(flagObject.optInt("card_1"));
                Application.preferences.setcard_2(flagObject.optInt("card_2"));
                Application.preferences.setlike_count(flagObject.optInt("like_count"));
                Application.preferences.setupload_count(flagObject.optInt("upload_count"));
                Application.preferences.setspin_counter(flagObject.optInt("spin_counter"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
