package com.ixsara.besthouse.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folder for the settings screen.
 */
public class DataCleanManager {

    /**
     * Total size of the files under file, as text in KB, MB, GB or TB with two decimals (an empty
     * folder gives "0.00KB").
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /** Deletes everything inside the app's internal cache folder, keeping the folder itself. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable folder, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are deleted first, because File.delete fails on a non-empty folder.
                deleteContents(child);
            }
            // A failed delete is ignored, and the file stays.
            child.delete();
        }
    }

    private static String getFormatSize(double bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Sizes are shown in KB at least. 512 bytes gives 0.50KB, and 1,572,864 bytes gives 1536
        // KB, then 1.50MB.
        double size = bytes / 1024;
        int unit = 0;
        // The loop stops at TB, so anything larger shows as thousands of TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
