package com.bfy.adlibrary.impl;

/** Stand-in for the ad SDK's splash callback (stubs/, see BFYAdMethod). */
public interface SplashAdCallBack {
    void OnShow();

    void OnClick();

    void OnError(boolean requestTimeOut, String unid, int loadTime);

    void skipNextPager();
}
