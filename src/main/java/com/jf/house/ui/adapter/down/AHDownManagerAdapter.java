/*
 * Shows a list of app download tasks and drives each row from FileDownloader callbacks. convert
 * binds a row: it stores the task id and position in the row's TaskItemViewHolder, registers that
 * holder with TasksManager, and points the task's FileDownloader listener at the shared
 * downloadListener. The callbacks find the row through the task's tag, update it only if the
 * holder still carries that task id, record the new status in TasksManager, and redraw the row
 * with one of the show methods. handleTaskClick picks pause, restart or install from the button's
 * current label. The item count comes from TasksManager, not from the data list.
 */
package com.jf.house.ui.adapter.down;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.commonlibs.base.AHBaseViewHolder;
import com.jf.commonlibs.utils.CommonUtil;
import com.jf.house.R;
import com.jf.house.dao.TasksManager;
import com.jf.house.dao.TasksUtils;
import com.jf.house.ui.bean.DownloadAppBen;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import app.core.service.update.install.ApkInstaller;

import java.util.List;

import timber.log.Timber;

public class AHDownManagerAdapter extends BaseQuickAdapter<DownloadAppBen, AHDownManagerAdapter.TaskItemViewHolder> {

    public AHDownManagerAdapter(int layoutResId, List<DownloadAppBen> data) {
        super(layoutResId, data);
    }

    /**
     * One listener instance is shared by every row and every task, so every callback has to work
     * out which row a task belongs to through checkCurrentHolder.
     */
    public FileDownloadListener downloadListener = new FileDownloadSampleListener() {

        // Returns the holder only while it is still bound to this task
        public final TaskItemViewHolder checkCurrentHolder(final BaseDownloadTask task) {
            // Expects the task's tag to be the row's TaskItemViewHolder; a holder that convert has
            // since rebound to another download has a different taskId, so the callback leaves
            // that row alone.
            final TaskItemViewHolder tag = (TaskItemViewHolder) task.getTag();
            if (TaskItemViewHolder.getTaskId(tag) != task.getId()) {
                return null;
            }

            return tag;
        }

        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            if (holder == null) {
                return;
            }
            // pending passes the raw byte counts to showWaiting, while the later callbacks first
            // convert them to megabytes.
            TasksManager.getInstance().updateTaskStatus(FileDownloadStatus.pending, task.getId());
            showWaiting(holder, soFarBytes, totalBytes);
        }

        @Override
        public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            if (holder == null) {
                return;
            }
            // Integer division by 1048576 (2^20) gives whole megabytes and drops the remainder,
            // for example 5,767,168 bytes becomes 5 and 3,000,000 becomes 2.
            showWaiting(holder, (soFarBytes / 1048576), (totalBytes / 1048576));
            TasksManager.getInstance().updateTaskStatus(FileDownloadStatus.connected, task.getId());
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            if (holder == null) {
                return;
            }
            showSpeeding(holder, (soFarBytes / 1048576), (totalBytes / 1048576));
            Timber.d("下载管理持续刷新");

            // The total size is saved only while the stored value is still 0.0, so it is written
            // once per task in megabytes and later progress calls skip the write.
            if (TasksManager.getInstance().getById(task.getId())
                .getTotalSize() == 0.0
            ) {
                TasksManager.getInstance().updateTask(FileDownloadStatus.progress, (totalBytes / 1048576), task.getId());
            }
        }

        @Override
        public void started(BaseDownloadTask task) {
            super.started(task);
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            if (holder == null) {
                return;
            }
            TasksManager.getInstance().updateTaskStatus(FileDownloadStatus.started, task.getId());
        }

        @Override
        public void completed(BaseDownloadTask task) {
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            // Unlike the other callbacks, completion updates the stored status, detaches the task
            // from its holder and launches the installer even when no current row is showing this
            // task.
            if (holder != null) {
                showInstalled(holder, TasksManager.getInstance().getById(task.getId()).getTotalSize());
            }
            TasksManager.getInstance().updateTaskStatus(FileDownloadStatus.completed, task.getId());
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());

            // The APK path comes from TasksManager using the download URL, and the package name
            // from the stored task record for this id.
            ApkInstaller.install(FileDownloadHelper.getAppContext(), TasksManager.getInstance().getPath(task.getUrl()),
                TasksManager.getInstance().getById(task.getId()).getPackageName());
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            // The paused status is recorded before the holder check, so it is saved even when the
            // row now shows another task.
            TasksManager.getInstance().updateTaskStatus(FileDownloadStatus.paused, task.getId());
            if (holder != null) {
                showPaused(holder, (soFarBytes / 1048576), (totalBytes / 1048576));
            }
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            if (holder == null) {
                return;
            }
            Timber.d("来自error----------------------" + e.toString());
            // The status code is passed on so the button colour can tell error from warn, while
            // the text says download failed in both cases.
            showError(holder, FileDownloadStatus.error);
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }

        @Override
        public void warn(BaseDownloadTask task) {
            final TaskItemViewHolder holder = checkCurrentHolder(task);
            if (holder == null) {
                return;
            }
            Timber.d("来自  warn----------------------");
            showError(holder, FileDownloadStatus.warn);
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }
    };

    /**
     * 展示 The down has been paused
     */
    public void showPaused(AHBaseViewHolder holder, long soFarBytes, double totalBytes) {
        holder.setText(R.id.status_method, "已暂停");
        holder.setText(R.id.tv_apkinfo, (soFarBytes + "M/" + totalBytes + "M"));
        holder.setGone(R.id.tv_apkinfo, true);
        holder.setGone(R.id.pb_progressbar, true);
        TasksUtils.changeTextColor(mContext, ((TextView) holder.getView(R.id.btn_start_or_pause)), FileDownloadStatus.paused);
        // The percentage is soFar divided by total, times 100, then cut to an int; for example 3
        // of 12.0 gives 25. Both values must be in the same unit, which is megabytes on every path
        // except pending.
        holder.setProgress(R.id.pb_progressbar,
            (int) (((float) soFarBytes / (float) totalBytes) * 100),
            100);
    }

    /**
     * 显示 安装
     */
    public void showInstalled(AHBaseViewHolder holder, double totalBytes) {
        // A total of 0.0 means the size was never learned, so an unknown-size label is shown
        // instead of "0.0M".
        if (totalBytes == 0.0) {
            holder.setText(R.id.status_method, "未知大小");
        } else {
            holder.setText(R.id.status_method, totalBytes + "M");
        }

        // This is the only show method that passes false to setGone for the info text and the
        // progress bar; the in-progress states pass true.
        holder.setGone(R.id.tv_apkinfo, false);
        holder.setGone(R.id.pb_progressbar, false);
        TasksUtils.changeTextColor(mContext, ((TextView) holder.getView(R.id.btn_start_or_pause)), FileDownloadStatus.completed);
    }

    /**
     * 展示等待
     */
    public void showWaiting(AHBaseViewHolder holder, long soFarBytes, double totalBytes) {
        holder.setText(R.id.status_method, "等待下载");
        holder.setText(R.id.tv_apkinfo, "等待获取");
        holder.setGone(R.id.tv_apkinfo, true);
        holder.setGone(R.id.pb_progressbar, true);
        TasksUtils.changeTextColor(mContext, ((TextView) holder.getView(R.id.btn_start_or_pause)), FileDownloadStatus.pending);
        holder.setProgress(R.id.pb_progressbar,
            (int) (((float) soFarBytes / (float) totalBytes) * 100),
            100);
    }

    /**
     * 显示加速
     */
    public void showSpeeding(AHBaseViewHolder holder, long soFarBytes, double totalBytes) {
        holder.setText(R.id.status_method, "高速引擎加速中");
        holder.setText(R.id.tv_apkinfo, soFarBytes + "M" + "/" + totalBytes + "M");
        holder.setGone(R.id.tv_apkinfo, true);
        holder.setGone(R.id.pb_progressbar, true);
        TasksUtils.changeTextColor(mContext, ((TextView) holder.getView(R.id.btn_start_or_pause)), FileDownloadStatus.progress);
        holder.setProgress(R.id.pb_progressbar,
            (int) (((float) soFarBytes / (float) totalBytes) * 100),
            100);
    }

    /**
     * 展示错误
     *
     * @param status error status
     */
    public void showError(AHBaseViewHolder holder, int status) {
        // The progress bar is reset to 0 of 100 and the info text goes back to the waiting
        // placeholder, so a retried task starts from an empty row.
        holder.setProgress(R.id.pb_progressbar, 0, 100);
        holder.setText(R.id.tv_apkinfo, "等待获取");
        holder.setText(R.id.status_method, ("下载失败"));
        TasksUtils.changeTextColor(mContext, ((TextView) holder.getView(R.id.btn_start_or_pause)), status);
    }

    @Override
    public void convert(TaskItemViewHolder holder, DownloadAppBen item) {
        // The task info must be set before the tag and the TasksManager registration, because both
        // read taskId and position from this holder.
        holder.setTaskInfo(item.getDownloadId(), holder.getLayoutPosition(), item.getPackageName(), item.getPath());
        holder.setTag(R.id.btn_start_or_pause, holder);
        TasksManager.getInstance().updateViewHolder(TaskItemViewHolder.getTaskId(holder), holder);
        // Replacing the listener for an existing download id makes a task that is already running
        // report to this adapter and its current rows.
        FileDownloader.getImpl().replaceListener(item.getDownloadId(), downloadListener);
        holder.setEnabled(R.id.btn_start_or_pause, true);
        holder.addOnClickListener(R.id.btn_start_or_pause);
        Glide.with(mContext).load(item.getIconUrl()).fitCenter().into((ImageView) holder.getView(R.id.iv_logo));
        holder.setText(R.id.tv_apkname, item.getAppName());
        // Until TasksManager reports ready, the row shows only the icon and name, with no progress
        // state.
        if (TasksManager.getInstance().isReady()) {
            int status = item.getStatus();
            long soFarBytes = TasksManager.getInstance().getSoFar(item.getDownloadId());
            soFarBytes = soFarBytes / 1048576L;
            double totalB;
            if (item.getTotalSize() == 0.0) {
                // Without a stored size, the manager's total byte count is divided as a long and
                // then widened, for example 10,485,760 bytes gives 10.0.
                totalB = TasksManager.getInstance().getTotal(item.getDownloadId()) / 1048576L;
            } else {
                totalB = item.getTotalSize();
            }
            // pending, connected and started all appear as waiting because none of them has
            // progress to show yet.
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.connected || (status == FileDownloadStatus.started)) {
                showWaiting(holder, soFarBytes, totalB);
            } else if (status == FileDownloadStatus.progress) {
                showSpeeding(holder, soFarBytes, totalB);
            } else if (status == FileDownloadStatus.paused) {
                showPaused(holder, soFarBytes, totalB);
            } else if (status == FileDownloadStatus.completed || CommonUtil.isInstall(mContext, item.getPackageName())) {
                showInstalled(holder, totalB);
            } else {
                if (status == FileDownloadStatus.error
                    ||
                    status == FileDownloadStatus.warn) {
                    showError(holder, status);
                }
            }
        }
    }

    /**
     * 处理任务点击
     */
    public void handleTaskClick(Activity context, View view) {
        // The tag is the holder set in convert; a view without a tag is ignored.
        if (view.getTag() == null) {
            return;
        }
        TaskItemViewHolder downloadHolder = (TaskItemViewHolder) view.getTag();
        int position = TaskItemViewHolder.getPosition(downloadHolder);
        // The holder's stored layout position indexes mData, so mData must cover every position
        // counted by getItemCount.
        DownloadAppBen task = mData.get(position);
        TextView textView = (TextView) view;
        CharSequence text = textView.getText();
        // The action depends on the button's label text, so these strings must match the labels
        // the button actually shows.
        if (text.equals("暂停")) {
            FileDownloader.getImpl().pause(TaskItemViewHolder.getTaskId(downloadHolder));
        } else if (text.equals("继续") || text.equals("重新开始") || text.equals("等待中")) {
            // Restarting builds a new task from the item's URL and path, asks for at most 100
            // progress callbacks, and sets the shared listener, so its progress flows back through
            // the same row logic.
            BaseDownloadTask task_item = FileDownloader.getImpl().create(task.getUrl())
                .setPath(task.getPath())
                .setCallbackProgressTimes(100)
                .setListener(downloadListener);
            // The new task is registered and the holder is linked to it again before start(), so
            // the first callbacks can already find their row.
            TasksManager.getInstance().addTaskForViewHolder(task_item);
            TasksManager.getInstance().updateViewHolder(TaskItemViewHolder.getTaskId(downloadHolder), downloadHolder);
            task_item.start();//尝试重新启动
        } else if (text.equals("打开") || text.equals("安装")) {
            ApkInstaller.install(context, task.getPath(), task.getPackageName());
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from TasksManager rather than from mData, so the two must stay the
        // same size for handleTaskClick's lookup.
        return TasksManager.getInstance().getTaskCounts();
    }

    /**
     * Carries the task id and list position that checkCurrentHolder, convert and handleTaskClick
     * read through the static getters.
     */
    public static class TaskItemViewHolder extends AHBaseViewHolder {
        public int position;
        public int taskId;

        public TaskItemViewHolder(View view) {
            super(view);
        }

        public static int getTaskId(TaskItemViewHolder holder) {
            return holder.taskId;
        }

        public static int getPosition(TaskItemViewHolder holder) {
            return holder.position;
        }

        public void setTaskInfo(int taskId, int position, String packageName, String path) {
            this.taskId = taskId;
            this.position = position;
        }
    }
}
