package cn.fenvonor.uv.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's caches.
 */
public class DataCleanManager {

    /**
     * Size of the internal and external cache directories, such as "0.00KB" or "1.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // A missing external cache directory comes back null and counts as 0.
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double kb = size / 1024;
        // Below 1024 KB the size is shown in KB, otherwise in MB; 1,572,864 bytes gives "1.50MB".
        return kb < 1024 ? new DecimalFormat("0.00").format(kb) + "KB" : new DecimalFormat("0.00").format(kb / 1024) + "MB";
    }

    /**
     * Empties the internal and external cache directories and each of dirs.
     */
    public static void cleanApplicationData(Context context, String... dirs) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        for (String dir : dirs) {
            deleteContents(new File(dir));
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Files give their length; directories add up their children recursively.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            // Children go first so each directory is empty before its own delete. The directories
            // passed in are emptied but kept.
            deleteContents(child);
            child.delete();
        }
    }
}
