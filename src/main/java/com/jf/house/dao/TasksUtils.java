/*
 * Styles a download button's text, text color and background to match a download status code. A
 * null TextView is ignored by both methods.
 */
package com.jf.house.dao;

import android.content.Context;
import android.widget.TextView;

import com.jf.house.R;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class TasksUtils {
    /**
     * Applies the same styling as the completed branch of changeTextColor.
     */
    public static void changeText2Open(Context context, TextView textView) {

        if (textView != null) {
            textView.setText(R.string.app_download_finish);
            textView.setTextColor(context.getResources().getColor(R.color.cons_yellow));
            textView.setBackgroundResource(R.drawable.corner_yellow_bg);
        }
    }

    public static void changeTextColor(Context context, TextView textView, int status) {
        if (textView != null) {
            // Progress, paused and completed each have their own styling; every other status falls
            // through to the final branch.
            if (status == FileDownloadStatus.progress) {
                textView.setText(R.string.app_download_finish_item);
                textView.setTextColor(context.getResources().getColor(R.color.download_text_finish));
                textView.setBackgroundResource(R.drawable.corner_blue_bg);
            } else if (status == FileDownloadStatus.paused) {
                textView.setText(R.string.app_download_pause_item);
                textView.setTextColor(context.getResources().getColor(R.color.color_00CB51));
                textView.setBackgroundResource(R.drawable.download_pause_bg);
            } else if (status == FileDownloadStatus.completed) {
                textView.setText(R.string.app_download_finish);
                textView.setTextColor(context.getResources().getColor(R.color.cons_yellow));
                textView.setBackgroundResource(R.drawable.corner_yellow_bg);
            } else {
                // Pending gets the wait text, error or warn get the error text, and any other
                // status gets the in-progress text. All of them share one color and one
                // background.
                textView.setText((status == FileDownloadStatus.pending) ? R.string.app_download_wait : (status == FileDownloadStatus.error || status == FileDownloadStatus.warn) ? R.string.app_download_error : R.string.app_download_ing);
                textView.setTextColor(context.getResources().getColor(R.color.download_text_ing));
                textView.setBackgroundResource(R.drawable.download_ing_bg);
            }
        }
    }
}
