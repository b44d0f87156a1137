/*
 * Opens a permission screen for this app. It first tries a manufacturer-specific intent chosen
 * from Build.MANUFACTURER, and falls back to the system app-details page when no brand matches or
 * that start fails. start returns false instead of throwing, which is what lets the fallback run.
 */
package com.jf.commonlibs.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class RomUtil {
    /** Opens this app's permission page: the ROM's own on MIUI, Meizu and Huawei, else the system app details page. */
    public static void toPermissionSetting(Context context) {
        String pkg = context.getPackageName();
        // The manufacturer name is lowercased so the contains checks ignore case.
        String brand = Build.MANUFACTURER.toLowerCase();
        Intent rom = null;
        if (brand.contains("xiaomi")) {
            rom = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", pkg);
        } else if (brand.contains("meizu")) {
            rom = new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", pkg);
        } else if (brand.contains("huawei")) {
            rom = new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        }
        if (rom != null && start(context, rom)) return;
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null)));
    }

    private static boolean start(Context context, Intent intent) {
        // A context that is not an activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
