package com.bfy.adlibrary.unad;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.SplashAdCallBack;

/** Stand-in for the ad SDK's second splash network (stubs/): the splash ad ends at once. */
public class UnSplashAdUtil {
    public static void showSplashAd(Activity activity, String id, String otherId, FrameLayout container, TextView skipView, boolean isHalf, SplashAdCallBack callBack) {
        callBack.skipNextPager();
    }
}
