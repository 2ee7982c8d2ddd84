/*
 * Value object with final fields, passed between Android components through a Parcel. The Parcel
 * constructor must read in the same order that writeToParcel writes, four strings and then the
 * string list. Android uses CREATOR to rebuild instances.
 */
package com.pribenix.stickerimoji.whts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One sticker pack of contents.json. Its tray image and stickers are asset files under
 * assets/&lt;identifier&gt;/.
 */
public class StickerPack implements Parcelable {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    /** File names of the sticker images, in the pack's folder. */
    public final ArrayList<String> stickers;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       ArrayList<String> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        // The list reference is stored as given, so the field is final but the list's contents can
        // still change.
        this.stickers = stickers;
    }

    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        // createStringArrayList mirrors writeStringList, so a null list comes back as null.
        stickers = in.createStringArrayList();
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeStringList(stickers);
    }
}
