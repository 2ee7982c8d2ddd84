/*
 * Shows the user's invitation code and a description of up to three parts, both read from the
 * shared preferences, and lets the user share or copy the code. While the stored
 * parent_code_verify flag is 0, the user can also submit a parent code: onclickVerify calls
 * callWebService, which encrypts the token, the unique id and the entered code, posts them as
 * JSON, and passes the reply to parseVerifyList. parseVerifyList writes the returned balances and
 * flags back to the same preferences. onResume reads that flag to choose between the verify form
 * and the banner area, and shows a pending interstitial held statically by MainActivity. The pd
 * field is shared by showProgressDialog and hideProgressDialog, which bracket the request.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;

import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.pribenix.stickerimoji.Application.preferences;

public class InviteActivity extends Activity {

    /**
     * Each part starts empty, so a description with fewer than three colon-separated pieces leaves
     * the remaining views blank.
     */
    String desC1="",desC2="",desC3="";
    /**
     * Holds the most recently shown progress dialog until hideProgressDialog dismisses it and sets
     * it back to null.
     */
    ProgressDialog pd;
    @BindView(R.id.txtInviteCode)
    TextView txtInviteCode;
    @BindView(R.id.txtCopyCode)
    TextView txtCopyCode;
    @BindView(R.id.layoutVerify)
    LinearLayout layoutVerify;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;
    @BindView(R.id.txtInviteDesc1)
    TextView txtInviteDesc1;
    @BindView(R.id.txtInviteDesc2)
    TextView txtInviteDesc2;
    @BindView(R.id.txtInviteDesc3)
    TextView txtInviteDesc3;
    @BindView(R.id.txtInviteFriend)
    TextView txtInviteFriend;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.etVerifycaod)
    EditText etVerifycaod;
    @BindView(R.id.txtVerify)
    TextView txtVerify;
    private static final String TAG = "InviteActivity";
    /**
     * ButterKnife.bind must follow setContentView so the annotated fields can be found in the
     * inflated layout; every handler below relies on those fields being non-null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_activity);
        ButterKnife.bind(this);
        txtInviteCode.setText(preferences.getuserInvitationCode());
        // Example: "Invite friends : Earn points" gives desC1 "Invite friends" and desC2 "Earn
        // points", and desC3 stays "". Any pieces after the third are ignored.
        String[] slit_string=preferences.getinvite_description().split(":");
        for (int i=0;i<slit_string.length;i++) {
            if (i==0) {
                desC1=slit_string[i].trim();
            }
            if (i==1) {
                desC2=slit_string[i].trim();
            }
            if (i==2) {
                desC3=slit_string[i].trim();
            }
        }
        txtInviteDesc1.setText(desC1);
        txtInviteDesc2.setText(desC2);
        txtInviteDesc3.setText(desC3);
        txtAppbarList.setText("Invite & Earn");
    }
    @OnClick(R.id.txtVerify)
    public void onclickVerify() {
        // Once the flag is no longer 0, taps do nothing, so the request is never resent after
        // verification. The length check uses the untrimmed text, while callWebService sends the
        // trimmed text.
        if (preferences.getparent_code_verify()==0) {
            if (etVerifycaod.getText().toString().length()>0) {
                callWebService();
            } else {
                Toast.makeText(InviteActivity.this,"Enter Parent Code",Toast.LENGTH_SHORT).show();
            }
        }
    }
    protected void onResume() {
        super.onResume();
        {
            // The interstitial is a static field shared with MainActivity. Setting it to null
            // after showing it means later resumes, here or elsewhere, skip it.
            if (MainActivity.mInterstitialAd!=null&&MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
                MainActivity.mInterstitialAd=null;
            }
            // Visibility is rebuilt on every resume, so a flag saved by parseVerifyList takes
            // effect the next time the screen resumes. The banner is added on the first such
            // resume only.
            if (preferences.getparent_code_verify()==1) {
                layoutVerify.setVisibility(View.GONE);
                layoutViewAdd.setVisibility(View.VISIBLE);
                if (layoutViewAdd.getChildCount()==0) {
                    addBanner();
                }
            } else {
                layoutVerify.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * When offline, only the connection dialog is shown and nothing is sent. When online, the
     * progress dialog appears before the request is queued, and the callbacks below hide it.
     */
    private void callWebService() {
        if (NetworkConnection.isNetworkAvailable(InviteActivity.this)) {
            showProgressDialog();
            try {
                // The endpoint URL is not stored in plain form; it is produced by Tiamo.decrypt
                // from this fixed string.
                String url=new String(Tiamo.decrypt("74b2f2cf0602bb012463eb36314f2dd81dbb07e8776c3457346ce21575a74dfa"));
                String token_key=preferences.gettoken();
                // The stored token is decrypted with Tiamo, then re-encrypted with SeconGenerate
                // and hex-encoded. The unique id and the trimmed parent code go through the same
                // SeconGenerate instance, so all three fields share one encryption scheme.
                token_key=new String(Tiamo.decrypt(token_key));
                SeconGenerate secondTime=new SeconGenerate();
                token_key=SeconGenerate.bytesToHex(secondTime.encrypt(token_key));
                String uniqueId=SeconGenerate.bytesToHex(secondTime.encrypt(preferences.getunique_id()));
                String parentCode=SeconGenerate.bytesToHex(secondTime.encrypt(etVerifycaod.getText().toString().trim()));
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("token",token_key);
                jsonObject.put("uniqueId",uniqueId);
                jsonObject.put("parentCode",parentCode);
                RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
                // enqueue returns immediately. On Android, Retrofit delivers these callbacks on
                // the main thread, which is why they can update dialogs and views directly.
                RetroClient.getApiService().doVerify(url,body).enqueue(new Callback<String>() {
                    public void onResponse(Call<String> call,Response<String> response) {
                        hideProgressDialog();
                        // Retrofit leaves the body null for unsuccessful HTTP responses, so a
                        // non-2xx reply reaches the generic error dialog rather than the parser.
                        if (response.body()!=null) {
                            parseVerifyList(response.body());
                        } else {
                            showSomethingwetWrong();
                        }
                    }
                    // On a network or conversion failure, only the progress dialog is closed and
                    // no message is shown.
                    public void onFailure(Call<String> call,Throwable t) {
                        hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A full-screen translucent dialog whose single OK button only dismisses it.
            final Dialog dialog=new Dialog(InviteActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView textView=dialog.findViewById(R.id.taxtMessage);
            textView.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk=dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Uses the same dialog layout as the offline case but with fixed text. It is reached when the
     * server returns no body.
     */
    private void showSomethingwetWrong() {
                final Dialog dialog=new Dialog(InviteActivity.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView textView=dialog.findViewById(R.id.taxtMessage);
                textView.setText("Something went wrong pleasetry again later");
                dialog.show();
                TextView txtOk=dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    @OnClick(R.id.imgBackList)
    public void onclickback() {
        finish();
    }
    /**
     * A missing or non-boolean "response" makes optBoolean return false, so the message toast is
     * shown (empty when "message" is absent). Both nested objects are fetched before any setter
     * runs, so if either is missing, getJSONObject throws and no preference is written. Missing
     * integer keys are stored as 0.
     */
    private void parseVerifyList(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            boolean responseFlag=jsonObject.optBoolean("response");
            String message=jsonObject.optString("message");
            if (responseFlag) {
                JSONObject balanceObj=jsonObject.getJSONObject("balance");
                JSONObject flagObj=jsonObject.getJSONObject("flag");
                preferences.settask_net_balance(balanceObj.optInt("task_net_balance"));
                preferences.settask_redeem_balance(balanceObj.optString("task_redeem_balance"));
                preferences.settask_total_balance(balanceObj.optString("task_total_balance"));
                preferences.setrefer_net_balance(balanceObj.optInt("refer_net_balance"));
                preferences.setrefer_redeem_balance(balanceObj.optString("refer_redeem_balance"));
                preferences.setrefer_total_balance(balanceObj.optString("refer_total_balance"));
                preferences.setinstall_limi(flagObj.optInt("install_limit"));
                preferences.setinstall_click(flagObj.optInt("install_click"));
                preferences.setapp_install_verify(flagObj.optInt("app_install_verify"));
                preferences.setdaily_check_in(flagObj.optInt("daily_check_in"));
                // Storing 1 here makes onclickVerify ignore later taps and makes onResume show the
                // banner area.
                preferences.setparent_code_verify(flagObj.optInt("parent_code_verify"));
                preferences.settodays_task(flagObj.optInt("todays_task"));
                preferences.setspin(flagObj.optInt("spin"));
                preferences.setparent_got_point(flagObj.optInt("parent_got_point"));
                preferences.setcard_1(flagObj.optInt("card_1"));
                preferences.setcard_2(flagObj.optInt("card_2"));
                preferences.setlike_count(flagObj.optInt("like_count"));
                preferences.setupload_count(flagObj.optInt("upload_count"));
                preferences.setspin_counter(flagObj.optInt("spin_counter"));
                // Only the form is hidden at this point; the banner area is shown by onResume.
                layoutVerify.setVisibility(View.GONE);
            } else {
                Toast.makeText(InviteActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Picks one of five stored banner unit ids at random and loads a standard-size banner into
     * layoutViewAdd. The unit id is set before the view is attached and loaded.
     */
    private void addBanner() {
        Random random=new Random();
        // nextInt(5) returns 0 to 4. For example, m = 3 selects banner4, and m = 4 falls through
        // to banner5.
        int m=random.nextInt(5);
        AdView adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // This lookup returns the same view that the layoutViewAdd field already holds.
        LinearLayout layout=findViewById(R.id.layoutViewAdd);
        String ADMOBUNIT="";
        if (m==0) {
            ADMOBUNIT=preferences.getad_mob_banner1();
        } else if (m==1) {
            ADMOBUNIT=preferences.getad_mob_banner2();
        } else if (m==2) {
            ADMOBUNIT=preferences.getad_mob_banner3();
        } else if (m==3) {
            ADMOBUNIT=preferences.getad_mob_banner4();
        } else {
            ADMOBUNIT=preferences.getad_mob_banner5();
        }
        adView.setAdUnitId(ADMOBUNIT);
        layout.addView(adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @OnClick(R.id.txtInviteFriend)
    public void onclickShare() {
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The invitation code is appended with "&referrer=", so the stored link is expected to
        // already contain a query string. For example, a link ending "?id=x" with code "AB12"
        // becomes "...?id=x&referrer=AB12".
        shareIntent.putExtra(Intent.EXTRA_TEXT,preferences.getapp_update_link()+"&referrer="+preferences.getuserInvitationCode());
        startActivity(Intent.createChooser(shareIntent,"Share"));
    }
    @OnClick(R.id.txtCopyCode)
    public void onclickcopy() {
        ClipboardManager clipboardManager=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // "label" is only the user-visible description of the clip; the clipboard text is the
        // invitation code.
        ClipData clipData=ClipData.newPlainText("label",preferences.getuserInvitationCode());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(InviteActivity.this,"Code Copied",Toast.LENGTH_SHORT).show();
    }
    /**
     * The dialog is not cancelable, so the user cannot dismiss it or tap through while the request
     * is outstanding.
     */
    public void showProgressDialog() {
        pd=new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }
    /**
     * dismiss can throw IllegalArgumentException if the window is already detached. The finally
     * block always clears pd, so a later call finds nothing to dismiss.
     */
    public void hideProgressDialog() {
        try {
            if (pd!=null&&pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            pd=null;
        }
    }
}
