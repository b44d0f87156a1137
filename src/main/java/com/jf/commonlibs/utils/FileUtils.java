package com.jf.commonlibs.utils;

import java.io.File;

public class FileUtils {
    /** Deletes everything inside the directory and keeps the directory itself. */
    public static void deleteFileSaveDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteFileSaveDirectory(f.getPath());
            f.delete();
        }
    }
}
