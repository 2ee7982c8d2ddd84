/*
 * SQLiteOpenHelper subclass that creates one table on first open and keeps a single writable
 * handle in myDataBase. insertLike and getLikelistsId open the handle themselves when it is
 * missing. close drops the handle, so the next call reopens it.
 */
package com.pribenix.stickerimoji.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Local store of the statuses the user liked: one row per like (category id, status id) in the
 * app's database "imozi_like.db".
 */
public class DatabasehelperNew extends SQLiteOpenHelper {
    private static final String DB_NAME = "imozi_like.db";
    private static final String TABLE_LIKE = "like_status";
    private SQLiteDatabase myDataBase;

    public DatabasehelperNew(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising the version would leave the
        // existing table and its rows unchanged.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets createDataBase run onCreate again on an existing database without an
        // error.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LIKE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id TEXT, status_id TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Makes sure the database file and its table exist.
     */
    public void createDataBase() {
        onCreate(getWritableDatabase());
    }

    public void openDataBase() {
        myDataBase = getWritableDatabase();
    }

    /**
     * Records one like; a status liked before keeps its single row.
     */
    public void insertLike(String categoryId, String statusId) {
        if (myDataBase == null) openDataBase();
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put("status_id", statusId);
        // status_id is UNIQUE and conflicts are ignored, so liking a status again keeps the first
        // row and its category id; for example, (c1, s9) then (c2, s9) leaves only c1.
        myDataBase.insertWithOnConflict(TABLE_LIKE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The ids of every liked status, oldest first.
     */
    public ArrayList<String> getLikelistsId() {
        if (myDataBase == null) openDataBase();
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = myDataBase.query(TABLE_LIKE, new String[]{"status_id"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            // Closing in finally releases the cursor even when reading fails.
            cursor.close();
        }
        return ids;
    }

    @Override
    public synchronized void close() {
        super.close();
        myDataBase = null;
    }
}
