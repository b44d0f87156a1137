/*
 * Carries one app download between the downloader and storage. create fills in the app's identity
 * and stamps the current time, the setters fill in downloader state such as downloadId, status and
 * path, and toContentValues maps each stored field to its column. The listener is only held in
 * memory and is never written out.
 */
package com.jf.house.ui.bean;

import android.content.ContentValues;

import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * One app download: a row of TasksManagerDBController's apkDown table plus its live listener. Some fields have
 * more than one getter, one for each name the callers use.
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
    /**
     * Left out of toContentValues, so it lives only in this object.
     */
    public FileDownloadListener listener;

    /**
     * Leaves status, downloadId and path at 0 or null for the caller to set later; size goes into
     * totalSize unchanged.
     */
    public static DownloadAppBen create(int appId, String iconUrl, String appName, String url, String packageName, double size) {
        DownloadAppBen ben = new DownloadAppBen();
        ben.appId = appId;
        ben.iconUrl = iconUrl;
        ben.appName = appName;
        ben.url = url;
        ben.packageName = packageName;
        ben.totalSize = size;
        // The current time in milliseconds, kept as a decimal string.
        ben.time = String.valueOf(System.currentTimeMillis());
        return ben;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // Column keys differ from the field names (downloadID, appid, name, logo, total), so they
        // must stay in step with the table's columns.
        cv.put("downloadID", downloadId);
        cv.put("appid", appId);
        cv.put("packageName", packageName);
        cv.put("name", appName);
        cv.put("url", url);
        cv.put("time", time);
        cv.put("status", status);
        cv.put("logo", iconUrl);
        cv.put("path", path);
        // The cast drops the fraction: 12.7 MB is stored as 12, and any size under 1 MB as 0.
        cv.put("total", (int) totalSize);
        return cv;
    }

    public void setAppId(int appId) { this.appId = appId; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setTotalSize(double totalSize) { this.totalSize = totalSize; }
    public void setListener(FileDownloadListener listener) { this.listener = listener; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setDownloadId(int downloadId) { this.downloadId = downloadId; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setStatus(int status) { this.status = status; }
    public void setPath(String path) { this.path = path; }
    public void setTime(String time) { this.time = time; }
    public void setUrl(String url) { this.url = url; }

    /**
     * Several getters return the same field: getId and getDownloadId give downloadId, getUrl and
     * getDownloadUrl give url, getPath, getFilePath and getSavePath give path, getName and
     * getAppName give appName, and getSize and getTotalSize give totalSize.
     */
    public String getTime() { return time; }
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
