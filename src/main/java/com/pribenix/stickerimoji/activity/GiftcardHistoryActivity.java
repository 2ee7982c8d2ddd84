/*
 * Shows the user's gift card redemption history. onCreate binds the layout, starts the history
 * request and adds a banner ad whose unit id is picked at random from five stored ids.
 * callWebService posts an encrypted token and unique id as JSON behind a blocking progress dialog,
 * and it hands any non-null reply to parseResponse. parseResponse builds GiftCardHistory items and
 * passes them to showCreaditHistory, which either fills the list through the inner adapter or
 * shows an empty-state message. The dialog field pd is shared by the show and hide helpers.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.model.GiftCardHistory;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftcardHistoryActivity extends Activity {
    GiftCardHistoryListAdapter giftcardHistoryListAdapter;
    /**
     * Replaced by a new list on each parsed response; the adapter and the row-tap dialogs read
     * from that same list object.
     */
    ArrayList<GiftCardHistory> arrayCreaditHistory;
    Unbinder unbinder;
    /**
     * Holds the dialog created by showProgressDialog; hideProgressDialog dismisses it and resets
     * it to null, so a second hide call does nothing.
     */
    ProgressDialog pd;
    @BindView(R.id.layoutbg)
    LinearLayout layoutbg;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    private boolean mAdIsLoading;
    private PublisherInterstitialAd mInterstitialAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_card_history);
        // Binding must follow setContentView because the views are looked up in the content just
        // set, and txtAppbarList is used on the next line.
        ButterKnife.bind(this);
        txtAppbarList.setText("Gift Card History");
        layoutbg.setVisibility(View.VISIBLE);
        // The request is queued asynchronously, so the ad setup below runs without waiting for the
        // history.
        callWebService();

        Random r = new Random();
        // nextInt(5) yields 0 to 4. Values 0 to 3 select banners one to four, and 4 falls to the
        // else branch, so each of the five stored unit ids is equally likely.
        int result = r.nextInt(5);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The layout must contain layoutViewAdd as a LinearLayout, or this assignment fails.
        LinearLayout ll = findViewById(R.id.layoutViewAdd);
        if (result == 0) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (result == 1) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (result == 2) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (result == 3) {
            adView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            adView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        ll.addView(adView);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void callWebService() {
        // When offline, no request is made and no progress dialog appears; the else branch only
        // tells the user to check the connection.
        if (NetworkConnection.isNetworkAvailable(this)) {
            showProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject();
                // The endpoint path is decrypted from the embedded constant on each call.
                String endpoint = new String(Tiamo.decrypt("66739e6d51817442e3df05f23fd68439decf1fac99def75b3397a2a3f73163c0"));
                // The stored token is first decrypted with Tiamo, then re-encrypted with
                // SeconGenerate and hex encoded, so the server receives a hex string rather than
                // the stored form.
                String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate seconGenerate = new SeconGenerate();
                token = SeconGenerate.bytesToHex(seconGenerate.encrypt(token));
                // The unique id goes through the same SeconGenerate encryption and hex encoding,
                // without the Tiamo step.
                String unique_id = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
                jsonObject.put("token", token);
                jsonObject.put("uniqueId", unique_id);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // enqueue returns at once; the callback below later runs on completion or failure.
                Call<String> call = RetroClient.getApiService().doRedeemhistory(endpoint, body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Hidden first so the dialog closes whatever the body holds.
                        hideProgressDialog();
                        String responseCustomList = response.body();
                        // Retrofit gives a null body for unsuccessful HTTP responses; then the
                        // dialog closes but the list and the message stay unchanged.
                        if (responseCustomList != null) {
                            parseResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        // A transport failure, such as a timeout, shows the check-connection text
                        // inside the page rather than in a dialog.
                        txtGiftCardMessage.setVisibility(View.VISIBLE);
                        txtGiftCardMessage.setText(R.string.check_connection);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
            }

        } else {
            Dialog dialog = new Dialog(GiftcardHistoryActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            // The OK button only dismisses the dialog; the request is started only from onCreate,
            // so nothing here retries it.
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the interstitial held by GiftcardActivity only once it has loaded, then clears
        // that shared static reference so later resumes do not show it again. An ad that is still
        // loading is left for a later resume.
        if ( GiftcardActivity.mInterstitialAd != null &&  GiftcardActivity.mInterstitialAd.isLoaded()) {
            GiftcardActivity.mInterstitialAd.show();
            GiftcardActivity.mInterstitialAd = null;
        }
    }

    private void parseResponse(String responseCustomList) {
        arrayCreaditHistory = new ArrayList<>();
        try {
            // Input that is not a JSON object, or a missing data array, throws JSONException; the
            // catch below then leaves the screen without a list or a message.
            JSONObject mainObject = new JSONObject(responseCustomList);
            mainObject.optBoolean("response");
            JSONArray jsonData = mainObject.getJSONArray("data");
            for (int i = 0; i < jsonData.length(); i++) {
                JSONObject jsonObjectOffer = jsonData.getJSONObject(i);
                GiftCardHistory creaditHistory = new GiftCardHistory();
                // The opt getters fill missing keys with defaults (0 for history_id, an empty
                // string for the rest), so a partial record still becomes an item.
                creaditHistory.setHistoryId(jsonObjectOffer.optInt("history_id"));
                creaditHistory.setUniqueId(jsonObjectOffer.optString("unique_id"));
                creaditHistory.setFirstName(jsonObjectOffer.optString("first_name"));
                creaditHistory.setLastName(jsonObjectOffer.optString("last_name"));
                creaditHistory.setCardType(jsonObjectOffer.optString("card_type"));
                creaditHistory.setPayTM(jsonObjectOffer.optString("paytm"));
                creaditHistory.setPayPal(jsonObjectOffer.optString("paypal"));
                creaditHistory.setPrice(jsonObjectOffer.optString("price"));
                creaditHistory.setPoint(jsonObjectOffer.optString("point"));
                creaditHistory.setDate(jsonObjectOffer.optString("date"));
                creaditHistory.setStatus(jsonObjectOffer.optString("status"));
                creaditHistory.setBrandName(jsonObjectOffer.optString("gift_card_name"));
                // The key is capitalised Reason; this text is what the dialog shows when the row
                // is tapped.
                creaditHistory.setReason(jsonObjectOffer.optString("Reason"));
                arrayCreaditHistory.add(creaditHistory);
            }
            showCreaditHistory(arrayCreaditHistory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showCreaditHistory(final ArrayList<GiftCardHistory> arrayCreaditHistory) {
        // An empty data array ends here, showing the didnotplacerequest message instead of a list.
        if (arrayCreaditHistory.size() > 0) {
            txtGiftCardMessage.setVisibility(View.GONE);
            giftcardHistoryListAdapter = new GiftCardHistoryListAdapter(GiftcardHistoryActivity.this, arrayCreaditHistory);
            listView.setAdapter(giftcardHistoryListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Tapping a row opens the shared message dialog with that record's reason,
                    // looked up by the tapped position in the list the adapter shows.
                    Dialog dialog = new Dialog(GiftcardHistoryActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText(arrayCreaditHistory.get(position).getReason());
                    dialog.show();
                    TextView txtOk = dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText(R.string.didnotplacerequest);
        }
    }

    public void showProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        // Back presses and outside touches cannot close the dialog, so it stays until
        // hideProgressDialog runs from the callback or from the catch blocks.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    public void hideProgressDialog() {
        try {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached, for example if the activity finished before the reply arrived. Catching it
            // keeps the callback from crashing.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();

        } catch (final Exception e) {
        } finally {
            // Reset even when dismiss fails, so a repeated hide is a no-op and the next show
            // starts fresh.
            pd = null;
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView txtPaytm, txtEmailOrMobileNo, txtCreaditPOint, txtDate, txtStatus;
        RelativeLayout relativeLayout;
        ImageView txtBrand;
    }

    class GiftCardHistoryListAdapter extends BaseAdapter {
        /**
         * Refers to the caller's list directly; the adapter keeps no copy of its own.
         */
        ArrayList<GiftCardHistory> listGiftCardHistoy;
        Context context;

        public GiftCardHistoryListAdapter(Context context, ArrayList<GiftCardHistory> listGiftCardHistoy) {
            this.listGiftCardHistoy = listGiftCardHistoy;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listGiftCardHistoy.size();
        }

        @Override
        public Object getItem(int i) {
            return listGiftCardHistoy.get(i);
        }

        /**
         * Reuses the recycled view when one is given, otherwise inflates a row and tags it with a
         * new ViewHolder; record i's fields are then written into the holder's views.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater)
                        context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                // With no parent passed, layout parameters on the row's root element in the XML
                // are not applied against the list.
                view = mInflater.inflate(R.layout.task_gifcard_history, null);

                holder.txtPaytm = view.findViewById(R.id.txtPaytm);
                holder.txtEmailOrMobileNo = view.findViewById(R.id.txtEmailOrMobileNo);
                holder.txtCreaditPOint = view.findViewById(R.id.txtCreaditPOint);
                holder.txtDate = view.findViewById(R.id.txtDate);
                holder.txtStatus = view.findViewById(R.id.txtStatus);
                holder.txtBrand = view.findViewById(R.id.txtBrand);

                holder.relativeLayout = view.findViewById(R.id.relativeLayout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Price gets a leading rupee sign, for example price 100 is shown as ₹100.
            holder.txtPaytm.setText("\u20B9" + listGiftCardHistoy.get(i).getPrice());
            holder.txtEmailOrMobileNo.setText(listGiftCardHistoy.get(i).getPayTM());
            // Card type 1 shows the PayPal logo. Every other value, including the empty string
            // from a missing key, shows the Paytm logo.
            if (listGiftCardHistoy.get(i).getCardType().equalsIgnoreCase("1")) {
                holder.txtBrand.setImageDrawable(getResources().getDrawable(R.drawable.paypal));

            } else {
                holder.txtBrand.setImageDrawable(getResources().getDrawable(R.drawable.paytm));
            }
            // Status codes 0, 1 and 2 map to Requested, Successful and Cancelled; Successful uses
            // black text and the other two use white.
            if (listGiftCardHistoy.get(i).getStatus().equalsIgnoreCase("0")) {
                holder.txtStatus.setText("Requested");
                holder.txtStatus.setTextColor(getResources().getColor(R.color.colorWhite));
            } else if (listGiftCardHistoy.get(i).getStatus().equalsIgnoreCase("1")) {
                holder.txtStatus.setText("Successful");
                holder.txtStatus.setTextColor(getResources().getColor(R.color.colorBlack));
            } else if (listGiftCardHistoy.get(i).getStatus().equalsIgnoreCase("2")) {
                holder.txtStatus.setText("Cancelled");
                holder.txtStatus.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            holder.txtDate.setText(listGiftCardHistoy.get(i).getDate());
            // Replacing .0 with a space trims a whole-number point value, for example 250.0
            // becomes 250 plus a space, followed by " Credits".
            holder.txtCreaditPOint.setText(listGiftCardHistoy.get(i).getPoint().replace(".0", " ") + " Credits");

            return view;
        }

        /**
         * The row position itself serves as the item id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }
    }


}
