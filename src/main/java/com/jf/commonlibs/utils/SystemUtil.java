/*
 * Supplies the device and build values sent with requests: the model and release from Build, the
 * app's versionCode, and a device id. getIMEI creates that id once as a random UUID, caches it in
 * a static field and stores it in a file under the app's files directory. As a result, later
 * calls, including after a restart, return the same id while the file remains.
 */
package com.jf.commonlibs.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jf.commonres.source.CommonArr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device and build facts sent with requests.
 */
public class SystemUtil {
    private static String deviceId;

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device id: the IMEI can't be read on current Android, so a random id kept in CommonArr.DEVICE_ID_FILE. */
    public static synchronized String getIMEI(Context context) {
        // The method is synchronized, so concurrent first calls cannot each create a different id.
        if (deviceId != null) return deviceId;
        File file = new File(context.getFilesDir(), CommonArr.DEVICE_ID_FILE);
        try {
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    byte[] bytes = new byte[(int) file.length()];
                    int n = in.read(bytes);
                    // read returns -1 for an empty file; Math.max turns that into a length of 0,
                    // so the id comes out empty and a new one is created below.
                    deviceId = new String(bytes, 0, Math.max(n, 0), StandardCharsets.UTF_8).trim();
                }
            }
            // A missing file, or one that holds only whitespace, leads to a new UUID being
            // written.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(deviceId.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // After an I/O error a fresh id is still returned and cached for this process, but it
            // may not be on disk, so the next launch can get a different id.
            if (deviceId == null || deviceId.isEmpty()) deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /** The manifest's versionCode as text ("216"). */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the caller gets "" instead of an exception.
            return "";
        }
    }
}
