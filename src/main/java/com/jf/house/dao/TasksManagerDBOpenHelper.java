/*
 * Opens the download database at version 1 and creates its single table, whose name comes from
 * TasksManagerDBController. An upgrade drops that table and creates it again, so any version
 * change deletes every stored row.
 */
package com.jf.house.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download history database: one apkDown row per download (its FileDownloader id unique), in the order added.
 */
public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "tasksmanager.db";
    public static final int DATABASE_VERSION = 1;

    public TasksManagerDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // downloadID is UNIQUE, so inserting a second row with the same id fails instead of
        // duplicating it; the table has no other key.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TasksManagerDBController.TABLE_NAME + " (downloadID INTEGER UNIQUE, appid INTEGER, "
                + "packageName TEXT, name TEXT, url TEXT, time TEXT, status INTEGER, logo TEXT, path TEXT, total INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all stored download rows before recreating the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TasksManagerDBController.TABLE_NAME);
        onCreate(db);
    }
}
