package com.bfy.adlibrary.impl;

/** Stand-in for the ad SDK's reward video callback (stubs/, see BFYAdMethod). */
public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onGetReward(boolean verify, int amount, String name, int code, String message);

    void onCloseRewardVideo(boolean isReward);

    void onErrorRewardVideo(boolean shouldUploadBqt, String platform, int code, boolean isReward);
}
