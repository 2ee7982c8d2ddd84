/*
 * Lists other apps fetched from the server in a RecyclerView and opens an app's link when its row
 * is tapped. onCreate attaches the adapter to the empty arrayMoreApps and then calls callMoreApps.
 * parseMoreApps later refills that same list in place and notifies the adapter, so the adapter and
 * the activity share one ArrayList that must never be swapped for a new one. An empty result shows
 * txtMoreAppsMessage instead of rows.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.model.MoreApps;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the maker's other apps from the server's moreApps path; a tap opens the app's link.
 */
public class MoreappsActivity extends Activity {
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.txtMoreAppsMessage)
    TextView txtMoreAppsMessage;
    ProgressDialog pd;
    /**
     * Shared by reference with MoreAppsAdapter; only parseMoreApps clears and refills it.
     */
    ArrayList<MoreApps> arrayMoreApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapps);
        ButterKnife.bind(this);
        txtAppbarList.setText("More Apps");
        recycler_view1.setLayoutManager(new LinearLayoutManager(this));
        // Attached before the request, so the list starts empty and the later notifyDataSetChanged
        // has an adapter to notify.
        recycler_view1.setAdapter(new MoreAppsAdapter(this, arrayMoreApps));
        callMoreApps();
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * Body {"token", "uniqueId"}, encoded as on every screen.
     */
    private void callMoreApps() {
        // When offline, only the dialog is shown and nothing is requested. parseMoreApps never
        // runs, so txtMoreAppsMessage keeps its layout visibility.
        if (!NetworkConnection.isNetworkAvailable(this)) {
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
            return;
        }
        try {
            SeconGenerate seconGenerate = new SeconGenerate();
            JSONObject jsonObject = new JSONObject();
            // The token is decoded with Tiamo.decrypt, then passed through seconGenerate.encrypt
            // and bytesToHex. The unique id goes only through the last two steps.
            jsonObject.put("token", SeconGenerate.bytesToHex(seconGenerate.encrypt(new String(Tiamo.decrypt(Application.preferences.gettoken())))));
            jsonObject.put("uniqueId", SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id())));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            showProgressDialog();
            RetroClient.getApiService().doMoreApps(body).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgressDialog();
                    // A null body, from a non-2xx or empty answer, leaves the list and message as
                    // they were. onFailure likewise only hides the dialog.
                    if (response.body() != null) {
                        parseMoreApps(response.body());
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
     * Answer: {"response": true, "data": [{"id", "appName", "appLink", "appRate", "appOther1"}]},
     * the keys named after MoreApps' fields; appOther1 carries the icon's URL.
     */
    private void parseMoreApps(String body) {
        // The list is cleared before parsing, so a reload never duplicates rows, and an unreadable
        // answer leaves the list empty.
        arrayMoreApps.clear();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // When response is false or data is missing, data is null and the loop runs zero
            // times. For example, {"response":true,"data":[{"appName":"A"}]} yields one row with
            // id 0 and an empty link, rate and icon.
            JSONArray data = jsonObject.optBoolean("response") ? jsonObject.optJSONArray("data") : null;
            for (int i = 0; data != null && i < data.length(); i++) {
                // getJSONObject throws on an entry that is not an object, which ends the loop.
                // Items already added stay in the list and are shown.
                JSONObject item = data.getJSONObject(i);
                MoreApps moreApps = new MoreApps();
                moreApps.setId(item.optInt("id"));
                moreApps.setAppName(item.optString("appName"));
                moreApps.setAppLink(item.optString("appLink"));
                moreApps.setAppRate(item.optString("appRate"));
                moreApps.setAppOther1(item.optString("appOther1"));
                arrayMoreApps.add(moreApps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch as well, so the rows and the empty message reflect whatever
        // was parsed, even when parsing stopped early.
        recycler_view1.getAdapter().notifyDataSetChanged();
        txtMoreAppsMessage.setVisibility(arrayMoreApps.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the activity's list, not a copy. As an inner class it uses the activity's
     * startActivity.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
        Context context;
        ArrayList<MoreApps> arrayMoreApps;

        public MoreAppsAdapter(Context context, ArrayList<MoreApps> arrayMoreApps) {
            this.context = context;
            this.arrayMoreApps = arrayMoreApps;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.moreapps_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final MoreApps moreApps = arrayMoreApps.get(position);
            holder.txtAppName.setText(moreApps.getAppName());
            // optString gave "" for a missing rate, so the star appears only with a value: "4.5"
            // is shown as "★ 4.5".
            holder.txtAppRate.setText(moreApps.getAppRate().length() > 0 ? "\u2605 " + moreApps.getAppRate() : "");
            // Picasso refuses an empty path, so a row without an icon keeps the placeholder.
            if (moreApps.getAppOther1().length() > 0) {
                Picasso.with(context).load(moreApps.getAppOther1()).into(holder.imgAppIcon);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Uri.parse accepts any string. If no app can handle the link,
                        // startActivity throws ActivityNotFoundException, which is caught and
                        // printed, so the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.getAppLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayMoreApps.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppRate;

            /**
             * Each holder looks up its three views once, and they are reused every time the row is
             * bound.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                txtAppRate = itemView.findViewById(R.id.txtAppRate);
            }
        }
    }

    public void showProgressDialog() {
        // The dialog cannot be cancelled, so it stays until one of the callbacks calls
        // hideProgressDialog.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    public void hideProgressDialog() {
        try {
            // pd is null when no request is running, so an extra call only clears it again.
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
