/*
 * Shows a horizontal strip of categories from SplashActivity.arrayCategory and a vertical list of
 * the selected category's statuses, fetched with Retrofit and cached on each Category. Likes are
 * stored in the local database and, while like_limit > like_count, counted in
 * Application.preferences to fill the coin progress bar. A coin tap once like_set likes are
 * counted shows the points and posts the liked ids; the reply updates balances and flags and
 * resets the count. Downloads run as AsyncTasks that save JPEGs to an iMozi folder, and sharing an
 * unsaved row downloads it first. Interstitials reload on each resume.
 */
package com.pribenix.stickerimoji.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;
import com.pribenix.stickerimoji.activity.SplashActivity;
import com.pribenix.stickerimoji.model.Category;
import com.pribenix.stickerimoji.model.ItemClickListener;
import com.pribenix.stickerimoji.model.Status;
import com.pribenix.stickerimoji.retrofit.ApiService;
import com.pribenix.stickerimoji.retrofit.RetroClient;
import com.pribenix.stickerimoji.utils.DatabasehelperNew;
import com.pribenix.stickerimoji.utils.NetworkConnection;
import com.pribenix.stickerimoji.utils.SeconGenerate;
import com.pribenix.stickerimoji.utils.Tiamo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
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
 * The adapters and download tasks are inner classes, so they read and write this fragment's fields
 * directly: arrayLike, imageName, pd, recyclerView_Adapter and the two ad instances.
 */
public class StatusFragment extends Fragment {

    /**
     * Vertical status list; each category switch binds a new RecyclerViewAdapter to it.
     */
    @BindView(R.id.recycler_viewPaypal)
    RecyclerView recycler_viewPaypal;
    /**
     * Last list built by parseResponse. Being static, it is shared by every instance of this
     * fragment and is replaced on each parse.
     */
    public static ArrayList<Status> ArrylistUserStatus;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Adapter currently bound to recycler_viewPaypal; a finishing download task calls
     * notifyDataSetChanged on whichever adapter this is at that moment.
     */
    RecyclerView.Adapter recyclerView_Adapter;
    private static final String TAG = "CategoryFragment";
    /**
     * After onCreateView both names refer to SplashActivity.arrayCategory, so a cache set on a
     * Category through one is seen through the other.
     */
    ArrayList<Category> alName, alNameArray;
    /**
     * Spin started on imgCoin by showLikeTaskCount, kept here so goInside can cancel it; null
     * until a spin starts in this view.
     */
    RotateAnimation rotate;
    /**
     * Shared by showProgressbar and showProgressDialog; both hide methods set it to null, so a
     * second hide finds nothing to close.
     */
    ProgressDialog pd;
    Unbinder unbinder;
    @BindView(R.id.imgCoin)
    ImageView imgCoin;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.layoutCoin)
    RelativeLayout layoutCoin;
    /**
     * Read only by onclickCoin, which blocks the reward while Wi-Fi is on.
     */
    WifiManager wifi;

    String isMainVideo = "";
    /**
     * Opened and closed around each read or insert rather than held open.
     */
    DatabasehelperNew db;
    boolean isDownloaded = false;
    int isWhatsUp = 0;

    /**
     * mInterstitialAd is shown on likes and downloads, mInterstitialAd1 on the coin reward; each
     * is replaced by a new instance after it is shown.
     */
    PublisherInterstitialAd mInterstitialAd, mInterstitialAd1;


    /**
     * Horizontal category strip driven by HLVAdapter.
     */
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    private File root;
    /**
     * getfile appends to this list, and getDownloadedImageList copies the names it holds into
     * SplashActivity.arrayListName.
     */
    private ArrayList<File> fileList = new ArrayList<>();
    /**
     * Status id that the save methods use as the file name; row taps set it, and the finishing
     * download task sets it again from its own row.
     */
    String imageName;

    /**
     * Request code passed with every storage permission request from requestPermission.
     */
    public static final int READ_WRITE_STORAGE = 52;

    /**
     * Status ids the user has liked, loaded from the local database; parseResponse filters on it
     * and row binding shows the liked state from it.
     */
    ArrayList<String> arrayLike;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.status_fragment, container, false);
        // ButterKnife fills the @BindView fields and wires onclickCoin to layoutCoin; all bound
        // views are used below, so this must come first.
        unbinder = ButterKnife.bind(this, view);

        wifi = (WifiManager) getActivity().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        db = new DatabasehelperNew(getActivity());
        // A failure in createDataBase is only logged; the code goes on to open the database
        // regardless.
        try {
            db.createDataBase();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }

        if (Application.preferences.getisuSerLogin() == 1) {
            layoutCoin.setVisibility(View.VISIBLE);
        } else {
            layoutCoin.setVisibility(View.GONE);
        }


        arrayLike = new ArrayList<>();
        alNameArray = new ArrayList<Category>();
        db.openDataBase();
        // Loaded before any status list is parsed, because parseResponse drops statuses whose ids
        // are in this list.
        arrayLike = db.getLikelistsId();
        db.close();


        // Runs after the login check above. While like_limit > like_count, showLikeTaskCount
        // shows the coin layout regardless of login. Otherwise the login-based visibility stands.
        if (Application.preferences.getlike_limit() > Application.preferences.getlike_count()) {
            showLikeTaskCount();
        }

        // Clearing happens before the cache checks below, which test these same getArrayStatus
        // lists for emptiness to choose between fetching and reusing.
        for (int i = 0; i < SplashActivity.arrayCategory.size(); i++) {
            SplashActivity.arrayCategory.get(i).getArrayStatus().clear();
        }

        // A grid with one span lays the statuses out as a single column.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler_viewPaypal.setLayoutManager(recyclerViewLayoutManager);

        // From here alName and alNameArray are the same list object, SplashActivity.arrayCategory.
        alName = SplashActivity.arrayCategory;
        alNameArray.clear();
        alNameArray = alName;

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // HLVAdapter starts with row_index 0, which matches category 0 being loaded just below.
        mAdapter = new HLVAdapter(getActivity(), alName);
        mRecyclerView.setAdapter(mAdapter);

        // Needs at least one category, since get(0) on an empty list throws
        // IndexOutOfBoundsException. Category 0 is fetched when its cache is empty; otherwise its
        // cached list is bound at once.
        if (alNameArray.get(0).getArrayStatus().size() == 0) {
            showStatusList(0);
        } else {
            recycler_viewPaypal.removeAllViews();
            recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), alNameArray.get(0).getArrayStatus());
            recycler_viewPaypal.setAdapter(recyclerView_Adapter);
        }

        return view;
    }


    /**
     * Category strip. row_index marks the selected row, and only that row shows its idView
     * indicator; a tap moves the selection and binds or fetches that category's statuses into
     * recycler_viewPaypal.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        int row_index = 0;
        Context context;
        ArrayList<Category> alName;
        /**
         * Collects each distinct idView met while binding; a recycled holder's view is not added a
         * second time.
         */
        List<LinearLayout> cardViewList = new ArrayList<>();

        public HLVAdapter(Context context, ArrayList<Category> alName) {
            this.context = context;
            this.alName = alName;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            viewHolder.tvSpecies.setText(alName.get(i).getCategory_Name());


            if (!cardViewList.contains(viewHolder.idView)) {
                cardViewList.add(viewHolder.idView);
            }


            // A listener is set on every bind; pos comes from the holder at click time, so it
            // stays correct after rows move.
            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int pos, boolean isLongClick) {
                    row_index = pos;
                    // Rebinding every row moves the indicator: the old row hides its idView and
                    // the new one shows it.
                    notifyDataSetChanged();

                    // Same cache rule as onCreateView: fetch when the category's list is empty,
                    // otherwise bind the cached list.
                    if (alNameArray.get(pos).getArrayStatus().size() == 0) {
                        showStatusList(pos);
                    } else {
                        recycler_viewPaypal.removeAllViews();
                        recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), alNameArray.get(pos).getArrayStatus());
                        recycler_viewPaypal.setAdapter(recyclerView_Adapter);
                    }


                }
            });

            // Both states are set on every bind because holders are recycled; a reused holder
            // would otherwise keep the indicator of its previous row.
            if (row_index == i) {
                viewHolder.idView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.idView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return alName.size();
        }

        /**
         * Short and long clicks both go to the one ItemClickListener and differ only in the
         * isLongClick flag.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public TextView tvSpecies;
            private ItemClickListener clickListener;
            LinearLayout idView;
            CardView cardId;

            public ViewHolder(View itemView) {
                super(itemView);
                tvSpecies = itemView.findViewById(R.id.tv_species);
                idView = itemView.findViewById(R.id.idView);
                cardId = itemView.findViewById(R.id.cardId);

                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public void onClick(View v) {
                // clickListener is set in onBindViewHolder, which runs before the row is shown and
                // can be tapped.
                clickListener.onClick(v, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View v) {
                clickListener.onClick(v, getPosition(), true);

                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        }
    }


    /**
     * Fetches the statuses of the category at position and hands the body to parseResponse. The
     * progress dialog opened here is closed in both Retrofit callbacks. Offline, only a dialog is
     * shown and the current list stays.
     */
    private void showStatusList(final int position) {
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            showProgressbar();
            try {
                // The endpoint path comes from Tiamo.decrypt and is passed to doViewStory as an
                // argument.
                String endpoint = new String(Tiamo.decrypt("efcb4e236f0cf4d381a976f0f77d8ba143296d91b9f28558557d865b7d9e0b1c"));

                JSONObject jsonObject = new JSONObject();
                // The request body is a JSON object with the single key Category_Id, sent as a
                // UTF-8 JSON string.
                jsonObject.put("Category_Id", alName.get(position).getCategory_Id());


                RequestBody ArrayRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
                // enqueue runs the call off the main thread; on Android, Retrofit delivers these
                // callbacks on the main thread, so they can touch views.
                RetroClient.getApiService().doViewStory(endpoint, ArrayRequestBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressbar();

                        // Retrofit leaves body null for non-2xx responses, and such replies end on
                        // the error dialog.
                        if (response.body() != null) {
                            parseResponse(response.body(), position);
                        } else {
                            showSomethingwetWrong();
                        }


                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A transport failure only closes the progress dialog; no message is shown
                        // and the list is left as it was.
                        hideProgressbar();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // Full-screen translucent dialog with no title bar; its OK button is the way to close
            // it.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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
        }

    }

    /**
     * Shows the generic error dialog, using the same layout and OK handling as the offline dialog.
     */
    private void showSomethingwetWrong() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
        taxtMessage.setText("Something went wrong please" + "try again later");
        dialog.show();
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds Status objects from the status array, drops those already in arrayLike, caches the
     * result on the category if its cache is still empty, and binds it. When response is false or
     * missing, nothing is bound, though ArrylistUserStatus has already been replaced by an empty
     * list.
     */
    private void parseResponse(String response, int position) {
        ArrylistUserStatus = new ArrayList<Status>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optBoolean gives false for a missing key, so a reply without response binds nothing.
            boolean status = jsonObject.optBoolean("response");
            if (status) {
                // getJSONArray throws JSONException when status is absent; the catch below then
                // leaves the view untouched.
                JSONArray statusArray = jsonObject.getJSONArray("status");
                for (int i = 0; i < statusArray.length(); i++) {
                    JSONObject statusObject = statusArray.getJSONObject(i);
                    Status listStatus = new Status();
                    // optString gives an empty string for a missing field, so a status without
                    // is_crop binds as not cropped and one without Image_Url takes the no-URL
                    // branch in the adapter.
                    listStatus.setStatus_Id(statusObject.optString("Status_Id"));
                    listStatus.setCategory_Id(statusObject.optString("Category_Id"));
                    listStatus.setImage_Url(statusObject.optString("Image_Url"));
                    listStatus.setLikes(statusObject.optString("Likes"));
                    listStatus.setDate_Created(statusObject.optString("Date_Created"));
                    listStatus.setStatus(statusObject.optString("Status"));
                    listStatus.setFirst_Name(statusObject.optString("First_Name"));
                    listStatus.setIs_crop(statusObject.optString("is_crop"));

                    // Statuses the user already liked are not listed again
                    if (!arrayLike.contains(listStatus.getStatus_Id())) {
                        ArrylistUserStatus.add(listStatus);
                    }


                }

                // A cache filled by an earlier response is not overwritten, but the newer list is
                // still bound below.
                if (alNameArray.get(position).getArrayStatus().size() == 0) {
                    alNameArray.get(position).setArrayStatus(ArrylistUserStatus);
                }


                // Bound to this response's list whatever the cache check chose; the adapter keeps
                // the list object itself.
                recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), ArrylistUserStatus);

                recycler_viewPaypal.setAdapter(recyclerView_Adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Modal wait dialog: neither the back key nor an outside touch closes it, so only
     * hideProgressbar or hideProgressDialog do.
     */
    public void showProgressbar() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    public void hideProgressbar() {

        // dismiss can throw IllegalArgumentException when the window it was attached to is gone;
        // that is logged, other exceptions are ignored, and pd is cleared in either case.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {

        } finally {
            pd = null;
        }
    }

    /**
     * Binds status rows. arrayStatus can be a category's cached list, so isDownload changes made
     * here persist in that cache.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context;
        ArrayList<Status> arrayStatus;

        public RecyclerViewAdapter(Context context, ArrayList<Status> arrayStatus) {
            this.arrayStatus = arrayStatus;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.status_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.txtUserName.setText(arrayStatus.get(position).getFirst_Name());
            holder.txtDays.setText(arrayStatus.get(position).getDate_Created());


            // An is_crop of "1" shows imgPOst1 and hides imgPOst; any other value does the
            // reverse. Both visibilities are set on every bind because holders are recycled.
            if (arrayStatus.get(position).getIs_crop().equalsIgnoreCase("1")) {
                holder.imgPOst1.setVisibility(View.VISIBLE);
                holder.imgPOst.setVisibility(View.GONE);
                // With no URL, the placeholder and error drawables are both progress_animation, so
                // the slot shows that drawable whatever the load does.
                if (arrayStatus.get(position).getImage_Url().length() == 0) {
                    Picasso.with(context)
                            .load(String.valueOf(context.getResources().getDrawable(R.drawable.progress_animation)))
                            .placeholder(context.getResources().getDrawable(R.drawable.progress_animation))
                            .error(context.getResources().getDrawable(R.drawable.progress_animation))
                            .into(holder.imgPOst1);
                } else {
                    // Picasso replaces any pending load for the same ImageView, so a recycled
                    // holder does not get the previous row's image.
                    Picasso.with(context).load(arrayStatus.get(position).getImage_Url()).placeholder(getResources().getDrawable(R.drawable.progress_animation)).into(holder.imgPOst1);
                }
            } else {
                holder.imgPOst1.setVisibility(View.GONE);
                holder.imgPOst.setVisibility(View.VISIBLE);
                if (arrayStatus.get(position).getImage_Url().length() == 0) {
                    Picasso.with(context)
                            .load(String.valueOf(context.getResources().getDrawable(R.drawable.progress_animation)))
                            .placeholder(context.getResources().getDrawable(R.drawable.progress_animation))
                            .error(context.getResources().getDrawable(R.drawable.progress_animation))
                            .into(holder.imgPOst);
                } else {
                    Picasso.with(context).load(arrayStatus.get(position).getImage_Url()).placeholder(getResources().getDrawable(R.drawable.progress_animation)).into(holder.imgPOst);
                }
            }


            // getDownloadedImageList fills arrayListName with file names from the iMozi folder,
            // for example 57.jpg for Status_Id 57. A match marks the row downloaded; this code
            // never clears the mark, so a mark set by an earlier tap survives rebinding.
            if (SplashActivity.arrayListName.contains(arrayStatus.get(position).getStatus_Id() + ".jpg")) {
                arrayStatus.get(position).setIsDownload("1");
                holder.layoutDownload.setImageDrawable(getResources().getDrawable(R.drawable.download_succ));
            } else {
                holder.layoutDownload.setImageDrawable(getResources().getDrawable(R.drawable.download));
            }


            // Statuses liked before the fetch were filtered out in parseResponse, so this branch
            // serves rows liked while this list is cached. The number shown is the server's Likes
            // value and is not raised by one.
            if (arrayLike.contains(arrayStatus.get(position).getStatus_Id())) {
                holder.imgLike.setImageDrawable(getResources().getDrawable(R.drawable.like2));
                // Disabling the button stops a second tap from inserting the same like again.
                holder.imgLike.setEnabled(false);
                holder.txtLikes.setText("You and other " + arrayStatus.get(position).getLikes() + " likes");
            } else {
                holder.imgLike.setImageDrawable(getResources().getDrawable(R.drawable.like1));
                holder.txtLikes.setText(arrayStatus.get(position).getLikes() + " likes");
                holder.imgLike.setEnabled(true);
            }

            holder.imgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A like needs getisuSerLogin() to be 1; otherwise only a toast is shown and
                    // nothing is stored.
                    if (Application.preferences.getisuSerLogin() == 1) {
                        // nextInt(n) is 0 with a chance of 1 in n, so n = 4 shows the ad on about
                        // a quarter of likes. nextInt throws IllegalArgumentException when
                        // like_module_add is not positive.
                        int isLoadAdd = new Random().nextInt(Application.preferences.getlike_module_add());
                        if (isLoadAdd == 0) {
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // A shown interstitial is replaced at once with a new instance and
                                // a new request.
                                loadFullscrennAdd();
                            }
                        }
                        // Before the first redeem a like is recorded directly; after it,
                        // install_click or app_install_verify must be 1.
                        if (Application.preferences.getisfirstRedeem() == 0) {
                            holder.imgLike.setImageDrawable(getResources().getDrawable(R.drawable.like2));
                            holder.imgLike.setEnabled(false);
                            // The like is inserted, then arrayLike is reloaded from the database
                            // so later binds and parses see it.
                            db.openDataBase();
                            db.insertLike(arrayStatus.get(position).getCategory_Id(), arrayStatus.get(position).getStatus_Id());
                            arrayLike.clear();
                            arrayLike = db.getLikelistsId();

                            db.close();
                            holder.txtLikes.setText("You and other " + arrayStatus.get(position).getLikes() + " likes");
                            // A like counts toward the task only while it is open; otherwise it is
                            // stored locally and the counter and id list are left unchanged.
                            if (Application.preferences.getlike_limit() > Application.preferences.getlike_count()) {
                                // isLikeCount counts likes since the last successful reward call,
                                // and parselikeList resets it to 0. With like_set 5, the fifth
                                // counted like fills the bar.
                                int count = Application.preferences.getisLikeCount();
                                count++;
                                Application.preferences.setisLikeCount(count);
                                // The liked ids are kept as one comma-separated string: the first
                                // id is stored bare, later ones get a leading comma, so "12"
                                // becomes "12,57". callLikeWebService sends this string
                                // encrypted as Status_Id.
                                if (Application.preferences.getlikeidList().length() > 0) {
                                    String listId = Application.preferences.getlikeidList() + "," + arrayStatus.get(position).getStatus_Id();
                                    Application.preferences.setlikeidList(listId);
                                } else {
                                    String listId = Application.preferences.getlikeidList() + arrayStatus.get(position).getStatus_Id();
                                    Application.preferences.setlikeidList(listId);
                                }
                                showLikeTaskCount();
                            }
                        } else {
                            // Same recording steps as the first-redeem branch above, allowed here
                            // only once an install flag is set.
                            if (Application.preferences.getinstall_click() == 1 || Application.preferences.getapp_install_verify() == 1) {
                                holder.imgLike.setImageDrawable(getResources().getDrawable(R.drawable.like2));
                                holder.imgLike.setEnabled(false);
                                db.openDataBase();
                                db.insertLike(arrayStatus.get(position).getCategory_Id(), arrayStatus.get(position).getStatus_Id());
                                arrayLike.clear();
                                arrayLike = db.getLikelistsId();

                                db.close();
                                holder.txtLikes.setText("You and other " + arrayStatus.get(position).getLikes() + " likes");
                                if (Application.preferences.getlike_limit() > Application.preferences.getlike_count()) {
                                    int count = Application.preferences.getisLikeCount();
                                    count++;
                                    Application.preferences.setisLikeCount(count);

                                    if (Application.preferences.getlikeidList().length() > 0) {
                                        String listId = Application.preferences.getlikeidList() + "," + arrayStatus.get(position).getStatus_Id();
                                        Application.preferences.setlikeidList(listId);
                                    } else {
                                        String listId = Application.preferences.getlikeidList() + arrayStatus.get(position).getStatus_Id();
                                        Application.preferences.setlikeidList(listId);
                                    }
                                    showLikeTaskCount();
                                }
                            } else {
                                Toast.makeText(getActivity(), "First complete install & Earn task", Toast.LENGTH_SHORT).show();
                            }
                        }


                    } else {
                        Toast.makeText(getActivity(), "Update your profile first", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // SHOW SHARE
            holder.layoutShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isWhatsUp = 0;
                    // imageName is a fragment field; a download sets it again from its own row
                    // when it finishes, so that row names the saved file.
                    imageName = arrayStatus.get(position).getStatus_Id();
                    // The link and id are read at tap time from the row at this bound position.
                    final String imageLink = arrayStatus.get(position).getImage_Url();
                    final String name = arrayStatus.get(position).getStatus_Id();

                    // requestPermission returns false and asks the system when a permission is
                    // missing, so this tap does nothing and must be repeated after the grant.
                    // Because && short-circuits, the write permission is not requested in a tap
                    // where read is missing.
                    if (requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // A mark of "1" means the file is taken to be at iMozi/<Status_Id>.jpg,
                        // and it is shared without downloading again.
                        if (arrayStatus.get(position).getIsDownload().equalsIgnoreCase("1")) {
                            File direct = new File(Environment.getExternalStorageDirectory(), "/iMozi/");

                            if (!direct.exists()) {
                                System.out.println("No directory");
                                direct.mkdirs();
                            }

                            // For Status_Id 57 this is iMozi/57.jpg under the external storage
                            // root, the same name the save methods write.
                            File file = new File(direct, name + ".jpg");

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            // FileProvider turns the file into a content Uri under the authority
                            // <package>.fileprovider, and the read flag lets the chosen app open
                            // it.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_TEXT, "Enjoy the imge " + Application.preferences.getapp_update_link());
                            startActivity(Intent.createChooser(intent, "Email:"));
                        } else {
                            // The row is marked downloaded and its icon flipped before the
                            // download starts. DownloadImage then saves the file and opens the
                            // share chooser itself, or unmarks the row when the fetch fails.
                            arrayStatus.get(position).setIsDownload("1");
                            holder.layoutDownload.setImageDrawable(getResources().getDrawable(R.drawable.download_succ));
                            new DownloadImage(arrayStatus.get(position)).execute(imageLink);
                        }
                    }
                }
            });


            // WHATS Up
            holder.layoutWhatsUp.setOnClickListener(new View.OnClickListener() {
                // Same steps as the share handler above: share the saved file, or mark the row and
                // let DownloadImage save it and then open the chooser.
                @Override
                public void onClick(View v) {
                    isWhatsUp = 0;
                    imageName = arrayStatus.get(position).getStatus_Id();
                    final String imageLink = arrayStatus.get(position).getImage_Url();
                    final String name = arrayStatus.get(position).getStatus_Id();

                    if (requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (arrayStatus.get(position).getIsDownload().equalsIgnoreCase("1")) {
                            File direct = new File(Environment.getExternalStorageDirectory(), "/iMozi/");

                            if (!direct.exists()) {
                                System.out.println("No directory");
                                direct.mkdirs();
                            }

                            File file = new File(direct, name + ".jpg");

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_TEXT, "Enjoy the imge " + Application.preferences.getapp_update_link());
                            startActivity(Intent.createChooser(intent, "Email:"));
                        } else {
                            arrayStatus.get(position).setIsDownload("1");
                            holder.layoutDownload.setImageDrawable(getResources().getDrawable(R.drawable.download_succ));
                            new DownloadImage(arrayStatus.get(position)).execute(imageLink);
                        }
                    }


                }
            });


            holder.layoutDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    imageName = arrayStatus.get(position).getStatus_Id();
                    final String imageLink = arrayStatus.get(position).getImage_Url();

                    // Checks permissions first, as in the share handler; a missing permission
                    // makes this tap a no-op.
                    if (requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (arrayStatus.get(position).getIsDownload().equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), "You already download this image", Toast.LENGTH_SHORT).show();
                        } else {
                            // Each new download shows the interstitial if one is loaded, then
                            // loads a replacement.
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                loadFullscrennAdd();
                            }
                            arrayStatus.get(position).setIsDownload("1");
                            holder.layoutDownload.setImageDrawable(getResources().getDrawable(R.drawable.download_succ));
                            // DownloadImage1 saves the file but opens no share chooser; a failed
                            // fetch unmarks the row again.
                            new DownloadImage1(arrayStatus.get(position)).execute(imageLink);
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayStatus.size();
        }

        /**
         * Looks up the row's views once per holder so that each bind reuses them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public CardView cardview1;
            ImageView imgPOst, imgLike, layoutWhatsUp, layoutShare, layoutDownload, imgPOst1;
            LinearLayout layoutLikes;
            TextView txtLikes, txtWhatsUp, txtShare, txtDownload, txtUserName, txtDays;

            public ViewHolder(View itemView) {
                super(itemView);
                txtShare = itemView.findViewById(R.id.txtShare);
                txtLikes = itemView.findViewById(R.id.txtLikes);
                txtWhatsUp = itemView.findViewById(R.id.txtWhatsUp);
                txtDownload = itemView.findViewById(R.id.txtDownload);
                txtUserName = itemView.findViewById(R.id.txtUserName);
                txtDays = itemView.findViewById(R.id.txtDays);
                cardview1 = itemView.findViewById(R.id.cardview1);
                imgPOst = itemView.findViewById(R.id.imgPOst);
                imgLike = itemView.findViewById(R.id.imgLike);
                layoutLikes = itemView.findViewById(R.id.layoutLikes);
                layoutWhatsUp = itemView.findViewById(R.id.layoutWhatsUp);
                layoutShare = itemView.findViewById(R.id.layoutShare);
                layoutDownload = itemView.findViewById(R.id.layoutDownload);
                imgPOst1 = itemView.findViewById(R.id.imgPOst1);
            }
        }
    }

    /**
     * Checks one permission and, if it is missing, starts the system request with
     * READ_WRITE_STORAGE. It returns the state from before asking, so callers go ahead only when
     * the permission was already granted; the request's result arrives in the activity's
     * permission callback.
     */
    public boolean requestPermission(String permission) {
        boolean isGranted = ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{permission},
                    READ_WRITE_STORAGE);
        }
        return isGranted;
    }

    /**
     * Shows the coin only while like_limit > like_count, then sets the bar to isLikeCount out of
     * like_set, for example 3 of 5. The spin starts only when the count equals like_set exactly,
     * so with like_set 5 the fifth counted like starts it, and it repeats until goInside cancels
     * it.
     */
    private void showLikeTaskCount() {
        if (Application.preferences.getlike_limit() > Application.preferences.getlike_count()) {
            layoutCoin.setVisibility(View.VISIBLE);
        } else {
            layoutCoin.setVisibility(View.GONE);
        }

        if (Application.preferences.getlike_limit() > Application.preferences.getlike_count()) {
            if (Application.preferences.getisLikeCount() == Application.preferences.getlike_set()) {
                // Pivots at half the view's own width and height turn the coin about its center;
                // one full turn takes 900 ms.
                rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(900);
                rotate.setRepeatCount(Animation.INFINITE);
                imgCoin.startAnimation(rotate);
            }

            progressBar.setMax(Application.preferences.getlike_set());
            progressBar.setProgress(Application.preferences.getisLikeCount());
        }
    }

    /**
     * ButterKnife calls this on taps on layoutCoin. When is_wifi_available is "0" the reward opens
     * directly; otherwise Wi-Fi must be off, and with Wi-Fi on a dialog asks for mobile data and
     * stops there.
     */
    @OnClick(R.id.layoutCoin)
    public void onclickCoin() {
        if (Application.preferences.getis_wifi_available().equalsIgnoreCase("0")) {
            goInside();
        } else {
            if (wifi.isWifiEnabled()) {
                final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                taxtMessage.setText("Please turn on mobile data to access " + "application");
                dialog.show();
                TextView txtOk = dialog.findViewById(R.id.txtOk);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            } else {
                goInside();
            }
        }
    }

    /**
     * Pays out only while the task is open and isLikeCount has reached like_set; this uses >=,
     * while the spin in showLikeTaskCount needs an exact match.
     */
    private void goInside() {
        if (Application.preferences.getlike_limit() > Application.preferences.getlike_count()) {
            if (Application.preferences.getlike_set() <= Application.preferences.getisLikeCount()) {

                if (NetworkConnection.isNetworkAvailable(getActivity())) {
                    // The total shown is like_point times like_set, so 2 and 5 give "You Got 10
                    // points". The request sends the liked ids, not this number.
                    int sum = Application.preferences.getlike_point() * Application.preferences.getlike_set();
                    final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    // The dialog cannot be cancelled, so OK is the only way out, and the web call
                    // runs from there only when the user is logged in.
                    dialog.setCancelable(false);
                    TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText("You Got " + sum + " points");
                    dialog.show();
                    TextView txtOk = dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Application.preferences.getisuSerLogin() == 1) {
                                callLikeWebService();
                            }

                            dialog.dismiss();
                        }
                    });
                    // mInterstitialAd1 serves this reward and is replaced after being shown.
                    if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();
                        loadFullscrennAdd1();
                    }
                    // rotate is null when no spin was started in this view.
                    if (rotate != null) {
                        rotate.cancel();
                    }
                } else {
                    Toast.makeText(getActivity(), "Check your intenet connection", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Posts the liked-id string with the user's token and unique id to the like endpoint, and
     * parselikeList applies the reply. On failure or a null body the id list and count are left as
     * they are, so the next reward tap sends them again.
     */
    private void callLikeWebService() {
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            showProgressDialog();
            ApiService service = RetroClient.getApiService();
            try {
                // The stored token is first passed through Tiamo.decrypt, then encrypted again
                // with SeconGenerate like the other two values.
                String authorizationToken = new String(Tiamo.decrypt(Application.preferences.gettoken()));

                SeconGenerate seconGenerate = new SeconGenerate();

                // Each value is encrypted by SeconGenerate and sent as a hex string produced by
                // bytesToHex.
                String tokenEnc = SeconGenerate.bytesToHex(seconGenerate.encrypt(authorizationToken));
                String uniqueIdEnc = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
                String LikelistEnc = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getlikeidList()));

                String endpoint = new String(Tiamo.decrypt("d14225ee743c1bd3c55f2d9edc13c1f8c3676160eef5c3b3c0444d16de3e6a9a"));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", tokenEnc);
                jsonObject.put("uniqueId", uniqueIdEnc);
                jsonObject.put("Status_Id", LikelistEnc);


                RequestBody ArrayRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
                // Both callbacks close the progress dialog; only a non-null body goes on to
                // parselikeList.
                service.doLike(endpoint, ArrayRequestBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        if (response.body() != null) {
                            parselikeList(response.body());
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


        } else {
            // Offline, a dialog is shown and the like list and count stay for a later try.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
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
        }

    }

    /**
     * When response is true, copies the balance and flag objects into Application.preferences,
     * then clears the like-id list and isLikeCount and refreshes the coin, which ends the round. A
     * missing balance or flag throws before anything is stored, so nothing is reset.
     */
    private void parselikeList(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.optBoolean("response");
            if (status) {
                JSONObject balanceObject = jsonObject.getJSONObject("balance");
                JSONObject flagObject = jsonObject.getJSONObject("flag");

                Application.preferences.settask_net_balance(balanceObject.optInt("task_net_balance"));
                Application.preferences.settask_redeem_balance(balanceObject.optString("task_redeem_balance"));
                Application.preferences.settask_total_balance(balanceObject.optString("task_total_balance"));
                Application.preferences.setrefer_net_balance(balanceObject.optInt("refer_net_balance"));
                Application.preferences.setrefer_redeem_balance(balanceObject.optString("refer_redeem_balance"));
                Application.preferences.setrefer_total_balance(balanceObject.optString("refer_total_balance"));

                // optInt gives 0 for a missing key, so a flag absent from the reply is stored as
                // 0.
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

                // like_count from the server decides whether like_limit > like_count still holds,
                // which showLikeTaskCount below uses to keep or hide the coin.
                Application.preferences.setlike_count(flagObject.optInt("like_count"));
                Application.preferences.setupload_count(flagObject.optInt("upload_count"));
                Application.preferences.setspin_counter(flagObject.optInt("spin_counter"));

                // Cleared only after a reply with response true, so collected ids are kept until
                // the server has accepted them.
                Application.preferences.setlikeidList("");
                Application.preferences.setisLikeCount(0);
                showLikeTaskCount();


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as showProgressbar, written to the same pd field, so hideProgressDialog closes
     * whichever dialog pd holds.
     */
    public void showProgressDialog() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    public void hideProgressDialog() {

        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {

        } finally {
            pd = null;
        }
    }

    /**
     * Fetches one image URL into a Bitmap off the main thread, then on the main thread saves it
     * through saveImageToExternalStorage, which also refreshes the downloaded-name list and opens
     * the share chooser.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog mProgressDialog;
        String dir = "";
        File file;
        // The tapped row (the model's Status; AsyncTask has a Status of its own): its id names
        // the file, and a failed fetch unmarks it.
        com.pribenix.stickerimoji.model.Status row;

        DownloadImage(com.pribenix.stickerimoji.model.Status row) {
            this.row = row;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute on the main thread and dismissed in onPostExecute once the
            // result is handled.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle("Download Image Tutorial");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            // Only the first URL is read; the callers pass exactly one.
            String imageURL = URL[0];
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The fragment has left its activity (the screen turned or closed): nothing is
            // saved or shown.
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                imageName = row.getStatus_Id();
                saveImageToExternalStorage(result, file);
            } else {
                // The row object itself is unmarked, so its own list sees "0" even if
                // recyclerView_Adapter now shows another category; notifyDataSetChanged redraws
                // whichever list is bound.
                row.setIsDownload("0");
                recyclerView_Adapter.notifyDataSetChanged();
            }


            mProgressDialog.dismiss();
        }
    }

    /**
     * Writes the bitmap as <external storage>/iMozi/<imageName>.jpg, so "57" gives iMozi/57.jpg
     * and replaces any file of that name. It then has the media scanner index the file, toasts the
     * folder path, refreshes SplashActivity.arrayListName and opens a share chooser. The file
     * argument is overwritten by the built path.
     */
    private Uri saveImageToExternalStorage(Bitmap finalBitmap, File file) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/iMozi");
        // mkdirs does nothing when the folder already exists.
        myDir.mkdirs();
        String fname = imageName + ".jpg";
        file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {

            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG quality range.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is reported both through MediaScannerConnection and through the
        // ACTION_MEDIA_SCANNER_SCAN_FILE broadcast below; the scan callback only logs.
        MediaScannerConnection.scanFile(getActivity(), new String[]{
                file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        // Parsed from the bare absolute path, so this Uri has no scheme, unlike the FileProvider
        // Uri used for sharing.
        Uri imageuri = Uri.parse(file.getAbsolutePath());
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getAbsolutePath()))));
        String s = file.getParent();

        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();

        // Refreshing arrayListName lets the next bind find this file name and mark the row
        // downloaded.
        getDownloadedImageList();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, "Enjoy the image " + Application.preferences.getapp_update_link());
        startActivity(Intent.createChooser(intent, "Email:"));

        isDownloaded = true;

        return imageuri;
    }

    /**
     * Same save, scan and toast as saveImageToExternalStorage, but it neither refreshes
     * arrayListName nor opens a share chooser; the download button path uses it.
     */
    private Uri saveImageToExternalStorage1(Bitmap finalBitmap, File file) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/iMozi");
        myDir.mkdirs();
        String fname = imageName + ".jpg";
        file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {

            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(getActivity(), new String[]{
                file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        Uri imageuri = Uri.parse(file.getAbsolutePath());
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getAbsolutePath()))));
        String s = file.getParent();

        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();

        isDownloaded = true;

        return imageuri;
    }

    /**
     * Same fetch as DownloadImage, but it saves through saveImageToExternalStorage1, so no share
     * chooser opens.
     */
    private class DownloadImage1 extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog mProgressDialog;
        String dir = "";
        File file;
        // The tapped row (the model's Status; AsyncTask has a Status of its own): its id names
        // the file, and a failed fetch unmarks it.
        com.pribenix.stickerimoji.model.Status row;

        DownloadImage1(com.pribenix.stickerimoji.model.Status row) {
            this.row = row;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle("Download Image Tutorial");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Same guard as DownloadImage: once the fragment has left its activity, nothing is
            // saved or shown.
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                imageName = row.getStatus_Id();
                saveImageToExternalStorage1(result, file);
            } else {
                // As in DownloadImage, a failed fetch unmarks the row object and redraws the bound
                // list.
                row.setIsDownload("0");
                recyclerView_Adapter.notifyDataSetChanged();
            }

            mProgressDialog.dismiss();
        }
    }

    /**
     * Rebuilds SplashActivity.arrayListName from what getfile finds under
     * storage/emulated/0/iMozi; a folder holding 12.jpg and 57.jpg yields the names 12.jpg and
     * 57.jpg.
     */
    public void getDownloadedImageList() {
        SplashActivity.arrayListName.clear();
        root = new File("storage/emulated/0", "iMozi/");
        getfile(root);
        for (int i = 0; i < fileList.size(); i++) {
            SplashActivity.arrayListName.add(fileList.get(i).getName());
        }
    }

    /**
     * Walks dir recursively, appending subdirectories and .jpg files to the fileList field, and
     * returns that same list. listFiles returns null for a missing or unreadable folder, which
     * adds nothing. The suffix test is case-sensitive, so a file named 57.JPG is skipped.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();

        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    // Directories are added as well as searched, so their names also reach
                    // arrayListName.
                    fileList.add(listFile[i]);
                    getfile(listFile[i]);

                } else {
                    if (listFile[i].getName().endsWith(".jpg")) {
                        fileList.add(listFile[i]);

                    }
                }
            }
        }
        return fileList;
    }


    /**
     * Creates a new interstitial with one of five configured unit ids and starts loading it.
     * nextInt(5) picks 0 to 4 with equal chance, and 4 falls to ad_mob_ful_screen5. The listener
     * callbacks do nothing, so callers check isLoaded before showing.
     */
    private void loadFullscrennAdd() {

        int isLoad = new Random().nextInt(5);
        mInterstitialAd = new PublisherInterstitialAd(getActivity());
        if (isLoad == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (isLoad == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (isLoad == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (isLoad == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {

            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }
        });
        if (!mInterstitialAd.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Same as loadFullscrennAdd, but fills mInterstitialAd1, which the coin reward shows.
     */
    private void loadFullscrennAdd1() {

        int isLoad = new Random().nextInt(5);
        mInterstitialAd1 = new PublisherInterstitialAd(getActivity());
        if (isLoad == 0) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (isLoad == 1) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (isLoad == 2) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (isLoad == 3) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        mInterstitialAd1.setAdListener(new AdListener() {

            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }
        });
        if (!mInterstitialAd1.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest);
        }
    }


    /**
     * Both interstitials are replaced by fresh loads on every resume, so each visit starts with
     * ads loading in the background; an ad loaded earlier is dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFullscrennAdd1();
        loadFullscrennAdd();
    }
}
