/*
 * Keeps a reward value per tile in a prebuilt database that is copied from assets instead of being
 * created by SQL. Callers must call createDataBase and then openDataBase before any query or
 * update, because both of those use the myDataBase handle that openDataBase sets. The
 * SQLiteOpenHelper callbacks are empty because the schema comes from the asset file.
 */
package com.fenvolor.drawing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Keeps each tile's reward value in the database shipped in assets/rewards.db, which is copied
 * to the app's database folder the first time it is needed.
 */
public class SQLiteDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "rewards.db";
    private static final String TABLE_REWARDS = "rewards";
    private static final String COLUMN_OBJECT_ID = "object_id";
    private static final String COLUMN_REWARD_VALUE = "reward_value";

    private final Context context;
    private SQLiteDatabase myDataBase;

    public SQLiteDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Copies the shipped database into place unless a copy is already there, so stored rewards
     * survive later starts.
     */
    public void createDataBase() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // On a fresh install the databases folder may not exist yet, so it is created first and
        // the FileOutputStream can then be opened.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream, and only length bytes are written each time, so a
            // 10,000-byte asset is copied as 4096, 4096 and 1808.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    public void openDataBase() throws SQLException {
        try {
            myDataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(),
                    null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // Wraps the unchecked SQLiteException in the checked java.sql.SQLException that the
            // signature declares, so callers must handle a missing or unreadable file.
            throw new SQLException(e);
        }
    }

    public int getRewardValue(int objectId) {
        Cursor cursor = myDataBase.query(TABLE_REWARDS, new String[]{COLUMN_REWARD_VALUE},
                COLUMN_OBJECT_ID + " = ?", new String[]{String.valueOf(objectId)}, null, null, null);
        try {
            // An object id with no row gives 0, which cannot be told apart from a stored 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void updateRewardsValue(Rewards rewards) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_REWARD_VALUE, rewards.getRewardValue());
        // This only updates: an object id with no row changes nothing and inserts no row.
        myDataBase.update(TABLE_REWARDS, values, COLUMN_OBJECT_ID + " = ?",
                new String[]{String.valueOf(rewards.getObjectId())});
    }

    @Override
    public synchronized void close() {
        myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
