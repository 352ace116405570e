/*
 * Reads the ad-free state from BFYMethod.isPaid. After a purchase page returns, it runs a callback
 * only when that state is now set.
 */
package app.shared.core.common.util;

import android.app.Activity;

import com.bafenyi.zh.bafenyilib.BFYMethod;

public class VipUtil {

    /** True once the ad-free purchase has been made. */
    public static boolean isAdFree() {
        return BFYMethod.isPaid();
    }

    /** After a VIP or welfare page: runs the callback, if any, when the user is now ad-free. */
    public static void handleVipResult(Activity activity, Runnable callback) {
        if (isAdFree() && callback != null) {
            callback.run();
        }
    }
}
