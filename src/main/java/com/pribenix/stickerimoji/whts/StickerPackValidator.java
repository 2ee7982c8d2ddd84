/*
 * Checks a StickerPack before it is shown and stops at the first problem. The identifier, name and
 * publisher must be non-empty, and the sticker list must have at least one entry. The tray image
 * and every sticker must name a file present in the pack's asset folder. Every message after the
 * first includes the identifier, so the bad pack can be found.
 */
package com.pribenix.stickerimoji.whts;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Checks a pack before it is shown; throws IllegalStateException naming what is wrong.
 */
public class StickerPackValidator {
    public static void verifyStickerPackValidity(Context context, StickerPack pack) throws IllegalStateException {
        if (TextUtils.isEmpty(pack.identifier)) {
            throw new IllegalStateException("sticker pack identifier is empty");
        }
        if (TextUtils.isEmpty(pack.name)) {
            throw new IllegalStateException("sticker pack name is empty, sticker pack identifier: " + pack.identifier);
        }
        if (TextUtils.isEmpty(pack.publisher)) {
            throw new IllegalStateException("sticker pack publisher is empty, sticker pack identifier: " + pack.identifier);
        }
        // A null list and an empty list fail alike, before any asset is opened.
        if (pack.stickers == null || pack.stickers.isEmpty()) {
            throw new IllegalStateException("sticker pack has no stickers, sticker pack identifier: " + pack.identifier);
        }
        checkAsset(context, pack.identifier, pack.trayImageFile, "tray image");
        for (String sticker : pack.stickers) {
            checkAsset(context, pack.identifier, sticker, "sticker image");
        }
    }

    private static void checkAsset(Context context, String identifier, String file, String what) {
        if (TextUtils.isEmpty(file)) {
            throw new IllegalStateException(what + " file name is empty, sticker pack identifier: " + identifier);
        }
        InputStream in = null;
        // The asset is opened only to prove it exists and is closed at once. Its contents are not
        // decoded, so a present but unreadable image still passes.
        try {
            in = context.getAssets().open(identifier + "/" + file);
        } catch (IOException e) {
            throw new IllegalStateException(what + " file is missing from the assets: " + identifier + "/" + file);
        } finally {
            StickerPackLoader.close(in);
        }
    }
}
