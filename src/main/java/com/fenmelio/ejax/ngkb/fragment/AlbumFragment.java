/*
 * Runs the album tab: initView opens two Realm databases, seeds three default albums on first run,
 * and hands the newest-first album results to the list adapter, while onDestroyView closes both
 * databases and stops listening for EventBus events. Clicks open feature screens unless that
 * screen is already the top activity. Clearing space and entering the secret space can be gated by
 * an ad: showAdTipDialog stores the follow-up action in adScene, shows a tip dialog, and
 * adTipTimer starts a reward video two seconds later. The video's close callback runs the stored
 * action only if rewardShown was set when it showed; skipping returns through onActivityResult.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.common.base.BaseFragment;
import gallery.safe.album.app.util.CacheManager;
import app.shared.core.common.util.RealmConfigManager;
import app.shared.core.common.util.VipUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.AdProgressActivity;
import com.fenmelio.ejax.ngkb.DetectActivity;
import com.fenmelio.ejax.ngkb.MainActivity;
import com.fenmelio.ejax.ngkb.MapViewActivity;
import com.fenmelio.ejax.ngkb.PasswordActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.SecretSpaceActivity;
import com.fenmelio.ejax.ngkb.TimeAlbumActivity;
import com.fenmelio.ejax.ngkb.VideoAlbumActivity;
import com.fenmelio.ejax.ngkb.WelfareActivity;
import com.fenmelio.ejax.ngkb.adapter.PersonalAlbumAdapter;
import com.fenmelio.ejax.ngkb.bean.CleanCacheEvent;
import com.fenmelio.ejax.ngkb.bean.CloseSecretEvent;
import com.fenmelio.ejax.ngkb.bean.PasswordEvent;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.TaskEvent;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 相册页面 Fragment
 */
public class AlbumFragment extends BaseFragment {

    // 看广告提示弹框
    public AnyLayer adTipLayer;

    /**
     * Album database, opened in initView and closed in onDestroyView; loadAlbums and
     * createAutoAlbum read and write through it, so they need initView to have run first.
     */
    public Realm realm;
    /**
     * Opened and closed together with realm; in this class it is only handed to the album adapter.
     */
    public Realm mediaRealm;

    /*
     * 看广告提示弹框的定时器
     * 2 秒后关闭弹框并展示激励视频
     */
    public CountDownTimer adTipTimer = new CountDownTimer(2000, 500) {
        // Ticks every 500 ms are ignored; only the end of the 2000 ms countdown matters.
        @Override
        public void onTick(long l) {
        }

        // Reached only if the countdown was not cancelled first, which the skip button and onStop
        // both do.
        @Override
        public void onFinish() {
            // Dismissing only while it is showing leaves a dialog that was already closed alone.
            if (adTipLayer.isShow())
                // 隐藏看广告提示弹框
                adTipLayer.dismiss();
            // The video starts whether or not the dialog was still showing.
            showRewardVideoAd();
        }
    };

    // 标记广告是否展示出来
    public boolean rewardShown;
    // 看完广告后的操作 0，清理缓存; 1，进入秘密空间
    public int adScene;

    /**
     * Its visibility follows the hide_secret_space preference, checked in onResume and again on
     * CloseSecretEvent.
     */
    @BindView(R.id.tvSecretSpace)
    public ImageView tvSecretSpace;

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;

    /**
     * Shows the formatted cache size at start, and a fixed string after a successful
     * CleanCacheEvent.
     */
    @BindView(R.id.tvClearRubbish)
    public TextView tvRubbish;

    /**
     * Set in loadAlbums; onResume calls notifyDataSetChanged on it, so initView must have loaded
     * the albums before the fragment resumes.
     */
    public PersonalAlbumAdapter albumAdapter;

    // 标记是否清理过垃圾
    public boolean rubbishCleaned;

    @BindView(R.id.tvAddMoreAlbum)
    public TextView tvAddMoreAlbum;

    @BindView(R.id.icReceiveIntegral)
    public ImageView icReceiveIntegral;

    /**
     * Hidden together with ivDismiss when ivDismiss is clicked; this class never shows them again.
     */
    @BindView(R.id.ivDetect)
    public ImageView ivDetect;

    @BindView(R.id.ivDismiss)
    public ImageView ivDismiss;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    /**
     * The databases are opened before loadAlbums, which queries realm and passes mediaRealm to the
     * adapter.
     */
    @Override
    public void initView(Bundle bundle) {

        // Registration lets the four subscribers below receive events; onDestroyView undoes it.
        EventBus.getDefault().register(this);

        // 获取 `realm` 实例
        realm = Realm.getInstance(RealmConfigManager.getInstance().getAlbumConfig());
        mediaRealm = Realm.getInstance(RealmConfigManager.getInstance().getMediaConfig());

        // 计算文件缓存的大小
        CacheManager instance = CacheManager.getInstance();
        // The size is measured only here; afterwards the label changes only through
        // CleanCacheEvent.
        long cacheSize = instance.getCacheSize();
        // 格式化文件大小，并显示出来
        tvRubbish.setText(String.format(
                getString(R.string.cache_clean_size),
                instance.formatSize(cacheSize)));

        loadAlbums();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped before the request code is checked, so a
        // cancelled password or VIP screen does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The codes match those this class starts screens with: 18 from openPasswordScreen, 256
        // from the points click, and 32 or 33 passed to MainActivity.openVipPage by the skip
        // button.
        switch (requestCode) {
            // 从密码界面返回
            case 18:
                // After the password screen, the secret space goes through the ad tip only when
                // the user is not ad-free and ads are enabled; otherwise it opens at once.
                if (!VipUtil.isAdFree() && BFYMethod.isShowAdState()) {
                    showAdTipDialog(1);
                } else {
                    startActivity(new Intent(requireContext(), SecretSpaceActivity.class));
                }
                break;
            // 从积分界面返回
            case 256:
                // Passed to VipUtil with no follow-up action.
                VipUtil.handleVipResult(requireActivity(), null);
                break;
            // 跳过广告后清理缓存
            case 32:
                // The cache-clean launch is handed to VipUtil.handleVipResult as its follow-up
                // callback.
                VipUtil.handleVipResult(requireActivity(),
                        () -> AdProgressActivity.launchSimple(requireContext(), 7));
                break;
            // 跳过广告后进入秘密空间
            case 33:
                // Unlike 32, this opens the secret space directly without going through VipUtil.
                startActivity(new Intent(requireContext(), SecretSpaceActivity.class));
                break;
        }
    }

    /**
     * 加载默认相册和自定义相册
     */
    public final void loadAlbums(){

        // 取出是否已经自动创建了系统默认相册的参数
        boolean hasAutoCreate = SPUtils.getInstance().getBoolean(
                "hasAutoCreate",
                false);
        // 查询所有已经创建的相册记录
        RealmQuery<PersonalAlbum> query = realm.where(PersonalAlbum.class);
        // Sorted by createTime, newest first, so among the three seeded albums the last one
        // created is listed first unless their timestamps tie.
        query.sort("createTime", Sort.DESCENDING);
        // This same results object goes to the adapter after the seeding below, with no new query.
        RealmResults<PersonalAlbum> result = query.findAll();

        // 如果没有自定义相册，而且没有自动创建过系统默认相册
        // 则自动创建相册
        if (result.isEmpty() && !hasAutoCreate) {
            // 自动创建相册
            SPUtils.getInstance().put(
                    "hasAutoCreate",
                    true);
            // Seeding runs only when there are no albums and the flag is unset; the flag is stored
            // before the inserts, so deleting every album later does not recreate the defaults.
            createAutoAlbum("旅行的意义", 3);
            createAutoAlbum("记录生活瞬间", 2);
            createAutoAlbum("周末的小确幸", 1);
        }

        // The adapter keeps using both databases, so they must stay open until onDestroyView
        // closes them.
        albumAdapter = new PersonalAlbumAdapter(result, mediaRealm);
        rvContent.setAdapter(albumAdapter);

    }

    /**
     * 创建自动创建的相册
     * @param albumName : String 相册名称
     * @param autoCreateType : Int 自动创建的相册类型
     */
    public final void createAutoAlbum(String albumName, int autoCreateType) {
        // Each call opens and commits its own write transaction, so it must not be called while
        // realm is already in one.
        realm.beginTransaction();
        PersonalAlbum personalAlbum = realm.createObject(
                PersonalAlbum.class);
        personalAlbum.setAlbumName(albumName);
        personalAlbum.setAutoCreate(true);
        // This timestamp is the sort key used by loadAlbums.
        personalAlbum.setCreateTime(System.currentTimeMillis());
        personalAlbum.setAutoCreateAlbum(autoCreateType);
        realm.commitTransaction();
    }

    /**
     * 跳转密码界面
     */
    public void openPasswordScreen() {
        // 取出之前设置过的密码
        String password = SPUtils.getInstance().getString(
                "number_secret_panel",
                "");
        // 在跳转页面的时候将用户是否已经设置过密码的布尔值传给 `PasswordActivity`
        Intent intent = new Intent(requireContext(), PasswordActivity.class);
        // isUnlock is true only when a non-empty password is stored under number_secret_panel; a
        // missing key falls back to the empty string and gives false.
        intent.putExtra("isUnlock", !TextUtils.isEmpty(password));
        // Request code 18 brings an OK result back to onActivityResult.
        startActivityForResult(intent, 18);
    }

    /**
     * AlbumFragment_ViewBinding wires each listed id to this method with a debouncing listener.
     */
    @OnClick({
            R.id.tvSecretSpace,
            R.id.tvTimeAlbum,
            R.id.icReceiveIntegral,
            R.id.flClearRubbish,
            R.id.tvMapPug,
            R.id.tvVideoAlbum,
            R.id.ivDetect,
            R.id.ivDismiss,
            R.id.tvAddMoreAlbum})
    public void onClick(View view) {
        // Most branches call trackEvent with an id, then return early if the target screen is
        // already the top activity, so repeated taps do not stack copies of it.
        switch (view.getId()) {
            // 秘密空间，跳转到密码界面
            case R.id.tvSecretSpace:
                trackEvent("002_1.0.0_function1");
                if (ActivityUtils.getTopActivity() instanceof PasswordActivity)
                    return;
                openPasswordScreen();
                break;
            // 显示地图界面
            case R.id.tvMapPug:
                trackEvent("004_1.0.0_function3");
                if (ActivityUtils.getTopActivity() instanceof MapViewActivity)
                    return;
                startActivity(new Intent(requireActivity(), MapViewActivity.class));
                break;
            // 时光相册
            case R.id.tvTimeAlbum:
                trackEvent("003_1.0.0_function2");
                if (ActivityUtils.getTopActivity() instanceof TimeAlbumActivity)
                    return;
                startActivity(new Intent(requireActivity(), TimeAlbumActivity.class));
                break;
            // 视频相册
            case R.id.tvVideoAlbum:
                trackEvent("005_1.0.0_function4");
                if (ActivityUtils.getTopActivity() instanceof VideoAlbumActivity)
                    return;
                startActivity(new Intent(requireActivity(), VideoAlbumActivity.class));
                break;
            // 清理手机空间
            case R.id.flClearRubbish:
                // The id depends on whether a successful CleanCacheEvent has arrived in this
                // fragment instance.
                String event = rubbishCleaned ? "009_1.0.0_function8" : "008_1.0.0_function7";
                trackEvent(event);

                // Ad-free users and the no-ad state both launch the cleaner directly; only the
                // remaining case shows the tip dialog with scene 0.
                if (VipUtil.isAdFree()) { // 不用展示广告
                    AdProgressActivity.launchSimple(requireContext(), 7);
                } else { // 展示广告
                    // 展示激励视频的弹框
                    if (BFYMethod.isShowAdState()) {
                        showAdTipDialog(0);
                    } else { // 如果没有广告，则可以直接清理手机空间
                        AdProgressActivity.launchSimple(requireContext(), 7);
                    }
                }
                break;
            // 积分
            case R.id.icReceiveIntegral:
                trackEvent("043_1.0.0_function33");
                if (ActivityUtils.getTopActivity() instanceof WelfareActivity)
                    return;
                // Request 256 brings the result back to onActivityResult, which hands it to
                // VipUtil.
                startActivityForResult(
                        new Intent(requireContext(), WelfareActivity.class), 256);
                break;
            case R.id.ivDetect:
                trackEvent("035_1.0.0_function25");
                if (ActivityUtils.getTopActivity() instanceof DetectActivity)
                    return;
                startActivity(new Intent(requireContext(), DetectActivity.class));
                break;
            case R.id.ivDismiss:
                // Both views stay hidden only for the life of this view; the choice is not saved.
                ivDetect.setVisibility(View.GONE);
                ivDismiss.setVisibility(View.GONE);
                break;
            case R.id.tvAddMoreAlbum:
                // 由 `MainActivity` 创建新相册
                ((MainActivity) requireActivity()).createAlbum();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so events no longer reach a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
        // Both databases close here; initView reopens them if the view is created again.
        realm.close();
        mediaRealm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CleanCacheEvent cacheEvent) {
        // A false isCleaned leaves both the flag and the label unchanged.
        if (cacheEvent.isCleaned) {
            // 清理缓存成功
            // 标记已经清理过垃圾了
            rubbishCleaned = true;
            tvRubbish.setText(R.string.clean_rubbish);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list each time the fragment resumes, for example after coming back from
        // another screen.
        albumAdapter.notifyDataSetChanged();

        // 根据设置决定是否隐藏秘密空间入口
        boolean isCloseSecretSpace = SPUtils.getInstance().getBoolean(
                "hide_secret_space",
                false);
        tvSecretSpace.setVisibility(isCloseSecretSpace ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 取消定时器
        adTipTimer.cancel();
        // 关闭弹框
        if (adTipLayer != null && adTipLayer.isShow())
            adTipLayer.dismiss();
    }

    /**
     * 直接显示激励视频
     */
    public final void showRewardVideoAd() {
        ((MainActivity) requireActivity()).showLoading(getString(R.string.loading_2), true);
        // Ad settings come from the adJson config key, or an empty string when the key is absent.
        String other = BFYConfig.getOtherParamsForKey("adJson", "");

        // The loading indicator shown above is hidden 300 ms after each callback except
        // onGetReward.
        BFYAdMethod.showRewardVideoAd(
                requireActivity(),
                false,
                BFYConfig.getAdServer(),
                other, new RewardVideoAdCallBack() {
                    // Setting this flag is what allows onCloseRewardVideo to run the action stored
                    // in adScene.
                    @Override
                    public void onShowRewardVideo() {
                        // 广告展示出来后，就移除掉加载的弹框
                        new Handler()
                                .postDelayed(() -> ((MainActivity) requireActivity()).hideLoading(), 300);
                        // 标记广告展示出来了
                        rewardShown = true;
                    }

                    // The reward details are ignored; the follow-up depends only on rewardShown
                    // when the video closes.
                    @Override
                    public void onGetReward(boolean verify, int amount, String name, int code, String message) {
                    }

                    // If the video never showed, only a toast appears and the stored action is
                    // skipped; otherwise the flag is reset before continuing, so the next video
                    // starts from false.
                    @Override
                    public void onCloseRewardVideo(boolean isReward) {
                        // 广告关闭后的处理
                        new Handler()
                                .postDelayed(() -> ((MainActivity) requireActivity()).hideLoading(), 300);
                        // 如果广告没有展示出来
                        if (!rewardShown) {
                            // 提示展示失败
                            ToastUtils.showShort(R.string.toast_ad_error);
                            return;
                        }
                        // 重置广告是否展示了False
                        rewardShown = false;
                        // 接着之前的操作
                        switch (adScene) {
                            // 清理缓存
                            case 0:
                                AdProgressActivity.launchSimple(requireContext(), 7);
                                break;
                            // 进入秘密空间
                            case 1:
                                startActivity(new Intent(requireContext(),
                                        SecretSpaceActivity.class));
                                break;
                        }
                    }

                    // An error never runs the adScene action; the error code is reported only when
                    // shouldUploadBqt is true.
                    @Override
                    public void onErrorRewardVideo(boolean shouldUploadBqt,
                                                   String platform, int code, boolean isReward) {
                        new Handler().postDelayed(() ->
                                ((MainActivity) requireActivity()).hideLoading(), 300);

                        // 如果不需要上报激励视频广告的错误代码
                        // 则直接跳过
                        if (!shouldUploadBqt) return;
                        Map<String, Object> map = new HashMap<>();

                        // The value tt selects one map key and any other platform selects the
                        // other; the numeric code is sent as a string.
                        String adName = platform.equals("tt") ? "chuanshanjia" : "youlianghui";
                        map.put(adName, String.valueOf(code));

                        // 上报激励视频广告的错误代码
                        MobclickAgent.onEventObject(requireContext(),
                                "001_ad_error", map);
                    }
                });
    }

    /**
     * 显示看激励视频前的提示弹框
     * @param i 看完广告后的操作
     * `0` 清理缓存, `1` 进入秘密空间
     */
    public final void showAdTipDialog(int i) {
        // Stored for the close callback in showRewardVideoAd, which picks the follow-up action
        // from it.
        adScene = i;

        // 提示加载的弹框
        adTipLayer = AnyLayer.with(requireContext());
        adTipLayer.contentView(R.layout.dialog_video_ad_tip);
        // With outside touches and Back both disabled, the dialog ends only through the skip
        // button, the timer or onStop.
        adTipLayer.cancelableOnTouchOutside(false);
        adTipLayer.cancelableOnClickKeyBack(false);
        adTipLayer.bindData(dialog -> {
            // 获取自定义的 `ImageView`
            ImageView ivLoading = dialog.getView(R.id.ivLoading);
            // 设置 `ImageView` 的动画
            RotateAnimation animation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn every 1500 ms around the view's centre, repeated without end at a
            // constant speed.
            animation.setDuration(1500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(animation);
            // 自定义 `TextView` 里面的内容
            TextView tvContent = dialog.getView(R.id.tvContent);
            // Scene 0 shows one tip text and any other scene shows the second.
            tvContent.setText(i == 0 ? R.string.ad_video_tip_5 : R.string.ad_video_tip_7);
        });
        // 点击跳过广告
        adTipLayer.onClick(R.id.tvSkipAd, (dialog, view) -> {
            // 跳过广告，结果在 `onActivityResult` 中处理
            ((MainActivity) requireActivity()).openVipPage(
                    "",
                    i == 0 ? 32 : 33,
                    true);
            // Cancelling keeps onFinish from also playing the video after a skip; request 32 or 33
            // comes back through onActivityResult.
            adTipTimer.cancel();
            dialog.dismiss();
        });
        adTipLayer.show();
        // The countdown starts right after the dialog shows, so the video begins about 2 seconds
        // later unless skipped or stopped.
        adTipTimer.start();
    }

    /**
     * A finished task plays the video with whatever adScene was last set, which is 0 if
     * showAdTipDialog has never run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent event) {
        // 完成任务后展示激励视频
        if (event.isDoneTask)
            showRewardVideoAd();
    }

    /**
     * Opens the secret space with no ad gate when the event reports that a password was set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PasswordEvent event) {
        // 判断是不是已经设置过密码了
        // 如果是已经设置过的，则跳转去秘密空间
        if (event.isSetPassword)
            startActivity(new Intent(requireContext(),
                    SecretSpaceActivity.class));
    }

    /**
     * Applies the same preference check as onResume as soon as a CloseSecretEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseSecretEvent event) {
        boolean isCloseSecretSpace = SPUtils.getInstance().getBoolean(
                "hide_secret_space",
                false);
        // 根据设置显示或隐藏秘密空间的入口图标
        tvSecretSpace.setVisibility(isCloseSecretSpace ? View.GONE : View.VISIBLE);
    }

}
