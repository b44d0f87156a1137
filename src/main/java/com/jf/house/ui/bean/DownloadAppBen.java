package com.jf.house.ui.bean;

import android.content.ContentValues;

import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * One app download: a row of TasksManagerDBController's apkDown table plus its live listener. The one-letter
 * accessors are the ones the download manager classes call; the getters are the adapters' names for the same fields.
 */
public class DownloadAppBen {
    public int appId;
    public String iconUrl;
    public String appName;
    public String url;
    public String packageName;
    /** When the download was added, in ms since the epoch, as text. */
    public String time;
    public int status;
    public int downloadId;
    public String path;
    /** Size in MB; 0 when unknown. */
    public double totalSize;
    public FileDownloadListener listener;

    public static DownloadAppBen create(int appId, String iconUrl, String appName, String url, String packageName, double size) {
        DownloadAppBen ben = new DownloadAppBen();
        ben.appId = appId;
        ben.iconUrl = iconUrl;
        ben.appName = appName;
        ben.url = url;
        ben.packageName = packageName;
        ben.totalSize = size;
        ben.time = String.valueOf(System.currentTimeMillis());
        return ben;
    }

    public ContentValues k() {
        ContentValues cv = new ContentValues();
        cv.put("downloadID", downloadId);
        cv.put("appid", appId);
        cv.put("packageName", packageName);
        cv.put("name", appName);
        cv.put("url", url);
        cv.put("time", time);
        cv.put("status", status);
        cv.put("logo", iconUrl);
        cv.put("path", path);
        cv.put("total", (int) totalSize);
        return cv;
    }

    public void a(int appId) { this.appId = appId; }
    public void a(String iconUrl) { this.iconUrl = iconUrl; }
    public void a(double totalSize) { this.totalSize = totalSize; }
    public void a(FileDownloadListener listener) { this.listener = listener; }
    public void b(String appName) { this.appName = appName; }
    public void b(int downloadId) { this.downloadId = downloadId; }
    public void c(String packageName) { this.packageName = packageName; }
    public void c(int status) { this.status = status; }
    public void d(String path) { this.path = path; }
    public void e(String time) { this.time = time; }
    public void f(String url) { this.url = url; }

    public int a() { return downloadId; }
    public String e() { return packageName; }
    public String f() { return path; }
    public String h() { return time; }
    public String j() { return url; }

    public int getId() { return downloadId; }
    public int getDownloadId() { return downloadId; }
    public String getUrl() { return url; }
    public String getDownloadUrl() { return url; }
    public String getPath() { return path; }
    public String getFilePath() { return path; }
    public String getSavePath() { return path; }
    public String getName() { return appName; }
    public String getAppName() { return appName; }
    public String getIconUrl() { return iconUrl; }
    public String getPackageName() { return packageName; }
    public int getStatus() { return status; }
    public double getSize() { return totalSize; }
    public double getTotalSize() { return totalSize; }
    public FileDownloadListener getListener() { return listener; }
}
