/*
 * Binds each row of a download list to the state of a FileDownloader task and picks one display:
 * waiting, accelerating, paused, installed or finished, or failed and not started. The row count
 * and each row's task data come from the TasksManager singleton by layout position, while the icon
 * and name come from the bound item. Every bound task is switched to the adapter's shared
 * downloadListener. Each holder is registered with TasksManager under its task id and is also set
 * as the tag of tv_progress. Sizes and progress are shown in megabytes, found by dividing
 * TasksManager's so-far and total counters by 1048576 (1024 × 1024).
 */
package com.jf.house.ui.adapter.down;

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
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

import timber.log.Timber;

public class AHDownloadManagerAdapter extends BaseQuickAdapter<DownloadAppBen, AHDownloadManagerAdapter.TaskItemViewHolder> {



    /**
     * View holder that records which download task it currently shows, so TasksManager can map
     * that task id back to the row.
     */
    public static class TaskItemViewHolder extends AHBaseViewHolder {
        public TaskItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Holds the task id passed to setTaskId, not the row index.
         */
        public int taskId;

        public static int getTaskId(TaskItemViewHolder holder) {
            return holder.taskId;
        }

        public void setTaskId(int taskId, int position) {
            this.taskId = taskId;
        }
    }


    /**
     * Assigned from outside the adapter; convert passes whatever this holds at bind time to
     * replaceListener.
     */
    public FileDownloadListener downloadListener;

    /**
     * Passes 0 as the layout id to BaseQuickAdapter; being protected, it can only be called from
     * subclasses or this package.
     */
    protected AHDownloadManagerAdapter() {
        super(0);

    }

    /**
     * 初始化各项
     */
    @Override
    public void convert(final TaskItemViewHolder holder, DownloadAppBen item) {
        //刷新状态，避免错乱
        if (item.getListener() == null || item.getListener() != downloadListener) {
            // Runs when the item's listener is missing or is a different object, so the task with
            // this id reports to the one shared listener even after its row is recycled.
            FileDownloader.getImpl().replaceListener(item.getId(), downloadListener);
        }
        //获取到当前索引的数据
        final DownloadAppBen task = TasksManager.getInstance().get(holder.getLayoutPosition());
        holder.setTaskId(task.getId(), holder.getLayoutPosition());//记录任务id
        // Putting the holder on the clickable tv_progress lets code that only has the clicked view
        // reach the holder and its task id.
        holder.setTag(R.id.tv_progress, holder);//record the view holder
        // Registers this holder under its task id; the id is set two lines above, so these calls
        // must stay in this order.
        TasksManager.getInstance().updateViewHolder(TaskItemViewHolder.getTaskId(holder), holder);
        // Re-enabled on every bind because the not-ready branch below disables it and holders are
        // recycled.
        holder.setEnabled(R.id.tv_progress, true);
        holder.addOnClickListener(R.id.tv_progress);
        //下载图标
        Glide.with(mContext).load(item.getIconUrl()).fitCenter().into((ImageView) holder.getView(R.id.iv_icon));
        //名字
        holder.setText(R.id.tv_app_title, item.getName());
        //初始化状态
        if (TasksManager.getInstance().isReady()) {
            final int status = TasksManager.getInstance().getStatus(task.getId(), task.getSavePath());

            Timber.i("初始化状态 = "+status);

            // Integer division truncates to whole megabytes: a counter of 3,000,000 gives 2.
            long sofar = TasksManager.getInstance().getSoFar(task.getId())/1048576;
            double total =TasksManager.getInstance().getTotal(task.getId())/1048576 != 0 ? TasksManager.getInstance().getTotal(task.getId())/1048576 :task.getSize();//如果为0显示默认文件的大小
            // Pending, started and connected all show as waiting, using the so-far and total just
            // computed.
            if (status == FileDownloadStatus.pending
                    || status == FileDownloadStatus.started
                    || status == FileDownloadStatus.connected) {
                //等待中的任务
                showWaiting(holder,sofar,total);
            } else if (!new File(task.getFilePath()).exists()//不存在文件
                    && !new File(FileDownloadUtils.getTempPath(task.getFilePath())).exists()//不存在临时文件
                    || status == FileDownloadStatus.INVALID_STATUS) {//状态值是非法的
                // not exist file
                if (CommonUtil.isInstall(mContext,task.getPackageName())){
                    if (total ==0){
                        showInstalled(holder,task.getSize());//默认安装文件的大小
                    }else {
                        showInstalled(holder,total);//默认安装文件的大小
                    }
                    Timber.i("已经安装 = "+task.getPackageName());
                }else {
                    showStatus(holder,status,0,0);
                    Timber.i("本地文件不存在");
                }
            }else {
                // A file or temp file exists and the status is valid: completed shows the
                // installed display, progress and paused show their bars, and any other status
                // such as error or warn goes to showStatus with the real counts.
                if (status == FileDownloadStatus.completed) {
                    // already downloaded
                    if (total ==0){
                        showInstalled(holder,task.getSize());//默认安装文件的大小
                    }else {
                        showInstalled(holder,total);//默认安装文件的大小
                    }
                }  else if (status == FileDownloadStatus.progress) {
                    // progress
                    //这里是正在进行中的进度条
                    showAccelerating(holder,sofar,total);
                } else if (status == FileDownloadStatus.paused) {
                    //已暂停
                    showPaused(holder,sofar,total);
                } else {
                    //其他状态
                    showStatus(holder,status,sofar,total);
                    Timber.i("来自==========其他--");
                }
            }
        } else {
            // Before TasksManager is ready, no status is read: the row shows waiting with the
            // divided counters and no task-size fallback, and the button stays disabled until a
            // later bind finds the manager ready.
            showWaiting(holder,TasksManager.getInstance().getSoFar(task.getId())/1048576,TasksManager.getInstance().getTotal(task.getId())/1048576);
            //暂时禁止点击
            holder.setEnabled(R.id.tv_progress, false);
        }
    }

    /**
     * 等待下载状态
     */
    public void showWaiting(AHBaseViewHolder holder, long sofar, double total){
        holder.setText(R.id.des,"等待下载");
        holder.setText(R.id.size,"等待获取");
        holder.setGone(R.id.size,true);
        holder.setGone(R.id.tp,true);
        TasksUtils.changeTextColor(mContext,holder.<TextView>getView(R.id.tv_progress), FileDownloadStatus.pending);
        // Percentage = (float)sofar / (float)total × 100, cast to int, so 30 of 120 gives 25 and
        // 119 of 120 gives 99.
        holder.setProgress(R.id.tp, (int) ((float)sofar/(float)total*100),  100);
    }

    /**
     * 高速下载中
     */
    public void showAccelerating(AHBaseViewHolder holder, long sofar,double total){
        holder.setText(R.id.des,"高速引擎加速中");
        // Joins a whole-megabyte so-far value with a double total, so 30 and 120.0 give
        // "30M/120.0M".
        holder.setText(R.id.size,sofar+"M/"+total+"M");
        holder.setGone(R.id.size,true);
        holder.setGone(R.id.tp,true);
        TasksUtils.changeTextColor(mContext,holder.<TextView>getView(R.id.tv_progress), FileDownloadStatus.progress);
        holder.setProgress(R.id.tp, (int) ((float)sofar/(float)total*100),  100);
    }

    /**
     * 暂停中
     */
    public void showPaused(AHBaseViewHolder holder, long sofar,double total){
        // Same as showAccelerating apart from the label and the paused colour.
        holder.setText(R.id.des,"已暂停");
        holder.setText(R.id.size,sofar+"M/"+total+"M");
        holder.setGone(R.id.size,true);
        holder.setGone(R.id.tp,true);
        TasksUtils.changeTextColor(mContext,holder.<TextView>getView(R.id.tv_progress), FileDownloadStatus.paused);
        holder.setProgress(R.id.tp, (int) ((float)sofar/(float)total*100),  100);
    }

    /**
     * 等待下载或下载失败
     */
    public void showStatus(AHBaseViewHolder holder,int status,long sofar,double total){
        Timber.i("当前状态status = "+status);
        Timber.i("当前状态 sofar= "+sofar);
        Timber.i("当前状态 total= "+total);
        // Progress and size are shown only when both values are positive; otherwise the bar is
        // hidden and reset to 0 and the size shows the placeholder, which covers the 0, 0 call
        // from convert.
        if (sofar > 0 && total > 0) {
            holder.setProgress(R.id.tp, (int) ((float)sofar/(float)total*100),  100);
            holder.setText(R.id.size,sofar+"M/"+total+"M");
            holder.setGone(R.id.size,true);
            holder.setGone(R.id.tp,true);
        }else {
            holder.setGone(R.id.size,true);
            holder.setGone(R.id.tp,false);
            holder.setProgress(R.id.tp, 0,  100);
            holder.setText(R.id.size,"等待获取");
        }
        // Only error and warn count as failed; every other status gets the waiting label, and
        // either way the button reads "重新开始".
        if (status == FileDownloadStatus.error || status == FileDownloadStatus.warn) {
            // failed
            holder.setText(R.id.des,"下载失败");
        } else {
            // not start
            holder.setText(R.id.des,"等待下载");
        }
        holder.setText(R.id.tv_progress,"重新开始");
    }

    /**
     * 已安装
     */
    public void showInstalled(AHBaseViewHolder holder,double total){
        // The size goes into the des label, so 45.0 shows "45.0M"; the size text and bar are
        // hidden and the button takes the completed colour.
        holder.setText(R.id.des,total+"M");
        holder.setGone(R.id.size,false);
        holder.setGone(R.id.tp,false);
        TasksUtils.changeTextColor(mContext,holder.<TextView>getView(R.id.tv_progress), FileDownloadStatus.completed);
    }

    @Override
    public int getItemCount() {
        // The row count comes from TasksManager rather than the adapter's own data list, which
        // keeps rows in step with the task list that convert reads by position.
        return TasksManager.getInstance().getTaskCounts();
    }
}
