/*
 * Opens the app's SQLite database. A fresh install creates both tables, and an upgrade adds the
 * command table when needed.
 */
package com.cyridor.library.yun.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of DatabaseManager: recorded videos (videoinfo) and queued commands (commandinfo).
 */
public class VideoInfoDatabase extends SQLiteOpenHelper {

    public VideoInfoDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DatabaseManager.CREATE_VIDEO_INFO);
        db.execSQL(DatabaseManager.CREATE_COMMAND_INFO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 2 lack the command table, so it is created here; upgrades
        // from version 2 on change no schema.
        if (oldVersion < 2) {
            db.execSQL(DatabaseManager.CREATE_COMMAND_INFO_TABLE);
        }
    }
}
