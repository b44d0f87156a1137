/*
 * Keeps the single list of APK download tasks and starts their downloads. At construction it loads
 * the saved tasks from the database and drops those older than TIME_OUT hours. addTask starts a
 * download under PATH and keeps the task in taskSparseArray for view holders. For a URL not yet in
 * the list, it also stores the task and posts the whole list with tag "download_task_manager". The
 * shared fileDownloadListener writes each status change through updateTaskStatus, copies it onto
 * the matching bean and then forwards it to taskDownloadListener. Download ids come from the URL
 * plus getPath(url), so one URL always maps to one id and one file.
 */
package com.jf.house.dao;

import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jf.commonlibs.base.AHBaseViewHolder;
import com.jf.commonlibs.utils.TimeUtils;
import com.jf.house.ui.bean.DownloadAppBen;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

import org.simple.eventbus.EventBus;

public class TasksManager {
    /**
     * Created in the constructor; every database read and write of this class goes through it.
     */
    public TasksManagerDBController dbController;
    /**
     * Started tasks keyed by download id. addTask fills it, releaseTask empties it, and
     * updateViewHolder reads it.
     */
    public SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();

    /**
     * Computed once at class load from the external storage directory; every downloaded file goes
     * under it.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/JFDown";
    public FileDownloadConnectListener listener;
    /**
     * In-memory task list shared with callers through getAllTasks. It is loaded in the database
     * controller's reversed row order; addTask appends to it and clearTimeOutTask removes from it.
     */
    public List<DownloadAppBen> modelList;
    /**
     * Age limit in hours: 7 * 24 = 168, one week.
     */
    public static final int TIME_OUT = 7 * 24;

    /** The status last written for each task id; a task's first update always writes. */
    private final SparseArray<Integer> lastStatusById = new SparseArray<>();

    /**
     * Callbacks receive each event after its status has been written and copied onto the bean.
     */
    public interface TaskDownloadListener {
        void completed(BaseDownloadTask task);

        void error(BaseDownloadTask task, Throwable e);

        void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void warn(BaseDownloadTask task);
    }

    public TaskDownloadListener taskDownloadListener;

    /**
     * Used only when addTask is given no custom listener. Tasks with a custom listener skip this
     * status bookkeeping.
     */
    public FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Timber.i("taskmanager   pending");
            updateTaskStatus(FileDownloadStatus.pending, task.getId());
            if (taskDownloadListener != null) {
                taskDownloadListener.pending(task, soFarBytes, totalBytes);
            }
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Timber.i("taskmanager   progress");
            updateTaskStatus(FileDownloadStatus.progress, task.getId());
            if (taskDownloadListener != null) {
                taskDownloadListener.progress(task, soFarBytes, totalBytes);
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            Timber.i("taskmanager   completed");
            updateTaskStatus(FileDownloadStatus.completed, task.getId());
            if (taskDownloadListener != null) {
                taskDownloadListener.completed(task);
            }
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Timber.i("taskmanager   paused");
            updateTaskStatus(FileDownloadStatus.paused, task.getId());
            if (taskDownloadListener != null) {
                taskDownloadListener.paused(task, soFarBytes, totalBytes);
            }
        }

        @Override
        public void error(BaseDownloadTask task, Throwable throwable) {
            Timber.i("taskmanager   error");
            updateTaskStatus(FileDownloadStatus.error, task.getId());
            if (taskDownloadListener != null) {
                taskDownloadListener.error(task, throwable);
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
            Timber.i("taskmanager   warn");
            updateTaskStatus(FileDownloadStatus.warn, task.getId());
            if (taskDownloadListener != null) {
                taskDownloadListener.warn(task);
            }
        }
    };

    /**
     * Holds one listener: a new one replaces the old, and null stops forwarding.
     */
    public void setTaskDownloadListener(TaskDownloadListener taskDownloadListener) {
        this.taskDownloadListener = taskDownloadListener;
    }

    /**
     * INSTANCE is built when getInstance first touches the holder class, and JVM class
     * initialization runs it once.
     */
    public static final class HolderClass {
        public static final TasksManager INSTANCE = new TasksManager();
    }

    public static TasksManager getInstance() {
        return HolderClass.INSTANCE;
    }

    /**
     * The database is opened and loaded before the expiry sweep, so the list starts without
     * expired tasks.
     */
    private TasksManager() {
        dbController = new TasksManagerDBController();
        modelList = dbController.getAllTasks();
        Timber.i("保存路径  ： " + PATH);
        clearTimeOutTask();
    }

    /**
     * 清理过期任务
     */
    public void clearTimeOutTask() {
        try {
            if (modelList != null && modelList.size() > 0) {

                Iterator<DownloadAppBen> iterator = modelList.iterator();

                while (iterator.hasNext()) {
                    DownloadAppBen ben = iterator.next();
                    // 3600000 ms is one hour, so the span is compared in hours. Example: a task
                    // added 200 hours ago gives 200 >= 168 and is removed.
                    long hoursSinceAdded = TimeUtils.getTimeSpan(System.currentTimeMillis(), Long.parseLong(ben.getTime()), 3600000);

                    Timber.i("时间差：" + hoursSinceAdded);
                    if (hoursSinceAdded >= TIME_OUT) {
                        // Removing through the iterator keeps the loop valid while the row is
                        // deleted from the database too.
                        iterator.remove();
                        dbController.deleteTimeoutData(ben.getDownloadId());
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null bean or an empty URL. A null customListener falls back to the shared
     * listener. The task retries once and reports progress up to 100 times.
     */
    public DownloadAppBen addTask(DownloadAppBen ben, FileDownloadListener customListener) {
        if (ben == null || TextUtils.isEmpty(ben.getUrl())) {
            Timber.e("任务下载失败，请检查下载链接是否正确");
            return null;
        }
        FileDownloadListener downloadListener;
        final String url = ben.getUrl();
        if (customListener == null) {
            downloadListener = fileDownloadListener;
        } else {
            downloadListener = customListener;
        }

        // The path comes from the URL alone, so repeat downloads of one URL share a file and an
        // id.
        ben.setPath(getPath(url));
        ben.setListener(downloadListener);

        final BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(ben.getPath())
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(100)
                .setListener(downloadListener);
        // The task is registered before start so it is already in taskSparseArray when the first
        // callbacks arrive.
        addTaskForViewHolder(task);
        // The download starts even for a URL already in the list; only the insert and the list
        // update are skipped.
        task.start();
        if (!inTask(ben.getUrl())) {
            ben = dbController.addTask(ben);
            // A failed insert gives null: the list is unchanged and null is returned, though the
            // download has started and the list is still posted.
            if (ben != null) {
                modelList.add(ben);
            }
            EventBus.getDefault().post(modelList, "download_task_manager");
        }
        return ben;
    }

    public void addTaskForViewHolder(final BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(final int id) {
        taskSparseArray.remove(id);
    }

    public int getDownloadID(String url) {
        // Uses the same URL and path pair as TasksManagerDBController.addTask, so both compute the
        // same id.
        return FileDownloadUtils.generateId(url, getPath(url));
    }

    public String getPath(String url) {
        // The file name is generated from the URL, and ".apk" is appended.
        return PATH + "/" + FileDownloadUtils.generateFileName(url) + ".apk";
    }

    public void onDestroy() {
        releaseTask();
    }

    public int getRuningTaskCount() {
        return RunningTaskCounter.getInstance().count();
    }

    public void releaseTask() {
        taskSparseArray.clear();
    }

    public boolean isReady() {
        // Requests binding only when disconnected, then returns the connection state at that
        // moment.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
        return FileDownloader.getImpl().isServiceConnected();
    }

    public List<DownloadAppBen> getAllTasks() {
        return modelList;
    }

    public DownloadAppBen get(final int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        return modelList.get(position);
    }

    public DownloadAppBen getById(final int id) {
        // Linear scan where the first match wins; returns null when no bean has the id.
        for (DownloadAppBen ben : modelList) {
            if (ben.getDownloadId() == id) {
                return ben;
            }
        }
        return null;
    }

    public DownloadAppBen getByPackageName(String packageName) {
        // Compares package names with equals; the first match wins, and null means none.
        for (DownloadAppBen ben : modelList) {
            if (ben.getPackageName().equals(packageName)) {
                return ben;
            }
        }
        return null;
    }

    public long getSoFar(final int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public long getTotal(final int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    public int getStatus(int id, String url) {
        // The id is given by the caller; the path is still derived from the URL.
        return FileDownloader.getImpl().getStatus(id, getPath(url));
    }

    public int getStatus(String url) {
        return FileDownloader.getImpl().getStatus(getDownloadID(url), getPath(url));
    }

    public boolean isDownloaded(int status) {
        return status == FileDownloadStatus.completed;
    }

    public int getTaskCounts() {
        return modelList.size();
    }

    public void pause(final int id) {
        FileDownloader.getImpl().pause(id);
    }

    public void pause(FileDownloadListener listener) {
        FileDownloader.getImpl().pause(listener);
    }

    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }

    public boolean inTask(String url) {
        // Duplicate check: true when a bean already holds the id derived from this URL.
        return getById(FileDownloadUtils.generateId(url, getPath(url))) != null;
    }

    /**
     * 修改数据库状态
     *
     * @param id 下载id
     */
    public void updateTaskStatus(int status, int id) {
        // Skips the DB write when the status equals this task's previous one, so up to 100 progress
        // callbacks cost one write.
        Integer previous = lastStatusById.get(id);
        // Example: pending, progress, progress, paused write three times: pending, progress,
        // paused.
        if (previous == null || previous != status) {
            dbController.updateTaskStatus(status, id);
            lastStatusById.put(id, status);
        }
        // The in-memory bean is updated on every call, even when the database write was skipped.
        if (getById(id) != null) getById(id).setStatus(status);
    }

    public void updateTask(int status, int total, int id) {
        // Writes straight to the database and leaves lastStatusById unchanged.
        dbController.updateTask(status, total, id);
    }

    public void updateViewHolder(final int id, AHBaseViewHolder holder) {
        BaseDownloadTask task = taskSparseArray.get(id);
        // Does nothing for ids not in taskSparseArray, for example after releaseTask.
        if (task == null) {
            return;
        }
        task.setTag(holder);
    }

    /**
     * 删除下载文件
     *
     * @param url 下载链接
     * @param id  下载id
     */
    public void deleteDownloadFile(String url, int id) {
        try {
            // Only the downloader's data for this id and path is cleared. The bean and its
            // database row stay, and exceptions are only logged.
            FileDownloader.getImpl().clear(id, getPath(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
