/*
 * Checks build properties first and returns on the first match; only if none match does it look at
 * the network operator and the light sensor.
 */
package com.jf.commonlibs.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Emulator check: the build fields emulators carry, or an "Android" network operator together with no light sensor.
 */
public class AndroidIDUtil {
    public static boolean checkIsEmulator(Context context) {
        String fp = Build.FINGERPRINT, model = Build.MODEL, hw = Build.HARDWARE;
        // Any one match is enough, for example HARDWARE containing "ranchu" on its own. The BRAND
        // and DEVICE test is the only one that needs two fields to match together.
        if (fp.startsWith("generic") || fp.startsWith("unknown") || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || Build.PRODUCT.startsWith("sdk")
                || "google_sdk".equals(Build.PRODUCT) || hw.contains("goldfish") || hw.contains("ranchu") || hw.contains("vbox86")) {
            return true;
        }
        // Either manager may be null; the return expression handles both cases.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // This needs a TelephonyManager whose network operator name equals "android" (any case)
        // and also no light sensor. A missing SensorManager counts as no sensor, while a missing
        // TelephonyManager makes the result false.
        return tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName())
                && (sm == null || sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null);
    }
}
