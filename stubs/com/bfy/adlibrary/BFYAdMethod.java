package com.bfy.adlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

/**
 * Stand-in for the maker's ad SDK (stubs/): no ad network is reached. The SDK counts as set up
 * while ads are on; a reward video reports shown, then closed with its reward; a banner or insert
 * ad is a plain placeholder view in its frame.
 */
public class BFYAdMethod {

    public static boolean isNotInitAd() {
        return !BFYMethod.isShowAdState();
    }

    public static void showRewardVideoAd(Activity activity, boolean isVertical, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        callBack.onShowRewardVideo();
        callBack.onGetReward(true, 1, "", 0, "");
        callBack.onCloseRewardVideo(true);
    }

    public static void showBannerAd(Activity activity, FrameLayout frame) {
        showPlaceholder(frame, "横幅广告");
    }

    public static void showInsertAd(Activity activity, FrameLayout frame) {
        showPlaceholder(frame, "插屏广告");
    }

    private static void showPlaceholder(FrameLayout frame, String text) {
        TextView ad = new TextView(frame.getContext());
        ad.setText(text);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        frame.removeAllViews();
        frame.addView(ad, new FrameLayout.LayoutParams(-1, 120));
    }
}
