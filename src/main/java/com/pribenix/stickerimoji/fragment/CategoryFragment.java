/*
 * Shows a two-column grid of categories built from resource arrays, and opens sticker screens when
 * a grid cell or one of three fixed images is tapped. onCreateView binds the views, builds the
 * grid adapter and takes the sticker pack list from a static field on SplashActivity. Each click
 * handler opens the list screen when more than one pack exists and the details screen for the
 * first pack otherwise, passing a "position" string extra. Several public static fields are
 * written here and outlive the fragment. Each onResume builds a new interstitial ad with a
 * randomly chosen unit id and requests it.
 */
package com.pribenix.stickerimoji.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pribenix.stickerimoji.whts.StickerPack;
import com.pribenix.stickerimoji.whts.StickerPackDetailsActivity;
import com.pribenix.stickerimoji.whts.StickerPackListActivity;

import java.util.ArrayList;
import java.util.Random;

public class CategoryFragment extends Fragment {
    private static final String TAG = "CategoryFragment";
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    /**
     * Set on recycler_view1 in onCreateView and holds the titles and icons loaded for that view.
     */
    RecyclerView.Adapter recyclerView_Adapter;


    RecyclerView.LayoutManager recyclerViewLayoutManager;

    @BindView(R.id.imgMix)
    ImageView imgMix;

    @BindView(R.id.imgEmozis)
    ImageView imgEmozis;

    @BindView(R.id.imgCutePanda)
    ImageView imgCutePanda;

    ProgressDialog pd;

    /**
     * Public static: set to 1 by the three image handlers when they open the list screen, never
     * reset here, so it stays set across fragment instances.
     */
    public static int isFromCategory = 0;
    Unbinder unbinder;
    /**
     * Starts empty, but onCreateView replaces it with SplashActivity.stickerPackList1, so both
     * fields then refer to the same list object.
     */
    ArrayList<StickerPack> stickerPackList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.category_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Span count 2 puts the items in rows of two, e.g. seven titles give four rows with one
        // item in the last.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);
        // Icons and titles must be loaded before the adapter is built, because the adapter keeps
        // these arrays and indexes both by position.
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();

        recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), screenTitles, screenIcons);
        recycler_view1.setAdapter(recyclerView_Adapter);

        // Assigned after the adapter is set, but clicks can only arrive once the view is shown, so
        // the handlers see this list.
        stickerPackList = SplashActivity.stickerPackList1;

        return rootView;
    }


    @OnClick(R.id.imgCutePanda)
    public void onclickpanda() {
        // With more than one pack, the whole list goes to the list screen; otherwise the details
        // screen gets the first pack. The position extra "6" is sent as a string, not an int.
        if (stickerPackList.size() > 1) {
            Intent intent = new Intent(getActivity(), StickerPackListActivity.class);
            intent.putParcelableArrayListExtra(StickerPackListActivity.EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
            isFromCategory = 1;
            intent.putExtra("position", "6");
            startActivity(intent);
            // Passing 0 for both animations turns off the enter and exit transitions.
            getActivity().overridePendingTransition(0, 0);
        } else {
            // Only the details branch sets StickerPackListActivity.isFromSticker; the list branch
            // sets isFromCategory instead.
            StickerPackListActivity.isFromSticker = 1;
            Intent intent = new Intent(getContext(), StickerPackDetailsActivity.class);
            intent.putExtra(StickerPackDetailsActivity.EXTRA_SHOW_UP_BUTTON, false);
            intent.putExtra(StickerPackDetailsActivity.EXTRA_STICKER_PACK_DATA, stickerPackList.get(0));
            intent.putExtra("position", "6");
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.imgMix)
    public void onclickMix() {
        // Same branching as onclickpanda, differing only in the position extra "8".
        if (stickerPackList.size() > 1) {
            isFromCategory = 1;
            Intent intent = new Intent(getActivity(), StickerPackListActivity.class);
            intent.putParcelableArrayListExtra(StickerPackListActivity.EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
            intent.putExtra("position", "8");

            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        } else {
            StickerPackListActivity.isFromSticker = 1;
            Intent intent = new Intent(getContext(), StickerPackDetailsActivity.class);
            intent.putExtra(StickerPackDetailsActivity.EXTRA_SHOW_UP_BUTTON, false);
            intent.putExtra(StickerPackDetailsActivity.EXTRA_STICKER_PACK_DATA, stickerPackList.get(0));
            intent.putExtra("position", "8");
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.imgEmozis)
    public void onclickEmozis() {
        // Same branching again, with the position extra "9".
        if (stickerPackList.size() > 1) {
            isFromCategory = 1;
            Intent intent = new Intent(getActivity(), StickerPackListActivity.class);
            intent.putParcelableArrayListExtra(StickerPackListActivity.EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
            intent.putExtra("position", "9");
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        } else {
            StickerPackListActivity.isFromSticker = 1;
            Intent intent = new Intent(getContext(), StickerPackDetailsActivity.class);
            intent.putExtra(StickerPackDetailsActivity.EXTRA_SHOW_UP_BUTTON, false);
            intent.putExtra(StickerPackDetailsActivity.EXTRA_STICKER_PACK_DATA, stickerPackList.get(0));
            intent.putExtra("position", "9");
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    private String[] screenTitles;
    private Drawable[] screenIcons;

    /**
     * Static: replaced with a new instance on every onResume, so any holder of the previous
     * reference keeps the old ad object.
     */
    public static PublisherInterstitialAd mInterstitialAd1;

    /**
     * Inner, non-static class, so its click listeners can reach the fragment's stickerPackList,
     * getActivity() and startActivity.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context;
        private String[] screenTitles;
        private Drawable[] screenIcons;

        public RecyclerViewAdapter(Context context, String[] screenTitles, Drawable[] screenIcons) {
            this.screenTitles = screenTitles;

            this.context = context;
            this.screenIcons = screenIcons;


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Both arrays are indexed by the same position, so catgory_icon needs at least as many
            // entries as category_name; a null icon entry just clears the image.
            holder.imgCell.setText(screenTitles[position]);
            holder.imgCategory.setImageDrawable(screenIcons[position]);

            // A new listener is set on each bind, replacing the one from the holder's previous
            // item, so the captured position matches the current title.
            holder.layoutImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the static positionGson to 0 before either screen opens; unlike the
                    // three image handlers, this path sets neither isFromCategory nor
                    // isFromSticker.
                    positionGson = 0;
                    if (stickerPackList.size() > 1) {
                        Intent intent = new Intent(getActivity(), StickerPackListActivity.class);
                        intent.putParcelableArrayListExtra(StickerPackListActivity.EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
                        // The adapter position becomes a string extra, e.g. the third cell sends
                        // "2".
                        intent.putExtra("position", "" + position);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    } else {
                        Intent intent = new Intent(getContext(), StickerPackDetailsActivity.class);
                        intent.putExtra(StickerPackDetailsActivity.EXTRA_SHOW_UP_BUTTON, false);
                        intent.putExtra(StickerPackDetailsActivity.EXTRA_STICKER_PACK_DATA, stickerPackList.get(0));
                        intent.putExtra("position", "" + position);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the titles array only.
            return screenTitles.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView imgCell;
            ImageView imgCategory;
            RelativeLayout layoutImage;

            public ViewHolder(View v) {
                super(v);
                imgCell = v.findViewById(R.id.imgCell);
                layoutImage = v.findViewById(R.id.layoutImage);
                imgCategory = v.findViewById(R.id.imgCategory);
            }


        }
    }

    /**
     * Resolves each entry of catgory_icon to a Drawable, leaving entries without a resource id (id
     * 0) null. E.g. a three-entry array whose middle item is not a resource yields {icon0, null,
     * icon2}.
     */
    private Drawable[] loadScreenIcons() {
        final TypedArray typedArray = getResources().obtainTypedArray(R.array.catgory_icon);
        final Drawable[] screenIcons = new Drawable[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            int id = typedArray.getResourceId(i, 0);
            if (id != 0) {
                screenIcons[i] = ContextCompat.getDrawable(getContext(), id);
            }
        }
        // Recycling returns the TypedArray for reuse, so it must come after the last getResourceId
        // call.
        typedArray.recycle();
        return screenIcons;
    }

    private String[] loadScreenTitles() {
        String[] array = getResources().getStringArray(R.array.category_name);
        return array;
    }

    /**
     * Starts at -1 and becomes 0 on the first grid tap; nothing here sets any other value.
     */
    public static int positionGson = -1;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the sticker screens, so each return builds
        // a fresh interstitial.
        loadFullscrennAdd1();
    }

    private void loadFullscrennAdd1() {
        Random rand = new Random();
        // nextInt(5) yields 0 to 4 with equal chance: 0 to 3 pick units 1 to 4, and 4 falls to the
        // else branch for unit 5.
        int randomNum = rand.nextInt(5);

        // The ad unit id is set on the new object before loadAd is called.
        mInterstitialAd1 = new PublisherInterstitialAd(getActivity());
        if (randomNum == 0) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (randomNum == 1) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (randomNum == 2) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (randomNum == 3) {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }

        mInterstitialAd1.setAdListener(new AdListener() {
                                           @Override
                                           public void onAdLeftApplication() {
                                               super.onAdLeftApplication();
                                           }

                                           @Override
                                           public void onAdClosed() {

                                           }

                                           @Override
                                           public void onAdFailedToLoad(int errorCode) {
                                           }

                                           @Override
                                           public void onAdLoaded() {
                                           }
                                       }

        );
        // The request is sent only while this instance reports no loaded ad.
        if (!mInterstitialAd1.isLoaded()) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();


            mInterstitialAd1.loadAd(adRequest);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners. The binding throws IllegalStateException
        // if unbind runs twice, so each unbind must pair with the one bind in onCreateView.
        unbinder.unbind();
    }

}
