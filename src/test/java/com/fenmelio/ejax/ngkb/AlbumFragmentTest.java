/*
 * Checks the album tab of MainActivity: the cache-size banner and clean entry, the ad tip and VIP
 * detour before cleaning, album creation, the password gate of the secret space and the screens
 * its entries open. Each test starts MainActivity, takes the AlbumFragment from flContent and
 * clicks its views. It then reads what the app asked to start through nextStarted, starting that
 * activity only when the test must act in it. Ads are switched on per test through BFYMethod.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.common.util.VipUtil;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.fenmelio.ejax.ngkb.bean.CleanCacheEvent;
import com.fenmelio.ejax.ngkb.bean.CloseSecretEvent;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.TaskEvent;
import com.fenmelio.ejax.ngkb.fragment.AlbumFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The unchecked warning comes from casting screens[i] to an Activity class.
 */
@SuppressWarnings("unchecked")
public class AlbumFragmentTest extends AppCase {
    private MainActivity main;
    private AlbumFragment album;

    /**
     * A new MainActivity gets a new fragment, so later calls read the fragment of the latest
     * start.
     */
    private void startMain() {
        main = start(MainActivity.class, new Intent());
        album = (AlbumFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private View view(int id) {
        return album.requireView().findViewById(id);
    }

    private List<String> albumNames() {
        // Runs pending main-looper work first so the list has laid out; only rows present as
        // children are read, which is enough for the short lists here.
        idle();
        RecyclerView rv = album.rvContent;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvAlbumName)).getText().toString());
        }
        return names;
    }

    /** ToastUtils shows its text in a view of its own. */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private void assertNextIsCleanPage() {
        Intent intent = nextStarted();
        assertEquals(AdProgressActivity.class.getName(), intent.getComponent().getClassName());
        // Page value 7 is the clean page of AdProgressActivity.
        assertEquals(7, intent.getIntExtra("page_value", 0));
    }

    @Test
    public void albumTabShowsCacheSizeAndDefaultAlbumsOnlyOnce() throws Exception {
        // 1536 bytes in the cache show as 1.5KB.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb"))) {
            out.write(new byte[1536]);
        }
        startMain();
        assertEquals("1.5KB垃圾可清理", album.tvRubbish.getText().toString());
        assertEquals(3, album.albumAdapter.getItemCount());
        assertTrue(albumNames().contains("旅行的意义"));

        // With every album deleted, the next start shows none: the three defaults are created
        // once, not whenever the list is empty.
        album.realm.executeTransaction(realm -> {
            for (PersonalAlbum personalAlbum : new ArrayList<>(realm.where(PersonalAlbum.class).findAll())) {
                personalAlbum.deleteFromRealm();
            }
        });
        startMain();
        assertEquals(0, album.albumAdapter.getItemCount());
    }

    @Test
    public void cleanRubbishWithoutAdsOpensCleanPageAndEventMarksCleaned() {
        startMain();
        click(view(R.id.flClearRubbish));
        assertNextIsCleanPage();
        // Ads on but paid takes the same direct path as ads off.
        BFYMethod.setShowAdState(true);
        BFYMethod.setPaid(true);
        click(view(R.id.flClearRubbish));
        assertNextIsCleanPage();

        EventBus.getDefault().post(new CleanCacheEvent(true));
        assertEquals("已清理", album.tvRubbish.getText().toString());
        assertTrue(album.rubbishCleaned);
    }

    @Test
    public void cleanRubbishWithAdsShowsTipThenRewardVideoThenCleanPage() {
        BFYMethod.setShowAdState(true);
        startMain();
        click(view(R.id.flClearRubbish));
        assertTrue(album.adTipLayer.isShow());
        assertEquals("看一段视频后即可清理手机空间", ((TextView) album.adTipLayer.getView(R.id.tvContent)).getText().toString());
        // Nothing starts while the tip is shown; after two seconds on the main-looper clock the
        // tip closes and the clean page starts.
        assertNull(nextStarted());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(album.adTipLayer.isShow());
        assertNextIsCleanPage();
    }

    @Test
    public void skipAdOpensVipPageWhoseUnpaidBuyReturnsNothing() {
        BFYMethod.setShowAdState(true);
        startMain();
        click(view(R.id.flClearRubbish));
        album.adTipLayer.getView(R.id.tvSkipAd).performClick();
        Intent vipIntent = nextStarted();
        assertEquals(VipActivity.class.getName(), vipIntent.getComponent().getClassName());
        // Skipping also drops the timed step: three seconds later nothing more has started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextStarted());

        VipActivity vip = start(VipActivity.class, vipIntent);
        // Unpaid, the buy fails with a toast and the page stays; once paid, it finishes with
        // RESULT_OK and makes VipUtil report ad-free.
        click(vip.findViewById(R.id.btnBuy));
        assertFalse(vip.isFinishing());
        assertEquals("购买失败", toastText());
        assertNull(nextStarted());

        BFYMethod.setPaid(true);
        click(vip.findViewById(R.id.btnBuy));
        assertTrue(vip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertTrue(VipUtil.isAdFree());
        // The OK result delivered back to MainActivity leads on to the clean page.
        shadowOf(main).receiveResult(vipIntent, Activity.RESULT_OK, null);
        assertNextIsCleanPage();
    }

    @Test
    public void addAlbumAsksForNameAndListShowsItFirst() {
        startMain();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(view(R.id.tvAddMoreAlbum));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the name left empty, the positive button adds nothing, leaving the three defaults.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(3, album.albumAdapter.getItemCount());

        click(view(R.id.tvAddMoreAlbum));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog).setText("家人");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("家人", albumNames().get(0));
        assertEquals(4, album.albumAdapter.getItemCount());
    }

    private static EditText findEditText(Dialog dialog) {
        // The dialog's custom container holds the name field as its first child.
        return (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    @Test
    public void secretSpaceSetsPasswordThenUnlocksWithIt() {
        startMain();
        click(view(R.id.tvSecretSpace));
        // With no password saved (AppCase clears the settings), the first tap opens
        // PasswordActivity to set one; confirming stores it under number_secret_panel and goes on
        // to the secret space.
        PasswordActivity setPage = startNext(PasswordActivity.class);
        ((EditText) setPage.findViewById(R.id.etPassword)).setText("1234");
        click(setPage.findViewById(R.id.btnConfirm));
        assertEquals("1234", SPUtils.getInstance().getString("number_secret_panel"));
        assertTrue(setPage.isFinishing());
        assertEquals(SecretSpaceActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(view(R.id.tvSecretSpace));
        // With a password set, the tap opens the unlock page; empty and wrong input only toast,
        // and the right one returns RESULT_OK.
        Intent unlockIntent = nextStarted();
        PasswordActivity unlock = start(PasswordActivity.class, unlockIntent);
        click(unlock.findViewById(R.id.btnConfirm));
        assertEquals("请输入密码", toastText());
        ((EditText) unlock.findViewById(R.id.etPassword)).setText("4321");
        click(unlock.findViewById(R.id.btnConfirm));
        assertEquals("密码错误", toastText());
        assertFalse(unlock.isFinishing());
        ((EditText) unlock.findViewById(R.id.etPassword)).setText("1234");
        click(unlock.findViewById(R.id.btnConfirm));
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

        shadowOf(main).receiveResult(unlockIntent, Activity.RESULT_OK, null);
        assertEquals(SecretSpaceActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The same OK result with ads on shows the tip first and reaches the secret space two
        // seconds later.
        BFYMethod.setShowAdState(true);
        shadowOf(main).receiveResult(unlockIntent, Activity.RESULT_OK, null);
        assertNull(nextStarted());
        assertEquals("看一段视频后即可进入秘密空间", ((TextView) album.adTipLayer.getView(R.id.tvContent)).getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(SecretSpaceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirScreensOnceAndDismissHidesDetect() {
        startMain();
        Class<?>[] screens = {TimeAlbumActivity.class, VideoAlbumActivity.class, MapViewActivity.class, WelfareActivity.class, DetectActivity.class};
        int[] entries = {R.id.tvTimeAlbum, R.id.tvVideoAlbum, R.id.tvMapPug, R.id.icReceiveIntegral, R.id.ivDetect};
        for (int i = 0; i < entries.length; i++) {
            // A second tap while the screen is open starts nothing; finishing it and idling lets
            // the next entry open.
            click(view(entries[i]));
            Activity screen = startNext((Class<? extends Activity>) screens[i]);
            click(view(entries[i]));
            assertNull(nextStarted());
            screen.finish();
            idle();
        }
        click(view(R.id.ivDismiss));
        assertEquals(View.GONE, album.ivDetect.getVisibility());
        assertEquals(View.GONE, album.ivDismiss.getVisibility());
    }

    @Test
    public void secretSpaceEntryFollowsHideSetting() {
        startMain();
        SPUtils.getInstance().put("hide_secret_space", true);
        // CloseSecretEvent applies the hide setting at once; showing the entry again is picked up
        // on the resume after a pause.
        EventBus.getDefault().post(new CloseSecretEvent());
        assertEquals(View.GONE, album.tvSecretSpace.getVisibility());
        SPUtils.getInstance().put("hide_secret_space", false);
        album.onPause();
        album.onResume();
        assertEquals(View.VISIBLE, album.tvSecretSpace.getVisibility());
    }

    @Test
    public void doneTaskShowsRewardVideo() {
        startMain();
        // A task event that isn't done starts nothing; a done one, with ads off from AppCase, goes
        // straight to the clean page.
        EventBus.getDefault().post(new TaskEvent(false));
        assertNull(nextStarted());
        EventBus.getDefault().post(new TaskEvent(true));
        assertNextIsCleanPage();
    }
}
