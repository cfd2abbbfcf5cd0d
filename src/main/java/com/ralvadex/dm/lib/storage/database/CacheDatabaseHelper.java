/*
 * Defines the SQLite file behind two cache tables: one of cached items and one of cached
 * responses. Creation builds both tables. Any version upgrade drops both tables and rebuilds them,
 * so cached rows never survive a version change.
 */
package com.ralvadex.dm.lib.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDatabaseHelper extends SQLiteOpenHelper {

    public CacheDatabaseHelper(Context context) {
        // The file name is the app package name plus "-db". Raising the version number from 2
        // sends existing installs through onUpgrade.
        super(context, context.getPackageName() + "-db", null, 2);
    }

    public void createTables(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat call harmless, which lets onUpgrade reuse this method right
        // after dropping the tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS dm_cache (id TEXT PRIMARY KEY, providerId TEXT, type INT, body TEXT );");
        db.execSQL("CREATE TABLE IF NOT EXISTS dm_response_cache (id TEXT PRIMARY KEY, time INT, body TEXT );");
    }

    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS dm_cache");
        db.execSQL("DROP TABLE IF EXISTS dm_response_cache");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        timber.log.Timber.d("database onUpgrade from " + oldVersion + " to " + newVersion);
        dropTables(db);
        createTables(db);
    }

}
