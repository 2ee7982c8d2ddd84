/*
 * Shows a vertical list of sticker sub-categories, choosing one of three sets of titles and icons
 * from the "position" value in the launching intent. onCreate binds the views, loads the title and
 * icon arrays for that index, and hands both to the inner adapter, which fills one row per title
 * with the icon at the same index. The title and icon resources for a set are read in parallel, so
 * both must list their entries in the same order. Tapping the back image finishes the activity.
 */
package com.pribenix.stickerimoji.whts;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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

import com.pribenix.stickerimoji.R;

public class SubCategoryActivity extends Activity {

    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;

    RecyclerView.Adapter recyclerView_Adapter;

    RecyclerView.LayoutManager recyclerViewLayoutManager;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    /**
     * Category index read from the intent; it picks which pair of resource arrays backs the list.
     */
    int position;

    /**
     * Row titles, index-aligned with screenIcons.
     */
    private String[] screenTitles;

    /**
     * Row icons, index-aligned with screenTitles; a slot may be null when its resource entry is
     * not a reference.
     */
    private Drawable[] screenIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_category);
        // Must follow setContentView so the annotated views exist when bound; otherwise the fields
        // stay unset and the setText call below has nothing to act on.
        ButterKnife.bind(this);

        txtAppbarList.setText("Sub Category");
        // The extra must be a string holding a decimal integer; Integer.parseInt rejects an absent
        // (null) or non-numeric value with NumberFormatException, and an int extra is not returned
        // by getStringExtra.
        position = Integer.parseInt(getIntent().getStringExtra("position"));
        // LinearLayoutManager defaults to vertical orientation, giving a single-column scrolling
        // list.
        recyclerViewLayoutManager = new LinearLayoutManager(this);

        recycler_view1.setLayoutManager(recyclerViewLayoutManager);

        // 0 = alien, 1 = christmas, 2 = love
        if(position==0){
            screenTitles=loadScreenTitles();
            screenIcons=loadScreenIconsalin();
        }else if(position==1){
            screenTitles=loadScreenTitlescris();
            screenIcons=loadScreenIconscrisms();
        }else if(position==2){
            screenTitles=loadScreenTitleslove();
            screenIcons=loadScreenIconslove();
        }

        // The activity is passed as the context, so rows are inflated with its theme.
        recyclerView_Adapter = new RecyclerViewAdapter(this,screenTitles,screenIcons);

        recycler_view1.setAdapter(recyclerView_Adapter);
    }

    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.category_alian);
    }

    private String[] loadScreenTitlescris() {
        return getResources().getStringArray(R.array.christmas);
    }

    private String[] loadScreenTitleslove() {
        return getResources().getStringArray(R.array.love);
    }

    private Drawable[] loadScreenIconsalin() {
        TypedArray array = getResources().obtainTypedArray(R.array.alian_icon);
        // Sized from the typed array, so slot i holds the drawable for entry i of the resource
        // array.
        Drawable[] screenIcons = new Drawable[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // getResourceId yields the default 0 for an entry that is not a resource reference;
            // that slot stays null and its row shows no image.
            int id = array.getResourceId(i, 0);
            if (id != 0) {
                screenIcons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        // Returns the TypedArray to the shared pool; it must not be read after this, which is why
        // the loop finishes first.
        array.recycle();
        return screenIcons;
    }

    /**
     * Same steps as loadScreenIconsalin, reading the christmas icon array.
     */
    private Drawable[] loadScreenIconscrisms() {
        TypedArray array = getResources().obtainTypedArray(R.array.christmas_icon);
        Drawable[] screenIcons = new Drawable[array.length()];
        for (int i = 0; i < array.length(); i++) {
            int id = array.getResourceId(i, 0);
            if (id != 0) {
                screenIcons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        array.recycle();
        return screenIcons;
    }

    /**
     * Same steps as loadScreenIconsalin, reading the love icon array.
     */
    private Drawable[] loadScreenIconslove() {
        TypedArray array = getResources().obtainTypedArray(R.array.love_icon);
        Drawable[] screenIcons = new Drawable[array.length()];
        for (int i = 0; i < array.length(); i++) {
            int id = array.getResourceId(i, 0);
            if (id != 0) {
                screenIcons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        array.recycle();
        return screenIcons;
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        this.finish();
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private String[] screenTitles;
        Context context;
        private Drawable[] screenIcons;

        public RecyclerViewAdapter(Context context, String[] screenTitles, Drawable[] screenIcons) {
            this.screenTitles = screenTitles;
            this.context = context;
            this.screenIcons = screenIcons;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.category_sub_item, parent, false);
            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {
            // Here position is the row index and shadows the activity field; it indexes both
            // arrays, so the icon array must be at least as long as the title array.
            holder.imgCategory.setImageDrawable(screenIcons[position]);
            holder.imgCell.setText(screenTitles[position]);
            holder.layoutImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        @Override
        public int getItemCount() {

            // The row count comes from the titles alone, for example five titles give five rows
            // whatever the icon count.
            return screenTitles.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView imgCell;
            RelativeLayout layoutImage;
            ImageView imgCategory;

            public ViewHolder(View view) {

                super(view);
                // imgCell holds the row's TextView that shows the title.
                imgCell = view.findViewById(R.id.imgCell);
                layoutImage = view.findViewById(R.id.layoutImage);
                imgCategory = view.findViewById(R.id.imgCategory);
            }
        }
    }
}
