/*
 * Measures and empties the app's internal and external cache folders. The size is a recursive sum
 * of file lengths. Cleaning deletes the contents but keeps the cache folders themselves. A null or
 * missing folder counts as zero bytes and is skipped when cleaning.
 */
package com.vallafen.lawyer.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存的大小统计与清理（应用内部缓存和外部缓存目录）
 */
public class DataCleanManager {

    /**
     * 内部与外部缓存的总大小，如 "0KB"、"1.25MB"
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // treats that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除本应用内部缓存 (/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清除外部缓存 (/sdcard/Android/data/包名/cache)
     */
    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when a folder cannot be read, and such a folder adds nothing.
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children are emptied first because File.delete cannot remove a non-empty folder.
            // Failed deletions are ignored.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    /**
     * Steps are 1024, rounded half-up to two decimals. For example, 1310720 bytes is 1280 KB,
     * which is 1.25 MB, so the result is "1.25MB". Anything under 1024 bytes gives "0KB".
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return "0KB";
        double mb = kb / 1024;
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
