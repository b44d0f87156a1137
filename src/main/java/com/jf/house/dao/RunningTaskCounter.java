/*
 * Holds one shared instance whose count method walks every task that TasksManager lists. For each
 * task it asks FileDownloader for the status by download id and path, and counts the tasks whose
 * status is still in progress.
 */
package com.jf.house.dao;

import com.jf.house.ui.bean.DownloadAppBen;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Counts the downloads of TasksManager that are under way (pending, connecting or receiving data).
 */
public class RunningTaskCounter {
    private static final RunningTaskCounter INSTANCE = new RunningTaskCounter();

    public static RunningTaskCounter getInstance() {
        return INSTANCE;
    }

    public int count() {
        int running = 0;
        for (DownloadAppBen ben : TasksManager.getInstance().getAllTasks()) {
            // isIng is true for the in-progress states, so finished, paused and failed downloads
            // are not counted.
            if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(ben.getDownloadId(), ben.getPath()))) running++;
        }
        return running;
    }
}
