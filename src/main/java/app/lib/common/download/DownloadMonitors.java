/*
 * Builds a FileDownloader monitor that writes debug logs under the "Download" tag: one line per
 * request batch with its task count and serial flag, one when a task begins with its URL, and one
 * when a task is over with its URL and status. The per-task request and started callbacks are left
 * empty.
 */
package app.lib.common.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;

import timber.log.Timber;

/**
 * FileDownloader's global monitor: logs each download's start and end.
 */
public class DownloadMonitors {
    /**
     * Each call returns a new anonymous monitor; it keeps no state, so any two instances behave
     * the same.
     */
    public static FileDownloadMonitor.IMonitor globalMonitor() {
        return new FileDownloadMonitor.IMonitor() {
            @Override
            public void onRequestStart(int count, boolean serial, FileDownloadListener lis) {
                Timber.tag("Download").d("request %d tasks, serial %b", count, serial);
            }

            @Override
            public void onRequestStart(BaseDownloadTask task) {
            }

            @Override
            public void onTaskBegin(BaseDownloadTask task) {
                Timber.tag("Download").d("begin %s", task.getUrl());
            }

            @Override
            public void onTaskStarted(BaseDownloadTask task) {
            }

            @Override
            public void onTaskOver(BaseDownloadTask task) {
                Timber.tag("Download").d("over %s status %d", task.getUrl(), task.getStatus());
            }
        };
    }
}
