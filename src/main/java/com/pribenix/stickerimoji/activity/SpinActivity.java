/*
 * Runs a daily prize-wheel screen. onCreate reads a comma-separated list of prize values from
 * preferences and lays twelve of them out as wheel slices. It also shows a banner ad picked at
 * random from five configured units and wires the play button. Each allowed spin picks a random
 * target slice and starts loading a fresh interstitial. When the wheel stops, the listener posts
 * the won value to the server through addSpinPOintToserver and shows a result dialog whose button
 * shows the interstitial if it has loaded. parsePointResponce then copies balances and counters
 * from the reply into preferences, refreshes the spins-used label and may close the screen.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.library.LuckyItem;
import com.pribenix.stickerimoji.library.LuckyWheelView;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinActivity extends AppCompatActivity {
    /**
     * Wheel slices in display order, filled once in onCreate. Both getRandomIndex and the stop
     * listener read it, so its size bounds every target index.
     */
    List<LuckyItem> data = new ArrayList<>();
    private static final String TAG = "SpinActivity";
    /**
     * Replaced on every allowed spin, so the result dialog only ever shows the instance built
     * last, and only once it has finished loading.
     */
    PublisherInterstitialAd mInterstitialAd;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;

    /**
     * Current progress dialog, or null when none is up; hideProgressDialog always resets it to
     * null.
     */
    ProgressDialog pd;
    @BindView(R.id.txtSpinoutOf)
    TextView txtSpinoutOf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity);


        ButterKnife.bind(this);

        // Shows spins used against the daily limit, e.g. 3 / 10; parsePointResponce rewrites it
        // after each server reply.
        txtSpinoutOf.setText(Application.preferences.getspin() + " / " + Application.preferences.getspin_limit());

        String st = Application.preferences.getspin_value();
        // Splitting the stored list gives one string per prize. The slice code below reads vp[0]
        // through vp[11], so fewer than twelve values throws ArrayIndexOutOfBoundsException, and
        // values past the twelfth are never shown.
        List<String> tempa = new ArrayList<String>(Arrays.asList(st.split(",")));
        String vp[] = new String[tempa.size()];
        for (int i = 0; i < tempa.size(); i++) {
            vp[i] = tempa.get(i);
        }


        Random rand = new Random();
        // nextInt(5) yields 0 to 4, one value per configured banner unit; 4 falls into the final
        // else.
        int randomNum = rand.nextInt(5);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layoutViewAdd = findViewById(R.id.layoutViewAdd);
        if (randomNum == 0) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (randomNum == 1) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (randomNum == 2) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (randomNum == 3) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            adView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        layoutViewAdd.addView(adView);
        // The request is built with a registered test device, so that device receives test ads
        // instead of live ones.
        AdRequest request = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        adView.loadAd(request);
        LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);
        txtAppbarList.setText("Spin Game");
        // Slices alternate between the two ends of the value list: vp[0], vp[11], vp[1], vp[10]
        // and so on, ending with vp[5] and vp[6]. The colours spin_1 to spin_12 follow slice
        // order.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = vp[0];
        luckyItem1.color = getResources().getColor(R.color.spin_1);
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = vp[11];
        luckyItem2.color = getResources().getColor(R.color.spin_2);
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = vp[1];
        luckyItem3.color = getResources().getColor(R.color.spin_3);
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = vp[10];
        luckyItem4.color = getResources().getColor(R.color.spin_4);
        data.add(luckyItem4);


        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = vp[2];
        luckyItem6.color = getResources().getColor(R.color.spin_5);
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = vp[9];
        luckyItem7.color = getResources().getColor(R.color.spin_6);
        data.add(luckyItem7);


        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = vp[3];
        luckyItem8.color = getResources().getColor(R.color.spin_7);
        data.add(luckyItem8);


        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = vp[8];
        luckyItem9.color = getResources().getColor(R.color.spin_8);
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = vp[4];
        luckyItem10.color = getResources().getColor(R.color.spin_9);
        data.add(luckyItem10);


        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = vp[7];
        luckyItem11.color = getResources().getColor(R.color.spin_10);
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = vp[5];
        luckyItem12.color = getResources().getColor(R.color.spin_11);
        data.add(luckyItem12);


        LuckyItem luckyItem13 = new LuckyItem();
        luckyItem13.text = vp[6];
        luckyItem13.color = getResources().getColor(R.color.spin_12);
        data.add(luckyItem13);


        luckyWheelView.setData(data);
        // The round count is random in 10 to 14 and is set only once here, not per spin.
        luckyWheelView.setRound(getRandomRound());


        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spin is allowed only while the used count is strictly below the limit. The
                // count is never incremented locally; it changes only when parsePointResponce
                // stores the server's value.
                if (Application.preferences.getspin_limit() > Application.preferences.getspin()) {
                    // The target is uniform over all slices, from 0 to data.size() - 1.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);


                    Random rand = new Random();
                    int randomNum = rand.nextInt(5);


                    // A new interstitial with a randomly chosen unit is built and loaded on each
                    // spin. This lets it load while the wheel turns, so it can be ready when the
                    // result dialog's button is pressed.
                    mInterstitialAd = new PublisherInterstitialAd(SpinActivity.this);
                    if (randomNum == 0) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
                    } else if (randomNum == 1) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
                    } else if (randomNum == 2) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
                    } else if (randomNum == 3) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
                    } else {
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    if (!mInterstitialAd.isLoaded()) {
                        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
                        mInterstitialAd.loadAd(publisherAdRequest);
                    }
                } else {

                    // Limit reached: only a dismissable notice is shown, no spin starts and
                    // nothing is sent.
                    final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText("Your today task finish.");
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
        });


        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // Maps the stop index to a slice value. Index 0 reads slice 0, and any other index
                // reads the slice before it, e.g. index 3 reads data.get(2), which holds vp[1].
                String Spingain = "";
                if (index == 0) {
                    Spingain = data.get(0).text;
                } else {
                    Spingain = data.get(index - 1).text;
                }

                // The request is queued before the dialog is built and completes later, so the
                // dialog shows the local slice value whatever the server replies.
                addSpinPOintToserver(Spingain);


                final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_spin_dialog);
                TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);

                // A prize of "0" replaces the layout's default message; any other value keeps it.
                if (Spingain.equalsIgnoreCase("0"))
                    taxtMessage.setText("Better luck next time.");
                TextView txtPoint = dialog.findViewById(R.id.txtPoint);
                TextView txtCool = dialog.findViewById(R.id.txtCool);
                // The dialog is not shown once the activity is finishing, which avoids attaching a
                // window to a closing activity. Its text and click listener are still set below.
                if (!SpinActivity.this.isFinishing()) {
                    dialog.show();
                }
                txtPoint.setText(Spingain + " Points");


                txtCool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The null and isLoaded checks let the dialog close without an ad when
                        // loading failed or is still pending.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        dialog.dismiss();


                    }
                });

            }
        });
    }

    /**
     * Sends the won value to the server. With no connection it only shows a notice, and the prize
     * is not recorded.
     */
    private void addSpinPOintToserver(String Spingain) {

        if (!NetworkConnection.isNetworkAvailable(getApplicationContext())) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

        } else {
            if (!isFinishing()) {
                showProgressDialog();
            }
            try {

                // Each identifying field is encrypted with SeconGenerate and hex-encoded before
                // going into the body. The stored token is first decrypted with Tiamo, so it is
                // re-encrypted from its plain form.
                JSONObject jsonBody = new JSONObject();


                String authToken = new String(Tiamo.decrypt(Application.preferences.gettoken()));

                SeconGenerate seconGenerate = new SeconGenerate();

                String token = SeconGenerate.bytesToHex(seconGenerate.encrypt(authToken));
                String uniqId = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
                // The first argument to doInstall is kept encrypted and decrypted only at call
                // time.
                String spinUrl = new String(Tiamo.decrypt("618677c8d5e7d17eb3812ff2743e47953194cb8c19a8f2ce34b598dfd4382956"));
                // The tag value "6" is encrypted and hex-encoded the same way as the other fields.
                String tagid = SeconGenerate.bytesToHex(seconGenerate.encrypt("6"));


                jsonBody.put("token", token);
                jsonBody.put("uniqueId", uniqId);
                jsonBody.put("point", Spingain);
                jsonBody.put("tagId", tagid);

                Log.e(TAG, "addSpinPOintToserver: point=" + Spingain);
                final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

                Call<String> call = RetroClient.getApiService().doInstall(spinUrl, requestBody);

                // Both callback paths hide the progress dialog, and only a non-null body is
                // parsed.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        hideProgressDialog();
                        Log.e(TAG, "onResponse: " + response.body());
                        if (response.body() != null) {

                            parsePointResponce(response.body());

                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies the server's balance and flag objects into preferences. If either "balance" or "flag"
     * is missing, getJSONObject throws and nothing is stored. Missing keys inside them fall back
     * to 0 for optInt and to optString's default.
     */
    private void parsePointResponce(String body) {


        try {
            JSONObject jsonObject = new JSONObject(body);

            JSONObject balanceJsonObject = jsonObject.getJSONObject("balance");

            JSONObject flagJsonObject = jsonObject.getJSONObject("flag");

            Application.preferences.settask_net_balance(balanceJsonObject.optInt("task_net_balance"));
            Application.preferences.settask_redeem_balance(balanceJsonObject.optString("task_redeem_balance"));
            Application.preferences.settask_total_balance(balanceJsonObject.optString("task_total_balance"));
            Application.preferences.setrefer_net_balance(balanceJsonObject.optInt("refer_net_balance"));
            Application.preferences.setrefer_redeem_balance(balanceJsonObject.optString("refer_redeem_balance"));
            Application.preferences.setrefer_total_balance(balanceJsonObject.optString("refer_total_balance"));


            Application.preferences.setinstall_limi(flagJsonObject.optInt("install_limit"));
            Application.preferences.setinstall_click(flagJsonObject.optInt("install_click"));
            Application.preferences.setapp_install_verify(flagJsonObject.optInt("app_install_verify"));
            Application.preferences.setdaily_check_in(flagJsonObject.optInt("daily_check_in"));
            Application.preferences.setparent_code_verify(flagJsonObject.optInt("parent_code_verify"));
            Application.preferences.settodays_task(flagJsonObject.optInt("todays_task"));
            // This is the only place the screen updates the stored spin count, which the play
            // button compares against the limit.
            Application.preferences.setspin(flagJsonObject.optInt("spin"));
            Application.preferences.setparent_got_point(flagJsonObject.optInt("parent_got_point"));
            Application.preferences.setcard_1(flagJsonObject.optInt("card_1"));
            Application.preferences.setcard_2(flagJsonObject.optInt("card_2"));

            Application.preferences.setlike_count(flagJsonObject.optInt("like_count"));
            Application.preferences.setupload_count(flagJsonObject.optInt("upload_count"));
            Application.preferences.setspin_counter(flagJsonObject.optInt("spin_counter"));

            txtSpinoutOf.setText(Application.preferences.getspin() + " / " + Application.preferences.getspin_limit());

            // A spin_counter of 1 from the server closes the screen right after the label is
            // updated.
            if(Application.preferences.getspin_counter()==1){

                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void showMessge(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns a value from 0 to data.size() - 1; with an empty list, nextInt would throw
     * IllegalArgumentException.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(data.size());
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Returns 10 to 14: nextInt(5) gives 0 to 4, and 10 is added.
     */
    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(5) + 10;
    }

    /**
     * The dialog cannot be cancelled, so the user waits until a request callback calls
     * hideProgressDialog.
     */
    public void showProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }
    /**
     * Dismiss errors are swallowed and pd is cleared in finally. A second call, or a call with no
     * dialog shown, therefore does nothing.
     */
    public void hideProgressDialog() {
        try {

            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            pd = null;
        }
    }

}
