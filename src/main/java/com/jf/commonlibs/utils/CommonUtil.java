package com.jf.commonlibs.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class CommonUtil {
    public static boolean isInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when both urls name the same host; the web screens' bridges answer only pages of the host that the app opened. */
    public static boolean isSameHost(String url, String other) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && other != null && host.equals(Uri.parse(other).getHost());
    }

    /** Starts the launcher activity of an installed app; does nothing if it has none. */
    public static void openOtherApk(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void CopyUrlToClip(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** An SMS code: 4 to 6 digits. */
    public static boolean checkVerifiCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }
}
