/*
 * Registers the device with the server at launch and caches the answer in Application.preferences
 * and in SplashActivity.arrayCategory. Both public calls build a JSON body of
 * SeconGenerate-encrypted, hex-encoded fields and post it through ApiService.registration. A
 * non-null body goes to parseResponse with a marker: "0" from callInitialWebService and "1" from
 * callInitialWebServiceProfile. parseResponse stores user, token, balance and flag data only when
 * "response" is true, refreshes categories, ads, tags and settings whenever those objects are
 * present, and then calls redirecttoFlow, which picks the SplashView callback and sets the login
 * state. Null bodies and network failures hide the progress bar and show a generic error.
 */
package com.pribenix.stickerimoji.activity.splash;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.SplashActivity;
import com.pribenix.stickerimoji.model.Category;
import com.pribenix.stickerimoji.retrofit.ApiService;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashImpl implements SplashPresontor {
    private static final String TAG = SplashImpl.class.getSimpleName();
    /**
     * The context is used for the connectivity check and the offline dialog, and splashView
     * receives every outcome of a request.
     */
    Context context;
    SplashView splashView;

    public SplashImpl(Context context, SplashView splashView) {
        this.context = context;
        this.splashView = splashView;
    }


    /**
     * First-launch registration. Only the device id, isDevicetype and details are sent; name and
     * mobile are not part of this request. The response is handled with flagUpdate "0".
     */
    @Override
    public void callInitialWebService(String name, String mobile, boolean isDevicetype, String details) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            splashView.showProgressbar();
            try {
                JSONObject jsonObject = new JSONObject();
                // The same fixed hex string is decrypted in callInitialWebServiceProfile, so both
                // calls pass the same first argument to registration.
                String decryptedValue = new String(Tiamo.decrypt("ff48ec8be654ef9d614480c1304396bb2e6da1424a88bde993f4a1f2fbd7ae3208015fce0bba347c574d947d6a5cfc2c"));
                SeconGenerate encrptionClass = new SeconGenerate();
                // isDevicetype is sent as the text "true" or "false", encrypted and hex-encoded.
                String deviceType = SeconGenerate.bytesToHex(encrptionClass.encrypt(String.valueOf(isDevicetype)));
                String deviceDetails = SeconGenerate.bytesToHex(encrptionClass.encrypt(details));
                // deviceId is read from preferences before any answer arrives. A successful answer
                // later overwrites it with the server's "deviceId".
                String uniqueId = SeconGenerate.bytesToHex(encrptionClass.encrypt(Application.preferences.getDeviceId()));
                jsonObject.put("deviceId", uniqueId);
                // The same two key names carry the device type and the device details in both
                // registration requests.
                jsonObject.put("skdjfhbskjgh", deviceType);
                jsonObject.put("skjdfhnlsdhgnls", deviceDetails);
                // version is sent exactly as getIsAppUpdate returns it, without encryption.
                jsonObject.put("version", Application.preferences.getIsAppUpdate());

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiService apiService = RetroClient.getApiService();
                Call<String> call = apiService.registration(decryptedValue, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        splashView.hideProgressbar();
                        if (response.body() != null) {
                            parseResponse(response.body(), "0");
                        } else {
                            // A null body, for example from a non-2xx status, shows the generic
                            // error instead of being parsed.
                            splashView.showSomethingwetWrong();
                        }
                    }


                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        splashView.hideProgressbar();
                        splashView.showSomethingwetWrong();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This dialog uses the fullscreen translucent theme, unlike the one in HomeImpl. Its
            // OK view only dismisses it.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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

    @Override
    public void callParentVerify() {

    }

    /**
     * Registration carrying profile data: beyond the fields of callInitialWebService it sends the
     * mobile as Login_Id, the first name and the email. Its answer is handled with marker "1".
     */
    @Override
    public void callInitialWebServiceProfile(String firstName, String mobile, String email, boolean isDevicetype, String details) {
        if (NetworkConnection.isNetworkAvailable(context)) {
            splashView.showProgressbar();
            try {

                SeconGenerate encrptionClass = new SeconGenerate();
                String deviceType = SeconGenerate.bytesToHex(encrptionClass.encrypt(String.valueOf(isDevicetype)));
                String deviceDetails = SeconGenerate.bytesToHex(encrptionClass.encrypt(details));
                String uniqueId = SeconGenerate.bytesToHex(encrptionClass.encrypt(Application.preferences.getDeviceId()));
                String mobilenew = SeconGenerate.bytesToHex(encrptionClass.encrypt(mobile));
                String firstNamenew = SeconGenerate.bytesToHex(encrptionClass.encrypt(firstName));
                // Mobile and first name are always encrypted, but the email is encrypted only when
                // it is non-empty, otherwise mailId is sent as "". A null email throws at
                // length(), and the generic catch below prints it with no request sent.
                String emailnew = "";
                if (email.length() > 0) {
                    emailnew = SeconGenerate.bytesToHex(encrptionClass.encrypt(email));
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceId", uniqueId);
                jsonObject.put("Login_Id", mobilenew);
                jsonObject.put("firstName", firstNamenew);
                jsonObject.put("mailId", emailnew);
                jsonObject.put("skdjfhbskjgh", deviceType);
                jsonObject.put("skjdfhnlsdhgnls", deviceDetails);
                jsonObject.put("version", Application.preferences.getIsAppUpdate());
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // This is the same fixed string decrypted in callInitialWebService.
                String decryptedValue = new String(Tiamo.decrypt("ff48ec8be654ef9d614480c1304396bb2e6da1424a88bde993f4a1f2fbd7ae3208015fce0bba347c574d947d6a5cfc2c"));
                ApiService apiService = RetroClient.getApiService();
                Call<String> call = apiService.registration(decryptedValue, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        splashView.hideProgressbar();
                        if (response.body() != null) {
                            // Marker "1" makes redirecttoFlow skip showLoginSuccess when
                            // "response" is false.
                            parseResponse(response.body(), "1");
                        } else {
                            splashView.showSomethingwetWrong();
                        }
                    }


                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        splashView.hideProgressbar();
                        splashView.showSomethingwetWrong();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This is the same offline dialog as in callInitialWebService.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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
     * app_setting, tag, category and advertise are all fetched before any write. If one of them is
     * absent, a JSONException ends the method with nothing stored, and no SplashView callback
     * follows.
     */
    private void parseResponse(String response, String flagUpdate) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean flag = jsonObject.optBoolean("response");
            // The message is read from the key "messege", and it is "" when that key is absent.
            String msg = jsonObject.optString("messege");
            JSONObject settingObject = jsonObject.getJSONObject("app_setting");
            JSONObject tag = jsonObject.getJSONObject("tag");
            JSONArray categoryArray = jsonObject.getJSONArray("category");
            JSONObject advertiseObject = jsonObject.getJSONObject("advertise");
            JSONObject bean;
            // When response is true, user, token, balance and flag are all fetched before the
            // first write, so if one is missing nothing from this block is stored.
            if (flag) {
                bean = jsonObject.getJSONObject("user");
                JSONObject jsonObjectToken = jsonObject.getJSONObject("token");
                JSONObject jsonObjectBalance = jsonObject.getJSONObject("balance");
                JSONObject jsonObjectFlag = jsonObject.getJSONObject("flag");

                // optString returns "" for an absent key, so a missing user field overwrites the
                // stored value with an empty string.
                Application.preferences.setandroidId(bean.optString("androidId"));
                Application.preferences.setDeviceId(bean.optString("deviceId"));
                Application.preferences.setfirstName(bean.optString("First_Name"));
                Application.preferences.setLogin_Id(bean.optString("Login_Id"));
                Application.preferences.setuserInvitationCode(bean.optString("userInvitationCode"));
                Application.preferences.setuserParentCode(bean.optString("userParentCode"));
                Application.preferences.setunique_id(bean.optString("Unique_Id"));
                Application.preferences.setprofile_update(bean.optString("profile_update"));

                // HomeImpl later reads this token with gettoken and passes it through
                // Tiamo.decrypt before every request.
                Application.preferences.settoken(jsonObjectToken.optString("token"));

                // Net balances become ints, with 0 for non-numeric values, while redeem and total
                // balances are kept as strings, the same split HomeImpl uses.
                Application.preferences.settask_net_balance(jsonObjectBalance.optInt("task_net_balance"));
                Application.preferences.settask_redeem_balance(jsonObjectBalance.optString("task_redeem_balance"));
                Application.preferences.settask_total_balance(jsonObjectBalance.optString("task_total_balance"));

                Application.preferences.setrefer_net_balance(jsonObjectBalance.optInt("refer_net_balance"));
                Application.preferences.setrefer_redeem_balance(jsonObjectBalance.optString("refer_redeem_balance"));
                Application.preferences.setrefer_total_balance(jsonObjectBalance.optString("refer_total_balance"));

                // These are the same thirteen flag fields that HomeImpl writes, read with optInt,
                // so a missing key stores 0.
                Application.preferences.setinstall_limi(jsonObjectFlag.optInt("install_limit"));
                Application.preferences.setinstall_click(jsonObjectFlag.optInt("install_click"));
                Application.preferences.setapp_install_verify(jsonObjectFlag.optInt("app_install_verify"));
                Application.preferences.setdaily_check_in(jsonObjectFlag.optInt("daily_check_in"));
                Application.preferences.setparent_code_verify(jsonObjectFlag.optInt("parent_code_verify"));
                Application.preferences.settodays_task(jsonObjectFlag.optInt("todays_task"));
                Application.preferences.setspin(jsonObjectFlag.optInt("spin"));

                Application.preferences.setparent_got_point(jsonObjectFlag.optInt("parent_got_point"));
                Application.preferences.setcard_1(jsonObjectFlag.optInt("card_1"));
                Application.preferences.setcard_2(jsonObjectFlag.optInt("card_2"));
                Application.preferences.setlike_count(jsonObjectFlag.optInt("like_count"));
                Application.preferences.setupload_count(jsonObjectFlag.optInt("upload_count"));
                Application.preferences.setspin_counter(jsonObjectFlag.optInt("spin_counter"));

            }
            // The static SplashActivity.arrayCategory holds the categories of the last answer once.
            SplashActivity.arrayCategory.clear();
            Category categoryNew;
            for (int i = 0; i < categoryArray.length(); i++) {
                // A non-object element throws here. The categories added so far stay in the list,
                // but the ads, tags and settings below are not written.
                JSONObject jsonObjectNew = categoryArray.getJSONObject(i);
                categoryNew = new Category();
                categoryNew.setCategory_Id(jsonObjectNew.optString("category_id"));
                categoryNew.setCategory_Name(jsonObjectNew.optString("category_name"));
                categoryNew.setStatus(jsonObjectNew.optString("category_status"));
                SplashActivity.arrayCategory.add(categoryNew);
            }

            // Ad unit ids, five of each kind, are stored as strings whether or not "response" is
            // true.
            Application.preferences.setad_mob_banner1(advertiseObject.optString("ad_mob_banner1"));
            Application.preferences.setad_mob_banner2(advertiseObject.optString("ad_mob_banner2"));
            Application.preferences.setad_mob_banner3(advertiseObject.optString("ad_mob_banner3"));
            Application.preferences.setad_mob_banner4(advertiseObject.optString("ad_mob_banner4"));
            Application.preferences.setad_mob_banner5(advertiseObject.optString("ad_mob_banner5"));

            Application.preferences.setad_mob_ful_screen1(advertiseObject.optString("ad_mob_ful_screen1"));
            Application.preferences.setad_mob_ful_screen2(advertiseObject.optString("ad_mob_ful_screen2"));
            Application.preferences.setad_mob_ful_screen3(advertiseObject.optString("ad_mob_ful_screen3"));
            Application.preferences.setad_mob_ful_screen4(advertiseObject.optString("ad_mob_ful_screen4"));
            Application.preferences.setad_mob_ful_screen5(advertiseObject.optString("ad_mob_ful_screen5"));

            Application.preferences.setadd_mob_video_id1(advertiseObject.optString("add_mob_video_id1"));
            Application.preferences.setadd_mob_video_id2(advertiseObject.optString("add_mob_video_id2"));
            Application.preferences.setadd_mob_video_id3(advertiseObject.optString("add_mob_video_id3"));
            Application.preferences.setadd_mob_video_id4(advertiseObject.optString("add_mob_video_id4"));
            Application.preferences.setadd_mob_video_id5(advertiseObject.optString("add_mob_video_id5"));

            Application.preferences.setadmob_native1(advertiseObject.optString("admob_native1"));
            Application.preferences.setadmob_native2(advertiseObject.optString("admob_native2"));
            Application.preferences.setadmob_native3(advertiseObject.optString("admob_native3"));
            Application.preferences.setadmob_native4(advertiseObject.optString("admob_native4"));
            Application.preferences.setadmob_native5(advertiseObject.optString("admob_native5"));


            // Visibility values are kept as strings and limits as ints; optInt stores 0 for a
            // limit that is missing or not numeric.
            Application.preferences.setspin_visible(tag.optString("spin_visible"));
            Application.preferences.setspin_limit(tag.optInt("spin_limit"));
            Application.preferences.setinstall_application_visible(tag.optString("install_application_visible"));
            Application.preferences.setparent_point_visible(tag.optString("parent_point_visible"));
            Application.preferences.setparent_Point_limit(tag.optInt("parent_Point_limit"));

            Application.preferences.setcard1_limit(tag.optInt("card1_limit"));
            Application.preferences.setcard1_visible(tag.optString("card1_visible"));
            Application.preferences.setcard2_limit(tag.optInt("card2_limit"));
            Application.preferences.setcard2_visible(tag.optString("card2_visible"));

            Application.preferences.setapp_maintainance(settingObject.optString("app_maintainance"));
            // The setter names differ from the JSON keys here: app_maintainance_msg goes to
            // setmaintanance_msg, and below, app_update_msg goes to setupdate_msg.
            Application.preferences.setmaintanance_msg(settingObject.optString("app_maintainance_msg"));
            Application.preferences.setapp_update(settingObject.optString("app_update"));
            Application.preferences.setapp_update_link(settingObject.optString("app_update_link"));

            Application.preferences.setupdate_msg(settingObject.optString("app_update_msg"));
            Application.preferences.setparent_code_point_value(settingObject.optString("parent_code_point_value"));
            Application.preferences.setspin_value(settingObject.optString("spin_value"));
            Application.preferences.setcard1_value(settingObject.optString("card1_value"));
            Application.preferences.setcard2_value(settingObject.optString("card2_value"));
            Application.preferences.setdaily_checkin_point(settingObject.optString("daily_checkin_point"));
            Application.preferences.setmobile_no_note(settingObject.optString("mobile_no_note"));
            Application.preferences.setinstall_app_point(settingObject.optString("install_app_point"));
            Application.preferences.setinvite_description(settingObject.optString("invite_description"));
            Application.preferences.setverify_description(settingObject.optString("verify_description"));
            Application.preferences.setapp2_install_description(settingObject.optString("app2_install_description"));
            Application.preferences.setyoutubelink(settingObject.optString("youtubelink"));

            Application.preferences.settelegramlink(settingObject.optString("telegramlink"));
            Application.preferences.setsocial_description(settingObject.optString("social_description"));
            // like_set, like_limit and the other values read with optInt below store 0 when
            // absent; the rest stay strings.
            Application.preferences.setlike_set(settingObject.optInt("like_set"));
            Application.preferences.setlike_limit(settingObject.optInt("like_limit"));

            Application.preferences.setnew_task_visible(settingObject.optInt("new_task_visible"));
            Application.preferences.setinstall_point_limit(settingObject.optInt("install_point_limit"));
            Application.preferences.setupload_limit(settingObject.optInt("upload_limit"));
            Application.preferences.setContact_us(settingObject.optString("Contact_us"));

            Application.preferences.setPrivacy_Policy(settingObject.optString("Privacy_Policy"));
            Application.preferences.setTerms(settingObject.optString("Terms"));
            Application.preferences.setis_wifi_available(settingObject.optString("is_wifi_available"));
            Application.preferences.setlike_module_add(settingObject.optInt("like_module_add"));
            Application.preferences.setlike_point(settingObject.optInt("like_point"));
            // This call runs only after every store above has succeeded, and any JSONException
            // skips it.
            redirecttoFlow(flag, flagUpdate, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the SplashView callback from the server result and the request marker, and stores
     * isuSerLogin as 1 on success and 0 otherwise. For example, marker "1" with flag false calls
     * only showNotUpdate(msg), while marker "0" with flag false calls showNotUpdate(msg), stores 0
     * and then also calls showLoginSuccess.
     */
    private void redirecttoFlow(boolean flag, String flagUpdate, String msg) {
        // Any marker other than "1", including "0", takes the else branch.
        if (flagUpdate.equalsIgnoreCase("1")) {
            if (!flag) {
                splashView.showNotUpdate(msg);
                Application.preferences.setisuSerLogin(0);
            } else if (flag) {
                // In both branches a true flag stores 1 before showLoginSuccess is called, so the
                // view already sees the logged-in state.
                Application.preferences.setisuSerLogin(1);
                splashView.showLoginSuccess();
            }
        } else {
            if (!flag) {
                splashView.showNotUpdate(msg);
                Application.preferences.setisuSerLogin(0);
                // Here showLoginSuccess follows showNotUpdate even though isuSerLogin was just set
                // to 0.
                splashView.showLoginSuccess();
            } else if (flag) {
                Application.preferences.setisuSerLogin(1);
                splashView.showLoginSuccess();
            }
        }
    }
}
