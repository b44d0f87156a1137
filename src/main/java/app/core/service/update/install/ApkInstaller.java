package app.core.service.update.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.jf.commonlibs.http.UpdateInfoEntity;
import com.jf.commonlibs.utils.CommonUtil;
import com.jf.house.service.download.DownloadInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

import timber.log.Timber;

/**
 * Downloads the app's update apk with FileDownloader and hands apks to the platform installer. On Android 7+ the file
 * is shared through the FileProvider "<package>.fileprovider".
 */
public class ApkInstaller {
    private static final ApkInstaller INSTANCE = new ApkInstaller();

    public static ApkInstaller getInstance() {
        return INSTANCE;
    }

    /** The update apk of this version, saved as update_<ver>.apk in FileDownloader's save directory. */
    public DownloadInfo createDownloadInfo(UpdateInfoEntity info) {
        return new DownloadInfo(info.url, FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "update_" + info.ver + ".apk");
    }

    /** Whether the file is a readable apk of at least this version code. */
    public boolean isDownloaded(String path, int ver, Context context) {
        if (path == null || !new File(path).isFile()) return false;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null && info.versionCode >= ver;
    }

    /** Downloads the apk and opens the installer when it is complete. */
    public void startDownload(DownloadInfo info, Context context) {
        Context app = context.getApplicationContext();
        FileDownloader.getImpl().create(info.url).setPath(info.filePath).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                installApk(task.getTargetFilePath(), app);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Timber.e(e, "update download failed: %s", info.url);
            }
        }).start();
    }

    public void download(DownloadInfo info, Context context) {
        startDownload(info, context);
    }

    public static void installApk(String path, Context context) {
        File file = new File(path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void install(String path, Context context) {
        installApk(path, context);
    }

    /** Opens the app when it is installed already, otherwise installs the downloaded apk. */
    public static void install(Context context, String path, String packageName) {
        if (CommonUtil.isInstall(context, packageName)) {
            CommonUtil.openOtherApk(context, packageName);
        } else {
            installApk(path, context);
        }
    }

    /** The package name inside an apk file, or null when it can't be read. */
    public static String getApkPackageName(String path, Context context) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }
}
