package com.bafenyi.zh.bafenyilib;

import android.app.Activity;

/**
 * Stand-in for the maker's config and billing SDK (stubs/): ads stay off until setShowAdState
 * turns them on, and billing answers unpaid; only a test's own setPaid makes it paid.
 */
public class BFYMethod {
    private static boolean showAdState;
    private static boolean paid;

    public static boolean isShowAdState() {
        return showAdState;
    }

    public static void setShowAdState(boolean state) {
        showAdState = state;
    }

    /** Whether the ad-free purchase has been made. */
    public static boolean isPaid() {
        return paid;
    }

    /** Asks for the ad-free purchase; no payment service answers, so nothing is charged. */
    public static boolean pay(Activity activity) {
        return paid;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
