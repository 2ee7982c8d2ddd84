/*
 * Lists the packs handed in as a Parcelable list extra, one row per pack with name, publisher and
 * tray image. A tap opens StickerPackDetailsActivity for that pack with its back arrow shown. A
 * "position" extra decides whether a sub-category button appears, and that button passes the same
 * position string on to SubCategoryActivity. The static isFromSticker flag is shared with other
 * screens; this class only ever resets it to 0, just before it opens the details screen.
 */
package com.pribenix.stickerimoji.whts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenix.stickerimoji.R;

import java.util.ArrayList;

/**
 * Lists the packs of the extra "sticker_pack_list"; a tap opens the pack's details.
 */
public class StickerPackListActivity extends AppCompatActivity {
    public static final String EXTRA_STICKER_PACK_LIST_DATA = "sticker_pack_list";

    /** 1 when a pack's details were opened straight from the home screen, 0 when from this list. */
    public static int isFromSticker = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        ArrayList<StickerPack> packs = getIntent().getParcelableArrayListExtra(EXTRA_STICKER_PACK_LIST_DATA);
        findViewById(R.id.whts_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The home grid's cells 0, 1 and 2 (alien, christmas, love) have sub-categories.
        final String position = getIntent().getStringExtra("position");
        // The constant is on the left, so a missing extra (null) compares false and the
        // sub-category button stays hidden.
        if ("0".equals(position) || "1".equals(position) || "2".equals(position)) {
            View subCategories = findViewById(R.id.whts_sub_categories);
            subCategories.setVisibility(View.VISIBLE);
            subCategories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position string is captured by the listener and forwarded
                    // unchanged, so SubCategoryActivity gets exactly what this screen received.
                    startActivity(new Intent(StickerPackListActivity.this, SubCategoryActivity.class)
                            .putExtra("position", position));
                }
            });
        }
        RecyclerView list = findViewById(R.id.sticker_pack_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A missing list extra gives null; an empty list is used instead, so the adapter never
        // holds null and the screen just shows no rows.
        list.setAdapter(new PackAdapter(packs != null ? packs : new ArrayList<StickerPack>()));
    }

    /**
     * The adapter is an inner, not a static, class, so onBindViewHolder can use
     * StickerPackListActivity.this as the Context for asset reads and for starting activities.
     */
    class PackAdapter extends RecyclerView.Adapter<PackAdapter.ViewHolder> {
        private final ArrayList<StickerPack> packs;

        PackAdapter(ArrayList<StickerPack> packs) {
            this.packs = packs;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_pack_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // pack is final so the click listener captures this row's pack. A recycled holder gets
            // a new listener on its next bind, which replaces the old one.
            final StickerPack pack = packs.get(position);
            holder.name.setText(pack.name);
            holder.publisher.setText(pack.publisher);
            holder.tray.setImageBitmap(StickerPackLoader.loadImage(StickerPackListActivity.this,
                    pack.identifier, pack.trayImageFile));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is static and global, so it is set on every tap, right before the
                    // start, for the details screen to see this list as its origin.
                    isFromSticker = 0;
                    Intent intent = new Intent(StickerPackListActivity.this, StickerPackDetailsActivity.class);
                    intent.putExtra(StickerPackDetailsActivity.EXTRA_SHOW_UP_BUTTON, true);
                    // The whole pack travels as a Parcelable, stickers included; the details
                    // screen draws from this extra alone.
                    intent.putExtra(StickerPackDetailsActivity.EXTRA_STICKER_PACK_DATA, pack);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return packs.size();
        }

        /**
         * The three views are looked up once per inflated row, so each bind only sets text and
         * images.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView publisher;
            final ImageView tray;

            ViewHolder(View v) {
                super(v);
                name = v.findViewById(R.id.pack_name);
                publisher = v.findViewById(R.id.pack_publisher);
                tray = v.findViewById(R.id.tray_image);
            }
        }
    }
}
