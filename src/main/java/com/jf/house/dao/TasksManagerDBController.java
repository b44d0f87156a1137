/*
 * Stores download tasks in the SQLite table apkDown. The constructor opens one writable database
 * through TasksManagerDBOpenHelper with the downloader's app context. That database is used for
 * every query, insert, update and delete. Rows are read into DownloadAppBen objects, and every
 * change is matched on the downloadID column.
 */
package com.jf.house.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jf.house.ui.bean.DownloadAppBen;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TasksManagerDBController {
    public static final String TABLE_NAME = "apkDown";
    public final SQLiteDatabase db;

    public TasksManagerDBController() {
        TasksManagerDBOpenHelper openHelper = new TasksManagerDBOpenHelper(FileDownloadHelper.getAppContext());
        // Opened once and kept for the controller's whole lifetime.
        db = openHelper.getWritableDatabase();
    }

    public List<DownloadAppBen> getAllTasks() {
        // The query sets no order; rows are read from the cursor's last row back to its first, so
        // rows A, B, C return [C, B, A].
        final Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        final List<DownloadAppBen> list = new ArrayList<>();
        try {
            // An empty table returns an empty list, and the finally block still closes the cursor.
            if (!c.moveToLast()) {
                return list;
            }
            do {
                DownloadAppBen model = new DownloadAppBen();
                model.setAppId(c.getInt(c.getColumnIndex("appid")));
                model.setPackageName(c.getString(c.getColumnIndex("packageName")));
                model.setAppName(c.getString(c.getColumnIndex("name")));
                model.setUrl(c.getString(c.getColumnIndex("url")));
                model.setTime(c.getString(c.getColumnIndex("time")));
                model.setStatus(c.getInt(c.getColumnIndex("status")));
                model.setIconUrl(c.getString(c.getColumnIndex("logo")));
                model.setDownloadId(c.getInt(c.getColumnIndex("downloadID")));
                model.setPath(c.getString(c.getColumnIndex("path")));
                // The total is read as an int and widened to double.
                model.setTotalSize((double) c.getInt(c.getColumnIndex("total")));
                list.add(model);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    public DownloadAppBen addTask(DownloadAppBen downloadAppBen) {
        if (TextUtils.isEmpty(downloadAppBen.getUrl())) {
            return null;
        }
        // The id depends on the path, so the bean's path must be set before this call.
        final int id = FileDownloadUtils.generateId(downloadAppBen.getUrl(), downloadAppBen.getPath());
        downloadAppBen.setDownloadId(id);
        final ContentValues cv = downloadAppBen.toContentValues();
        // insert returns -1 on failure, and that is reported to the caller as null.
        boolean succeed = db.insert(TABLE_NAME, null, cv) != -1;
        return succeed ? downloadAppBen : null;
    }

    /**
     * 修改数据库状态
     *
     * @param id 下载id
     */
    public void updateTaskStatus(int status, final int id) {
        final ContentValues cv = new ContentValues();
        cv.put("status", status);
        String[] whereArgs = new String[]{String.valueOf(id)};
        // suc is the number of rows changed; it is 0 when no row has this downloadID.
        int suc = db.update(TABLE_NAME, cv, "downloadID=?", whereArgs);
        Timber.i("修改数据库状态  ： id = " + id + ",   status = " + status + ",   suc = " + suc);
    }

    public void updateTask(int status, int total, final int id) {
        final ContentValues cv = new ContentValues();
        cv.put("status", status);
        cv.put("total", total);
        String[] whereArgs = new String[]{String.valueOf(id)};
        db.update(TABLE_NAME, cv, "downloadID=?", whereArgs);
    }

    public void deleteTimeoutData(int downloadID) {
        String[] whereArgs = new String[]{String.valueOf(downloadID)};
        // suc is the number of rows deleted; it is 0 when no row has this downloadID.
        int suc = db.delete(TABLE_NAME, "downloadID=?", whereArgs);
        Timber.i("删除数据  ： downloadID = " + downloadID + ",   suc = " + suc);
    }
}
