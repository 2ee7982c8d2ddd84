/*
 * Reads sticker pack data from the bundled assets. fetchStickerPacks parses contents.json into
 * StickerPack objects, and loadImage decodes one image from the folder named after a pack's
 * identifier. The list and details screens and the validator all build the same identifier + "/" +
 * file path. They also share close, which ignores null and swallows close failures.
 */
package com.pribenix.stickerimoji.whts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the sticker packs from assets/contents.json:
 * {"sticker_packs":[{"identifier","name","publisher","tray_image_file","stickers":[{"image_file"}]}]}.
 */
public class StickerPackLoader {
    public static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException, JSONException {
        // A malformed file or a missing "sticker_packs" array throws JSONException to the caller;
        // nothing is caught here.
        JSONArray packs = new JSONObject(readAsset(context, "contents.json")).getJSONArray("sticker_packs");
        ArrayList<StickerPack> list = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            ArrayList<String> stickers = new ArrayList<>();
            JSONArray array = pack.optJSONArray("stickers");
            // A pack without a "stickers" array gets an empty list instead of failing, because the
            // null check sits in the loop condition.
            for (int j = 0; array != null && j < array.length(); j++) {
                // optString turns a missing "image_file" into an empty string, which
                // StickerPackValidator later rejects.
                stickers.add(array.getJSONObject(j).optString("image_file"));
            }
            list.add(new StickerPack(pack.optString("identifier"), pack.optString("name"),
                    pack.optString("publisher"), pack.optString("tray_image_file"), stickers));
        }
        return list;
    }

    /** The image assets/&lt;identifier&gt;/&lt;file&gt;, or null when it cannot be read. */
    public static Bitmap loadImage(Context context, String identifier, String file) {
        InputStream in = null;
        // For example, identifier "1" and file "tray.png" open assets/1/tray.png.
        // BitmapFactory.decodeStream returns null for data it cannot decode, so callers get null
        // both for a missing file and for a bad one.
        try {
            in = context.getAssets().open(identifier + "/" + file);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static String readAsset(Context context, String path) throws IOException {
        InputStream in = context.getAssets().open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream; the whole
            // file is held in memory before it is decoded as UTF-8.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            close(in);
        }
    }

    static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
