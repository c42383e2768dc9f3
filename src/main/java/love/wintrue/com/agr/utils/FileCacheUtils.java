/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. The total is shown in kilobytes below one megabyte and in megabytes otherwise, with
 * at most two decimals.
 */
package love.wintrue.com.agr.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存大小与清理
 */
public class FileCacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // The external cache directory can be null when external storage is unavailable, so it
        // counts as zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
            // Contents go first because File.delete fails on a non-empty directory. The two cache
            // roots themselves are kept.
            child.delete();
        }
    }

    static String formatSize(long bytes) {
        double mb = bytes / 1024d / 1024d;
        if (mb < 1) {
            // For example, 1536 bytes gives 1.5K, and toPlainString keeps a value like 300 from
            // printing as 3E+2.
            return new BigDecimal(bytes / 1024d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "K";
        }
        return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "M";
    }
}
