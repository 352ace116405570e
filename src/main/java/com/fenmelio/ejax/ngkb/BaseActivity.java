/*
 * Base for every activity. It optionally makes the status bar transparent and offers ad helpers
 * gated by both the ad switch and the ad-free purchase. It also offers the Realm configurations
 * the pages open.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.common.util.RealmConfigManager;
import app.shared.core.common.util.VipUtil;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.BarUtils;

import io.realm.RealmConfiguration;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Sets getLayoutId()'s layout inside a swipe-back frame, binds its views, then calls initView and
 * initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses return false from isImmersive to keep the normal status bar.
        if (isImmersive()) {
            BarUtils.transparentStatusBar(this);
        }
        swipeBackLayout = new SwipeBackLayout(this);
        // The layout is inflated into the swipe-back frame and attached to it, and then the frame
        // becomes the content. ButterKnife.bind finds views through the activity, so it must come
        // after setContentView.
        getLayoutInflater().inflate(getLayoutId(), swipeBackLayout);
        setContentView(swipeBackLayout);
        ButterKnife.bind(this);
        // initView always runs before initData, and both run after binding, so bound fields are
        // set in each.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /** True: the page draws under a transparent status bar. */
    public boolean isImmersive() {
        return true;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void showInsertAd(FrameLayout frame) {
        // An ad is shown only when the ad switch is on and the ad-free purchase has not been made.
        // Otherwise the frame is left as it is.
        if (BFYMethod.isShowAdState() && !VipUtil.isAdFree()) {
            BFYAdMethod.showInsertAd(this, frame);
        }
    }

    public void showBannerAd(FrameLayout frame) {
        if (BFYMethod.isShowAdState() && !VipUtil.isAdFree()) {
            BFYAdMethod.showBannerAd(this, frame);
        }
    }

    public RealmConfiguration getGeneralRealmConfig() {
        // Unlike the album and photo configurations, general.realm and date.realm get a new
        // configuration object on every call.
        return new RealmConfiguration.Builder().name("general.realm").build();
    }

    public RealmConfiguration getAlbumRealmConfig() {
        // Shared through RealmConfigManager, so MainActivity and the album adapter work on the
        // same album.realm configuration.
        return RealmConfigManager.getInstance().getAlbumConfig();
    }

    public RealmConfiguration getDateRealmConfig() {
        return new RealmConfiguration.Builder().name("date.realm").build();
    }

    public RealmConfiguration getPhotoRealmConfig() {
        // Photo and video records both live in media.realm.
        return RealmConfigManager.getInstance().getMediaConfig();
    }
}
