package com.bfy.adlibrary.ttad;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.SplashAdCallBack;

/** Stand-in for the ad SDK's first splash network (stubs/): the splash ad ends at once. */
public class TTSplashAdUtil {
    public static void showSplashAd(Activity activity, String id, String otherId, FrameLayout container, TextView skipView, SplashAdCallBack callBack) {
        callBack.skipNextPager();
    }
}
