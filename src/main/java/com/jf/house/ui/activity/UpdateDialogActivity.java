/*
 * Shows an update dialog whose text comes from the "update_info" extra. A tap on the button
 * installs the new APK if it is already downloaded and otherwise starts the download.
 */
package com.jf.house.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.service.update.install.ApkInstaller;

import androidx.appcompat.app.AppCompatActivity;

import com.jf.commonlibs.http.UpdateInfoEntity;
import com.jf.house.R;
import com.jf.house.service.download.DownloadInfo;

public class UpdateDialogActivity extends AppCompatActivity {

    @BindView(R.id.jf_dialog_update_info)
    public TextView jfDialogUpdateInfo;
    @BindView(R.id.jf_dialog_update_btn)
    public TextView jfDialogUpdateBtn;

    public UpdateInfoEntity updateInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_upgrade);
        ButterKnife.bind(this);
        // The extra must be present: without it updateInfo is null and the next line throws.
        updateInfo = (UpdateInfoEntity) getIntent().getSerializableExtra("update_info");
        jfDialogUpdateInfo.setText(updateInfo.ver_msg);
        jfDialogUpdateBtn.setOnClickListener(v -> {
            startUpdate(updateInfo);
        });
    }

    public final void startUpdate(UpdateInfoEntity entity) {
        ApkInstaller installer = ApkInstaller.getInstance();
        DownloadInfo downloadInfo = installer.createDownloadInfo(entity);
        // entity.ver must parse as an int and is passed to isDownloaded together with the file
        // path; a non-numeric ver throws NumberFormatException.
        if (installer.isDownloaded(downloadInfo.filePath, Integer.parseInt(entity.ver), this)) {
            ApkInstaller.installApk(downloadInfo.filePath, this);
        } else {
            installer.startDownload(downloadInfo, this);
        }
    }
}
