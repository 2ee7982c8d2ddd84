/*
 * Shows the gift cards a user can spend points on, fetched from a server, and sends a tapped card
 * to the redeem screen when the stored balance covers its point cost. onCreate binds views, adds a
 * banner and calls callGiftCardList. That method posts the encoded token and unique id, then hands
 * the reply to parseGiftCardResponse. The parser drops cards whose tag_id already appears in the
 * redeem list, and showList splits the rest into PayPal, task or referral lists by the stored
 * profile_update value. A RecyclerViewAdapter shows one list, and its mode number decides which
 * balance check a tap runs. onResume shows a pending interstitial from MainActivity, preloads
 * another, and refetches the list when Preferences.isREdeem is set.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pribenix.stickerimoji.MainActivity;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.model.GiftCard;
import com.pribenix.stickerimoji.model.GiftCardRedeem;
import com.pribenix.stickerimoji.retrofit.ApiService;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.Preferences;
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

/**
 * The activity keeps the parsed lists in fields, so the tab handlers reuse the lists from the
 * latest response without another request.
 */
public class GiftcardActivity extends Activity {

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.txtRefferal)
    TextView txtRefferal;
    @BindView(R.id.txtTask)
    TextView txtTask;
    @BindView(R.id.txtHistory)
    TextView txtHistory;
    @BindView(R.id.layotLang)
    LinearLayout layotLang;
    ProgressDialog pd;
    /**
     * These lists are null until a response is parsed and showList has run; the three per-tab
     * lists are rebuilt on every showList call.
     */
    ArrayList<GiftCard> arrayGiftCard, arrayGiftCardPaytmReffer, arrayGiftCardPaytmtask, arrayGiftCardPayPal;
    private static final String TAG = "GiftcardActivity";
    ArrayList<GiftCardRedeem> arrayGiftCardRedeem;
    ArrayList<GiftCard> arrayGiftCardWithRedeem;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.Adapter recyclerView_Adapter;
    /**
     * A public static field, so the interstitial last built by showFullscrennAdd can be reached
     * from outside this instance; onDestroy clears it.
     */
    public static PublisherInterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcard_activity);
        // Binding must follow setContentView so the @BindView fields find their views; every later
        // method reads them.
        ButterKnife.bind(this);
        // The layout manager is set before any adapter is attached, so the first list can be laid
        // out as soon as showList runs.
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);
        addBanner();
        callGiftCardList();
        // A profile_update of "1" shows the task and referral tab row, and any other value hides
        // it; showList separately treats "2" as PayPal only.
        if (Application.preferences.getprofile_update().equalsIgnoreCase("1"))
            layotLang.setVisibility(View.VISIBLE);
        else
            layotLang.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        this.finish();
    }

    @OnClick(R.id.txtTask)
    public void onclickTask() {
        // The task tab shows the task list with adapter mode 0, fills txtTask with the primary
        // color and white text, and sets txtRefferal back to the outlined drawable with black
        // text.
        showPaytmTaskCard(arrayGiftCardPaytmtask);
        txtRefferal.setBackground(getResources().getDrawable(R.drawable.sqare_primary));
        txtRefferal.setTextColor(getResources().getColor(R.color.colorBlack));
        txtTask.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txtTask.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    @OnClick(R.id.txtRefferal)
    public void onclickRefferal() {
        // The referral tab shows the referral list with adapter mode 1 and swaps the two tab
        // styles the other way round.
        showPaytmRefferalCard(arrayGiftCardPaytmReffer);
        txtRefferal.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txtRefferal.setTextColor(getResources().getColor(R.color.colorWhite));
        txtTask.setBackground(getResources().getDrawable(R.drawable.sqare_primary));
        txtTask.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    private void addBanner() {
        // nextInt(5) returns 0 to 4, and each value picks one of five banner unit ids from
        // preferences; for example, 3 uses banner4 and 4 falls to the else branch for banner5.
        int RandamClick = new Random().nextInt(5);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        LinearLayout Lyt = findViewById(R.id.layoutViewAdd);
        if (RandamClick == 0)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        else if (RandamClick == 1)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (RandamClick == 2)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if (RandamClick == 3)
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        // The view is added to layoutViewAdd before loadAd runs, so the banner appears in place
        // once an ad fills it.
        Lyt.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }


    private void callGiftCardList() {
        // Resets the tabs to the task-selected look, which matches showList showing the task list
        // first after each fetch.
        txtRefferal.setBackground(getResources().getDrawable(R.drawable.sqare_primary));
        txtRefferal.setTextColor(getResources().getColor(R.color.colorBlack));
        txtTask.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txtTask.setTextColor(getResources().getColor(R.color.colorWhite));
        // When offline, no request is made and a dialog asks the user to check the connection; the
        // card lists keep whatever they held before.
        if (NetworkConnection.isNetworkAvailable(GiftcardActivity.this)) {
            try {
                showProgressDialog();
                // The request path passed to doGiftCardList is produced by Tiamo.decrypt from a
                // constant hex string.
                String ENDPOINT = new String(Tiamo.decrypt("766c88d3c7ad0f22f4c62f6ce0977921e18fb78280fed66194eebf575e5e6f4d"));
                ApiService mApiService = RetroClient.getApiService();
                final JSONObject mJsonObject = new JSONObject();
                // The stored token first goes through Tiamo.decrypt, then a new SeconGenerate
                // encrypts it and bytesToHex turns the bytes into hex text; the unique id gets
                // only the SeconGenerate and hex steps.
                String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate secondtoken = new SeconGenerate();
                byte[] encryptedToken = secondtoken.encrypt(token);
                String token_final = SeconGenerate.bytesToHex(encryptedToken);

                SeconGenerate seconunique_id = new SeconGenerate();
                byte[] encryptedunique_id = seconunique_id.encrypt(Application.preferences.getunique_id());
                String unique_id_final = SeconGenerate.bytesToHex(encryptedunique_id);

                // The body carries both values under the keys "token" and "uniqueId" and is sent
                // as UTF-8 JSON.
                mJsonObject.put("token", token_final);
                mJsonObject.put("uniqueId", unique_id_final);
                Log.e(TAG, "callGiftCardList");
                // enqueue runs the call asynchronously, and Retrofit on Android delivers the
                // callbacks on the main thread, so onResponse can update views directly.
                mApiService.doGiftCardList(
                        ENDPOINT,
                        RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                (mJsonObject).toString()))
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // The progress dialog is hidden on both success and failure; a
                                // null body leaves the list on screen unchanged.
                                hideProgressDialog();
                                if (response.body() != null) {
                                    parseGiftCardResponse(response.body());
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                hideProgressDialog();
                            }
                        });
            } catch (Exception e) {
                // Exceptions from encoding, JSON building or request setup are only printed, and
                // in that case no list is shown.
                e.printStackTrace();
            }
        } else {
            // A translucent, title-less dialog reuses layout_dialog, and its OK button only
            // dismisses it.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMsg = dialog.findViewById(R.id.taxtMessage);
            txtMsg.setText(R.string.check_connection);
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
     * The body must be an object with the arrays "giftcard" and "giftcard_redeem"; getJSONArray
     * throws if either is missing, and the catch below then leaves the list unshown. All three
     * lists are recreated first, so a refetch never mixes with old data.
     */
    private void parseGiftCardResponse(String body) {
        arrayGiftCard = new ArrayList<>();
        arrayGiftCardRedeem = new ArrayList<>();
        arrayGiftCardWithRedeem = new ArrayList<>();
        try {
            JSONObject mJsonObject = new JSONObject(body);
            JSONArray giftcardlist = mJsonObject.getJSONArray("giftcard");
            JSONArray giftcard_redeem = mJsonObject.getJSONArray("giftcard_redeem");
            for (int i = 0; i < giftcardlist.length(); i++) {
                JSONObject mObGiftCard = giftcardlist.getJSONObject(i);
                GiftCard data = new GiftCard();
                data.setCard_type(mObGiftCard.optString("card_type"));
                data.setName(mObGiftCard.optString("name"));
                data.setPoint(mObGiftCard.optInt("point"));
                data.setPrice(mObGiftCard.optString("price"));
                data.setStatus(mObGiftCard.optString("Status"));
                data.setGift_card_name(mObGiftCard.optString("gift_card_name"));
                data.setTag_id(mObGiftCard.optString("tag_id"));
                data.setType(mObGiftCard.optString("type"));
                // Each card starts unmarked with an empty reason, so only a tag match below can
                // mark it.
                data.setIsRedeemAvailable(0);
                data.setReson("");
                arrayGiftCard.add(data);
            }
            for (int i = 0; i < giftcard_redeem.length(); i++) {
                GiftCardRedeem data = new GiftCardRedeem();
                JSONObject jsonObject = giftcard_redeem.getJSONObject(i);
                data.setTag_id(jsonObject.optString("tag_id"));
                data.setStatus(jsonObject.optString("status"));
                data.setReason(jsonObject.optString("Reason"));
                arrayGiftCardRedeem.add(data);
            }

            // For example, with cards tagged A, B and C and one redeem entry tagged b, the
            // case-insensitive match marks B and the shown list is A and C. The redeem entry's
            // status is not checked. With no redeem entries, every card is shown.
            if (arrayGiftCardRedeem.size() > 0) {
                for (int i = 0; i < arrayGiftCard.size(); i++) {
                    for (int j = 0; j < arrayGiftCardRedeem.size(); j++) {
                        if (arrayGiftCard.get(i).getTag_id().equalsIgnoreCase(arrayGiftCardRedeem.get(j).getTag_id())) {
                            arrayGiftCard.get(i).setIsRedeemAvailable(1);
                            // The inner loop stops at the first match, so duplicate tags in the
                            // redeem list mark a card only once.
                            break;
                        }
                    }
                }
                for (int i = 0; i < arrayGiftCard.size(); i++) {
                    if (arrayGiftCard.get(i).getIsRedeemAvailable() == 0) {
                        arrayGiftCardWithRedeem.add(arrayGiftCard.get(i));
                    }
                }
                // Only unmarked cards reach showList, so a card that already has a redeem entry is
                // not offered again.
                showList(arrayGiftCardWithRedeem);
            } else {
                showList(arrayGiftCard);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showList(ArrayList<GiftCard> array_List) {
        // The three per-tab lists are recreated here on each call, so tab clicks after a refetch
        // see only the new data.
        arrayGiftCardPayPal = new ArrayList<>();
        arrayGiftCardPaytmtask = new ArrayList<>();
        arrayGiftCardPaytmReffer = new ArrayList<>();
        // With profile_update "2", only cards with card_type "1" are kept and shown as PayPal.
        // Otherwise cards with card_type "0" are split by type: "0" goes to referral and any other
        // type goes to task. In that branch, cards of other card_types are dropped.
        if (Application.preferences.getprofile_update().equalsIgnoreCase("2")) {
            for (int i = 0; i < array_List.size(); i++) {
                if (array_List.get(i).getCard_type().equalsIgnoreCase("1"))
                    arrayGiftCardPayPal.add(array_List.get(i));
            }
            showPayPalCard(arrayGiftCardPayPal);
        } else {
            for (int i = 0; i < array_List.size(); i++) {
                if (array_List.get(i).getCard_type().equalsIgnoreCase("0")) {
                    if (array_List.get(i).getType().equalsIgnoreCase("0"))
                        arrayGiftCardPaytmReffer.add(array_List.get(i));
                    else
                        arrayGiftCardPaytmtask.add(array_List.get(i));
                }
            }
            // The task list is shown by default, which matches the tab styling set in
            // callGiftCardList.
            showPaytmTaskCard(arrayGiftCardPaytmtask);
        }
    }

    private void showPaytmTaskCard(ArrayList<GiftCard> arrayGiftCardPaytm) {
        // Each show method replaces the adapter rather than updating it; the third argument is the
        // mode that later decides the tap handler.
        recycler_view1.removeAllViews();
        recyclerView_Adapter = new RecyclerViewAdapter(GiftcardActivity.this, arrayGiftCardPaytm, 0);
        recycler_view1.setAdapter(recyclerView_Adapter);
    }

    private void showPaytmRefferalCard(ArrayList<GiftCard> arrayGiftCardPaytm) {
        recycler_view1.removeAllViews();
        recyclerView_Adapter = new RecyclerViewAdapter(GiftcardActivity.this, arrayGiftCardPaytm, 1);
        recycler_view1.setAdapter(recyclerView_Adapter);
    }

    private void showPayPalCard(ArrayList<GiftCard> arrayGiftCardPaytm) {
        recycler_view1.removeAllViews();
        recyclerView_Adapter = new RecyclerViewAdapter(GiftcardActivity.this, arrayGiftCardPaytm, 2);
        recycler_view1.setAdapter(recyclerView_Adapter);
    }

    @OnClick(R.id.txtHistory)
    public void onclickHistory() {
        startActivity(new Intent(GiftcardActivity.this, GiftcardHistoryActivity.class));
    }

    /**
     * A non-static inner class, so it can call the activity's getResources and redeem methods. It
     * stores the list it was given rather than building its own.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context;
        int type;
        ArrayList<GiftCard> arrayGiftCard;

        /**
         * The mode is 0 for task, 1 for referral and 2 for PayPal, which are the values
         * onBindViewHolder checks.
         */
        public RecyclerViewAdapter(Context context, ArrayList<GiftCard> arrayGiftCard, int type) {
            this.arrayGiftCard = arrayGiftCard;
            this.context = context;
            this.type = type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.gift_card_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Removes any ".0" from the point text, so a value printed as "500.0" shows as "500".
            holder.txtPoint.setText(String.valueOf(arrayGiftCard.get(position).getPoint()).replace(".0", ""));
            // The icon depends on the card's own card_type ("1" is PayPal, anything else Paytm),
            // not on the adapter mode.
            if (arrayGiftCard.get(position).getCard_type().equalsIgnoreCase("1")) {
                holder.imgType.setImageDrawable(getResources().getDrawable(R.drawable.paypal));
            } else {
                holder.imgType.setImageDrawable(getResources().getDrawable(R.drawable.paytm));
            }
            // The price string is shown after the rupee sign without any reformatting.
            holder.txtRupees.setText("\u20B9 " +arrayGiftCard.get(position).getPrice());
            // position is captured when the row is bound, and the mode stored in the adapter
            // routes the tap to one of the three redeem checks.
            holder.cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        redeemPaytmTaskbalance(arrayGiftCard, position);
                    } else if (type == 1) {
                        redeemPaytmRefferalbalance(arrayGiftCard, position);
                    } else if (type == 2) {
                        redeempaypalBalance(arrayGiftCard, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // the list is still null when a tab is tapped before the card list has loaded
            return arrayGiftCard == null ? 0 : arrayGiftCard.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtPoint, txtRupees;
            ImageView imgType;
            RelativeLayout layoutImage;
            public LinearLayout cardview1;

            /**
             * The child views are looked up once when a row is inflated, and onBindViewHolder
             * reuses them each time the row is rebound.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                txtPoint = itemView.findViewById(R.id.txtPoint);
                txtRupees = itemView.findViewById(R.id.txtRupees);
                imgType = itemView.findViewById(R.id.imgType);
                cardview1 = itemView.findViewById(R.id.cardview1);
                layoutImage = itemView.findViewById(R.id.layoutImage);
            }
        }
    }

    /**
     * PayPal cards are checked against the task and referral balances combined. For example, task
     * 300 plus referral 250 gives 550, which covers a 500-point card; an equal balance also
     * passes.
     */
    private void redeempaypalBalance(ArrayList<GiftCard> arrayGiftCard, int position) {
        int totalbalance = Application.preferences.gettask_net_balance() + Application.preferences.getrefer_net_balance();
        if (totalbalance >= arrayGiftCard.get(position).getPoint()) {
            Intent i = new Intent(GiftcardActivity.this, GiftWoucherRedeemActivty.class);
            // All extras are strings: the tag id, the card type, the point text with ".0" removed,
            // and the price. The redeem screen receives the same four keys from all three redeem
            // paths.
            i.putExtra("giftcardId", "" + arrayGiftCard.get(position).getTag_id());
            i.putExtra("cardType", arrayGiftCard.get(position).getCard_type());
            i.putExtra("point", String.valueOf(arrayGiftCard.get(position).getPoint()).replace(".0", ""));
            i.putExtra("rupees", "" + arrayGiftCard.get(position).getPrice());
            startActivity(i);
        } else {
            // When the balance is too low, only a message dialog appears and nothing is started.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMsg = dialog.findViewById(R.id.taxtMessage);
            txtMsg.setText("You have not enough balance");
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
     * Referral cards are checked against the referral balance alone; the task balance does not
     * count here.
     */
    private void redeemPaytmRefferalbalance(ArrayList<GiftCard> arrayGiftCard, int position) {
        int balance = Application.preferences.getrefer_net_balance();
        if (balance >= arrayGiftCard.get(position).getPoint()) {
            Intent i = new Intent(GiftcardActivity.this, GiftWoucherRedeemActivty.class);
            i.putExtra("giftcardId", "" + arrayGiftCard.get(position).getTag_id());
            i.putExtra("cardType", arrayGiftCard.get(position).getCard_type());
            i.putExtra("point", String.valueOf(arrayGiftCard.get(position).getPoint()).replace(".0", ""));
            i.putExtra("rupees", "" + arrayGiftCard.get(position).getPrice());
            startActivity(i);
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMsg = dialog.findViewById(R.id.taxtMessage);
            txtMsg.setText("You have not enough balance");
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
     * Task cards need two checks: the task balance must cover the points, and then either
     * install_click or app_install_verify must be 1. For example, a balance of 600 for a 500-point
     * card with both flags at 0 shows the install-task message instead of opening the redeem
     * screen.
     */
    private void redeemPaytmTaskbalance(ArrayList<GiftCard> arrayGiftCard, int position) {
        int balance = Application.preferences.gettask_net_balance();
        if (balance >= arrayGiftCard.get(position).getPoint()) {
            if (Application.preferences.getinstall_click() == 1 || Application.preferences.getapp_install_verify() == 1) {
                Intent i = new Intent(GiftcardActivity.this, GiftWoucherRedeemActivty.class);
                i.putExtra("giftcardId", "" + arrayGiftCard.get(position).getTag_id());
                i.putExtra("cardType", arrayGiftCard.get(position).getCard_type());
                i.putExtra("point", String.valueOf(arrayGiftCard.get(position).getPoint()).replace(".0", ""));
                i.putExtra("rupees", "" + arrayGiftCard.get(position).getPrice());
                startActivity(i);
            } else {
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView txtMsg = dialog.findViewById(R.id.taxtMessage);
                txtMsg.setText("First complete Install & Earn task");
                dialog.show();
                TextView txtOk = dialog.findViewById(R.id.txtOk);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMsg = dialog.findViewById(R.id.taxtMessage);
            txtMsg.setText("You have not enough balance");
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
     * A new dialog is created on each call and cannot be cancelled by back or an outside touch, so
     * it stays until hideProgressDialog runs from a callback.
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
     * dismiss can throw IllegalArgumentException if the window is no longer attached, so it is
     * caught. The finally block clears pd in every case, which makes a repeat call do nothing.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            pd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The interstitial preloaded by MainActivity is shown once, and its field is then cleared
        // so later resumes do not show it again.
        if (MainActivity.mInterstitialAd != null && MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
            MainActivity.mInterstitialAd = null;
        }
        // A new interstitial is built and loaded on every resume, replacing the static field; this
        // method loads it but does not show it.
        showFullscrennAdd();

        // The flag is cleared before the refetch so the reload happens only once per redeem; after
        // the lists are cleared, the server's new giftcard_redeem list decides which cards are
        // shown.
        if (Preferences.isREdeem) {
            Preferences.isREdeem = false;
            arrayGiftCard.clear();
            arrayGiftCardRedeem.clear();
            recycler_view1.removeAllViews();
            callGiftCardList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial holds this activity; the next onResume builds a new one.
        mInterstitialAd = null;
    }

    private void showFullscrennAdd() {
        // Uses the same 0 to 4 pick as addBanner, but chooses from the five full-screen unit ids.
        int RandamClick = new Random().nextInt(5);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (RandamClick == 0)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        else if (RandamClick == 1)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        else if (RandamClick == 2)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        else if (RandamClick == 3)
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        else
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());

        // The listener's callbacks are empty, so the result of the load is not acted on here.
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

        // A newly built ad is not loaded yet, so in practice this sends a request on every call.
        if (!mInterstitialAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
