/*
 * Shows one sticker pack, passed in as a Parcelable extra: its name, publisher and tray image at
 * the top, and its stickers in a four-column grid. Every image is read from the app's assets
 * through StickerPackLoader.loadImage, using the pack's identifier and a file name. A missing
 * asset therefore leaves that view empty instead of failing. The back arrow is hidden unless the
 * caller asks for it, and a tap on it only finishes this activity.
 */
package com.pribenix.stickerimoji.whts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenix.stickerimoji.R;

/**
 * One pack (extra "sticker_pack"): name, publisher, tray image and a grid of its stickers. The
 * extra "show_up_button" shows the back arrow of the top bar.
 */
public class StickerPackDetailsActivity extends AppCompatActivity {
    public static final String EXTRA_STICKER_PACK_DATA = "sticker_pack";
    public static final String EXTRA_SHOW_UP_BUTTON = "show_up_button";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        final StickerPack pack = getIntent().getParcelableExtra(EXTRA_STICKER_PACK_DATA);
        View back = findViewById(R.id.whts_back);
        // The extra defaults to false, so a caller that omits it gets no back arrow;
        // StickerPackListActivity always sets it to true.
        back.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_UP_BUTTON, false) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.pack_name)).setText(pack.name);
        ((TextView) findViewById(R.id.pack_publisher)).setText(pack.publisher);
        ((ImageView) findViewById(R.id.tray_image)).setImageBitmap(
                StickerPackLoader.loadImage(this, pack.identifier, pack.trayImageFile));

        RecyclerView grid = findViewById(R.id.sticker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is anonymous and reads pack.stickers directly, so the grid has the size and
        // order of that list.
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_image_item, parent, false);
                // An empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract; the inflated item view itself is later cast to ImageView.
                return new RecyclerView.ViewHolder(v) {
                };
            }

            // Each bind decodes the sticker from assets again, and nothing is cached, so scrolling
            // back to a cell reads its file once more.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(StickerPackLoader.loadImage(
                        StickerPackDetailsActivity.this, pack.identifier, pack.stickers.get(position)));
            }

            @Override
            public int getItemCount() {
                return pack.stickers.size();
            }
        });
    }
}
