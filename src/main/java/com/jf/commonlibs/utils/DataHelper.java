/*
 * Every call opens the preferences by name through the given context, so any context of the app
 * reaches the same store. Object data bypasses the preferences and uses plain files.
 */
package com.jf.commonlibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Strings and ints in one SharedPreferences file (unset: null and -1); Serializable objects in a file per key under the
 * app's files dir (unset: null).
 */
public class DataHelper {
    private static final String SP_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        // apply changes the in-memory value at once and writes it to disk in the background.
        // putString with a null value removes the key.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key) {
        // -1 is both the unset default and a value that can be stored, so a stored -1 cannot be
        // told apart from a missing key.
        return sp(context).getInt(key, -1);
    }

    public static void removeSF(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    private static File deviceFile(Context context, String key) {
        // The key goes into the file name unchanged; for example, key "abc" maps to
        // files/device_abc.
        return new File(context.getFilesDir(), "device_" + key);
    }

    public static void saveDeviceData(Context context, String key, Object data) {
        // try-with-resources closes the stream even when writing fails, and an existing file is
        // overwritten. Failures, such as an object that is not Serializable, are only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(deviceFile(context, key)))) {
            out.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getDeviceData(Context context, String key) {
        File file = deviceFile(context, key);
        // A missing file returns null without an exception. A file that fails to read back, for
        // example because its class has changed since it was saved, also returns null.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
