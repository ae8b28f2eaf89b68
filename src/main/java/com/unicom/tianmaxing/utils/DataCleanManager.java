/*
 * Measures and empties the app's internal cache directory and, while external storage is mounted,
 * its external cache directory. getTotalCacheSize sums both trees with the recursive getFolderSize
 * and turns the byte count into a one-decimal string with a unit. clearAllCache walks the same two
 * directories with the recursive deleteDir, which removes their contents but keeps the top
 * directories.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 描述：应用缓存：内部缓存目录与外部存储上的缓存目录，统计大小与清除
 */
public class DataCleanManager {

    /**
     * @return 缓存总大小，如"0.0B"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted; getExternalCacheDir may still
        // return null, which getFolderSize counts as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除两个缓存目录里的全部文件与子目录（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Null counts as done; a directory has each child deleted depth-first, stops at the first
     * failure and is itself kept; a plain file is deleted and that result returned.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(dir, child);
                    if (!deleteDir(file)) {
                        return false;
                    }
                    // Files were already removed by the recursive call, so only emptied
                    // subdirectories still need their own delete here.
                    if (file.isDirectory() && !file.delete()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return dir.delete();
    }

    /**
     * listFiles returns null for a plain file or an unreadable directory, so a plain file counts
     * its own length and an unreadable directory counts 0.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 字节数换算成B、KB、MB、GB、TB，保留一位小数
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until below 1024 or at TB; for example, 1536000 bytes becomes 1500 KB,
        // then 1.46484375 MB, printed as "1.5MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Rounds half up to one decimal place, so 0 bytes gives "0.0B".
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
