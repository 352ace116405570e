/*
 * A lazily made singleton tied to the application returned by Utils.getApp, and rebuilt whenever
 * that application changes. It lists the internal cache folder and the optional external one, sums
 * their sizes once at construction, and formats byte counts for display.
 */
package gallery.safe.album.app.util;

import android.app.Application;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's cache folders and their size, measured when the manager is made and kept until
 * setCacheSize.
 */
public class CacheManager {
    private static CacheManager instance;
    private final Application app;
    private long cacheSize;

    private CacheManager(Application app) {
        this.app = app;
        for (String path : getCachePaths()) {
            // FileUtils.getLength gives a folder's total size in bytes. The sum is never refreshed
            // here, so callers store a new value with setCacheSize after cleaning.
            cacheSize += FileUtils.getLength(path);
        }
    }

    /**
     * synchronized keeps two threads from building separate instances at the same time.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null || instance.app != Utils.getApp()) {
            instance = new CacheManager(Utils.getApp());
        }
        return instance;
    }

    /** The internal cache folder, and the external one when there is one. */
    public List<String> getCachePaths() {
        List<String> paths = new ArrayList<>();
        paths.add(app.getCacheDir().getAbsolutePath());
        File externalCacheDir = app.getExternalCacheDir();
        if (externalCacheDir != null) {
            paths.add(externalCacheDir.getAbsolutePath());
        }
        return paths;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    /** 1536 gives "1.5KB": B, KB, MB or GB with one decimal. */
    public String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB. For example,
        // 3221225472 bytes gives 3.0GB, and 5 TB stays in GB as 5120.0GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal mark a dot whatever the device language.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
