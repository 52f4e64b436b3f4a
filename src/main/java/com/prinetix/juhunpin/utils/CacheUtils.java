package com.prinetix.juhunpin.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Measures and clears the app's cache folder.
 */
public class CacheUtils {

    public static String getTotalCacheSize(File dir) {
        return formatSize(getFolderSize(dir));
    }

    /** Bytes held by a file or by everything under a folder. */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** Deletes everything under the folder, keeping the folder. */
    public static void clearDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clearDir(child);
                child.delete();
            }
        }
    }

    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + units[unit];
    }
}
