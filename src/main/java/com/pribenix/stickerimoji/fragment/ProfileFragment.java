/*
 * Shows the signed-in user's uploaded posts in a two-column grid and opens the upload screen while
 * the user is under their upload limit. onCreateView binds the views, starts a fresh shared list
 * and sends one request. The request's callback parses the JSON reply into Status objects and
 * installs a RecyclerViewAdapter over that list. The list and fromUpdate are public and static, so
 * they can be changed without a reference to this fragment; onResume rebuilds the adapter when
 * fromUpdate is 1. onDestroyView cancels the request, closes the progress dialog and unbinds the
 * views, in that order.
 */
package com.pribenix.stickerimoji.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.UploadPostActivity;
import com.pribenix.stickerimoji.model.Status;
import com.pribenix.stickerimoji.retrofit.ApiService;
import com.pribenix.stickerimoji.retrofit.ToStringConverterFactory;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProfileFragment extends Fragment {
    /**
     * Used only by the log calls in onclickUploadPOst.
     */
    private static final String TAG = "CategoryFragment";
    @BindView(R.id.recycler_viewPaypal)
    RecyclerView recycler_viewPaypal;
    @BindView(R.id.txtUploadPost)
    TextView txtUploadPost;
    @BindView(R.id.txtName)
    TextView txtName;

    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    ProgressDialog pd;
    Unbinder unbinder;
    /**
     * Static, so it outlives any one fragment instance; onCreateView replaces it with an empty
     * list, and parseResponce appends to it.
     */
    public static ArrayList<Status> ArrylistUserStatus;
    /**
     * Read only by onResume: when it is 1 the grid is rebuilt once and the flag goes back to 0.
     */
    public static int fromUpdate = 0;
    String  ROOT_URL=com.pribenix.stickerimoji.retrofit.RetroClient.getRootUrl();
    /**
     * Kept so onDestroyView can cancel the request that is still in flight.
     */
    Call<String> call;
    public ProfileFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A span count of 2 lays the posts out in rows of two.
        recyclerViewLayoutManager=new GridLayoutManager(getActivity(),2);
        recycler_viewPaypal.setLayoutManager(recyclerViewLayoutManager);
        // A new list for each view means a second response never lands on entries left over from a
        // previous one.
        ArrylistUserStatus = new ArrayList();
        txtName.setText(Application.preferences.getfirstName());

        callWebService();

        return rootView;
    }

    private void callWebService() {
        // The dialog opens before the request and is closed by hideProgressDialog in both
        // callbacks and in onDestroyView.
        showProgressDialog();
        // Both timeouts are raised to 60 seconds from OkHttp's 10-second defaults.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit adapter = new Retrofit.Builder()
                .client(okClient)
                .baseUrl(ROOT_URL)
                    .addConverterFactory(new ToStringConverterFactory())
                .build();

        ApiService service = adapter.create(ApiService.class);
        SeconGenerate seconGenerate = new SeconGenerate();
        // The stored token is decrypted, then token and unique id are re-encrypted and hex-encoded for the request
        String token="",uniqueid="";
        // Any exception here is only printed and the request is still sent, carrying whatever
        // values were assigned before the failure.
        try {

            String token1 =new String (Tiamo.decrypt(Application.preferences.gettoken()));


            token=SeconGenerate.bytesToHex(seconGenerate.encrypt(token1));
            uniqueid=SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both values travel as text/plain parts of the request.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody uniqIDBody = RequestBody.create(MediaType.parse("text/plain"), uniqueid);
        call = service.submitDataList(tokenBody, uniqIDBody);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they touch the dialog and the views directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgressDialog();
                // body() is null for a non-2xx reply; parseResponce then returns at once, so the
                // grid stays empty and no message is shown.
                String str = response.body();
                parseResponce(str);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressDialog();
                // A call cancelled with its view says nothing.
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), R.string.check_connection, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Expects an object with a boolean "response" and a "status" array. optBoolean gives false
     * when "response" is missing or not boolean, so nothing is shown. If "response" is true but
     * "status" is missing, getJSONArray throws and the exception is only printed. optString yields
     * "" for a missing key, so each setter gets a non-null string. For example, a true reply with
     * two entries appends two Status objects and installs an adapter over a list of size 2.
     */
    private void parseResponce(String str) {
        if (str == null) {
            return;
        }
        JSONObject jonResponse = null;
        try {
            jonResponse = new JSONObject(str);
            boolean success = jonResponse.optBoolean("response");
            if (success) {
                JSONArray status = jonResponse.getJSONArray("status");
                for (int i = 0; i < status.length(); i++) {
                    JSONObject jsonObject = status.getJSONObject(i);
                    Status listStatus = new Status();
                    listStatus.setStatus_Id(jsonObject.optString("Status_Id"));
                    listStatus.setCategory_Id(jsonObject.optString("Category_Id"));
                    listStatus.setImage_Url(jsonObject.optString("Image_Url"));
                    listStatus.setLikes(jsonObject.optString("Likes"));
                    listStatus.setDate_Created(jsonObject.optString("Date_Created"));
                    listStatus.setStatus(jsonObject.optString("Status"));
                    listStatus.setFirst_Name(jsonObject.optString("First_Name"));
                    listStatus.setIs_crop(jsonObject.optString("is_crop"));
                    ArrylistUserStatus.add(listStatus);
                }
                // The adapter is built only after the loop; a JSONException partway through keeps
                // the entries already appended but installs no adapter.
                recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), ArrylistUserStatus);
                recycler_viewPaypal.setAdapter(recyclerView_Adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.txtUploadPost)
    public void onclickUploadPOst() {
        Log.e(TAG, "onclickUploadPOst: " + Application.preferences.getupload_limit());
        Log.e(TAG, "onclickUploadPOst count : " + Application.preferences.getupload_count());
        Log.e(TAG, "onclickUploadPOst uniqid : " + Application.preferences.getunique_id());
        // The upload screen opens only while the limit is strictly greater than the count: with a
        // limit of 5, a count of 4 opens it and a count of 5 shows the toast.
        if (Application.preferences.getupload_limit() > Application.preferences.getupload_count()) {
            Intent intent = new Intent(getActivity(), UploadPostActivity.class);
            startActivity(intent);
        }else {
            Toast.makeText(getActivity(),"Your limit for upload post is exceeded",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromUpdate == 1) {
            fromUpdate=0;
            // Clears the current item views before a new adapter over the same static list binds
            // fresh ones.
            recycler_viewPaypal.removeAllViews();
            recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), ArrylistUserStatus);
            recycler_viewPaypal.setAdapter(recyclerView_Adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request belongs to this view, and onCreateView sends it again.
        call.cancel();
        // Closing the dialog here keeps it from outliving the view that opened it.
        hideProgressDialog();
        // unbind nulls the bound fields, so it runs last, after every step that might still use
        // them.
        unbinder.unbind();
    }

    public void showProgressDialog() {

        // Every call builds a new dialog. Because it cannot be cancelled by back or by an outside
        // touch, it stays open until hideProgressDialog.
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    public void hideProgressDialog() {
        // Dismissing a dialog whose window is already gone can throw; such errors are swallowed,
        // and finally always clears pd, so a repeated call finds null and does nothing.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ignored) {

        } finally {
            pd = null;
        }
    }
    /**
     * Keeps the list it is given rather than a copy, so it shows the shared static list as it
     * stands when a row is bound.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        ArrayList<Status> arrayStatus = new ArrayList<Status>();

        Context context;

        public RecyclerViewAdapter(Context context, ArrayList<Status> arrayStatus) {

            this.arrayStatus = arrayStatus;

            this.context = context;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.upload_item, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {
            // An empty Image_Url takes this branch, which uses the progress_animation drawable for
            // both the placeholder and the error image.
            if (arrayStatus.get(position).getImage_Url().length() == 0) {
                Picasso.with(context).load(String.valueOf(context.getResources().getDrawable(R.drawable.progress_animation)))
                        .placeholder(context.getResources().getDrawable(R.drawable.progress_animation))
                        .error(context.getResources().getDrawable(R.drawable.progress_animation))
                        .into(holder.imgPOst);
            } else {
                Picasso.with(context).load(arrayStatus.get(position).getImage_Url())
                        .placeholder(context.getResources().getDrawable(R.drawable.progress_animation))
                        .into(holder.imgPOst);
            }
            // A status of "0", in any case, shows a yellow dot and "InReview"; any other value,
            // including an empty one, shows a green dot and "Live".
            if(arrayStatus.get(position).getStatus().equalsIgnoreCase("0")){
                holder.imgDot.setImageDrawable(getResources().getDrawable(R.drawable.yellow_dot));
                holder.txtStatus.setText("InReview");
                holder.txtStatus.setTextColor(getResources().getColor(R.color.colorYellow));

            }else {
                holder.imgDot.setImageDrawable(getResources().getDrawable(R.drawable.green_dot));
                holder.txtStatus.setText("Live");
                holder.txtStatus.setTextColor(getResources().getColor(R.color.colorParrot));

            }
        }

        @Override
        public int getItemCount() {
            return arrayStatus.size();
        }

        /**
         * Looks up its views once per inflated upload_item row, so binding a row doesn't search
         * the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgPOst,imgDot;
            public TextView txtStatus;
            public CardView cardview1;

            public ViewHolder(View view) {
                super(view);
                txtStatus = view.findViewById(R.id.txtStatus);
                cardview1 = view.findViewById(R.id.cardview1);
                imgPOst = view.findViewById(R.id.imgPOst);
                imgDot = view.findViewById(R.id.imgDot);


            }
        }
    }
}
