/*
 * Static helpers for the photo screens. The main one moves a record's file between its public
 * location and the app's private secret folder, then rescans the public side in the media store.
 * The others give the weekday name of a time and the ad-free check from VipUtil.
 */
package gallery.safe.album.app.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import app.shared.core.common.util.VipUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import java.io.File;

public class CommonUtil {

    /**
     * Moves the photo's file into the app's private "secret" folder and points filePath there;
     * originalPath keeps where it was. With restore, the file goes back to originalPath.
     */
    public static void handleSecretPhoto(Context context, PhotoInfo photo, boolean restore) {
        File from = new File(photo.getFilePath());
        File to = restore ? new File(photo.getOriginalPath()) : new File(new File(context.getFilesDir(), "secret"), from.getName());
        // When the move fails, neither filePath nor the media store changes, so the record still
        // names the file where it lies.
        if (FileUtils.move(from, to)) {
            photo.setFilePath(to.getAbsolutePath());
            // The public-side path is the one scanned: the emptied source when hiding, the
            // restored target when restoring.
            refreshMediaStore(context, restore ? to : from);
        }
    }

    /** Asks the media scanner to scan the file again, so the gallery sees it added or removed. */
    public static void refreshMediaStore(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** The weekday of the time, such as "星期一". */
    public static String getWeek(long millis) {
        return TimeUtils.getChineseWeek(millis);
    }

    public static boolean shouldHideAd() {
        return VipUtil.isAdFree();
    }
}
