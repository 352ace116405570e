/*
 * Drives AdProgressActivity through each page value it accepts. Each test writes 1 KB files and
 * PhotoInfo records into the media realm, calls one of the static launch methods and builds the
 * activity that launch asked for. It then checks the result page, the records and files left
 * behind, and the events posted on back. Page 1 adds to an album, 2 deletes, 3 moves into the
 * secret space, 4 removes from an album, 5 deletes secret photos, 6 saves drawable resources, 7
 * cleans the cache, and 9 stays on the progress page.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import app.shared.core.common.util.RealmConfigManager;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.CleanCacheEvent;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.DownloadEvent;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.UpdateEvent;
import com.fenmelio.ejax.ngkb.bean.UpdatePersonalEvent;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdProgressActivityTest extends AppCase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opened with the media config of RealmConfigManager, so records() and the queries below see
     * what the activity writes.
     */
    private final Realm media = Realm.getInstance(RealmConfigManager.getInstance().getMediaConfig());

    /**
     * Creates the folder when it is missing and writes 1024 zero bytes, so each file counts as 1
     * KB; two such files give the 2.0KB in the clean test.
     */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file;
    }

    /** A photo record, and its file in the public picture folder. */
    private PhotoInfo photo(String name, long fileTime, boolean secret, String personalDirectory) throws IOException {
        PhotoInfo photo = new PhotoInfo();
        // The public pictures folder needs external storage mounted, which AppCase sets before
        // each test.
        photo.setFilePath(file(new File(PathUtils.getExternalPicturesPath()), name).getAbsolutePath());
        // originalPath equals filePath from the start, since handleSecretPhoto never sets it and
        // restores to it.
        photo.setOriginalPath(photo.getFilePath());
        photo.setFileName(name);
        photo.setFileTime(fileTime);
        photo.setSecret(secret);
        photo.setPersonalDirectory(personalDirectory);
        // copyToRealm stores a managed copy; the method returns the unmanaged object it was given,
        // which is what the launch methods receive.
        media.copyToRealm(photo);
        return photo;
    }

    private static ArrayList<PhotoInfo> list(PhotoInfo... photos) {
        return new ArrayList<>(Arrays.asList(photos));
    }

    private static PersonalAlbum album(String name) {
        PersonalAlbum album = new PersonalAlbum();
        album.setAlbumName(name);
        return album;
    }

    /**
     * The launch methods only request an activity; this builds and sets up the one requested.
     */
    private AdProgressActivity launched() {
        return startNext(AdProgressActivity.class);
    }

    private static void assertResult(AdProgressActivity activity, String type, String content) {
        assertEquals(View.VISIBLE, activity.lnResultPager.getVisibility());
        assertEquals(View.GONE, activity.clProgressPager.getVisibility());
        assertEquals(type, activity.tvResultType.getText().toString());
        assertEquals(content, activity.tvResultContent.getText().toString());
    }

    /**
     * Clears earlier events, presses back and returns the classes of what was posted, in order; an
     * empty list means back posted nothing.
     */
    private List<Class<?>> leave(AdProgressActivity activity) {
        events.clear();
        activity.onBackPressed();
        List<Class<?>> types = new ArrayList<>();
        for (Object event : events) types.add(event.getClass());
        return types;
    }

    private int records() {
        return media.where(PhotoInfo.class).findAll().size();
    }

    @Test
    public void addToAlbumAddsTheNameOnce() throws IOException {
        PhotoInfo trip = photo("a.jpg", 1, false, "[\"Trip\"]");
        PhotoInfo home = photo("b.jpg", 1, false, "[\"Home\"]");
        // Trip gets Home appended, while the photo already in Home keeps a single entry, yet the
        // result counts both photos.
        AdProgressActivity.launchWithAlbum(context, 1, list(trip, home), album("Home"), false);
        AdProgressActivity activity = launched();
        assertEquals("[\"Trip\",\"Home\"]", trip.getPersonalDirectory());
        assertEquals("[\"Home\"]", home.getPersonalDirectory());
        assertResult(activity, "添加成功", "已将2张照片添加到相册");
        assertEquals(List.of(), leave(activity));
    }

    @Test
    public void deleteRemovesTheRecordAndTheFileOnlyWhenAsked() throws IOException {
        PhotoInfo kept = photo("a.jpg", 1, false, null);
        // The last argument false keeps the file on disk; the second launch, with true, deletes it
        // as well.
        AdProgressActivity.launchWithResults(context, 2, list(kept), false);
        AdProgressActivity activity = launched();
        assertEquals(0, records());
        assertTrue(new File(kept.getFilePath()).exists());
        assertResult(activity, "删除成功", "已删除1张照片");
        assertEquals(List.of(UpdateEvent.class), leave(activity));

        PhotoInfo gone = photo("b.jpg", 1, false, null);
        AdProgressActivity.launchWithResults(context, 2, list(gone), true);
        launched();
        assertEquals(0, records());
        assertFalse(new File(gone.getFilePath()).exists());
    }

    @Test
    public void makeSecretMovesTheNewestRecordIntoTheSecretSpace() throws IOException {
        PhotoInfo older = photo("a.jpg", 1, false, null);
        // Both records point at the same public a.jpg. Only the newer one is passed, and older, an
        // object the activity never gets, keeps the public path.
        PhotoInfo newer = photo("a.jpg", 2, false, null);
        String publicPath = newer.getFilePath();
        AdProgressActivity.launchWithResults(context, 3, list(newer), false);
        assertResult(launched(), "移入成功", "已将1张照片移入秘密空间");
        assertFalse(new File(publicPath).exists());
        // The target is filesDir/secret/a.jpg, as handleSecretPhoto builds it, and originalPath
        // still holds the public path for a restore.
        assertEquals(new File(new File(context.getFilesDir(), "secret"), "a.jpg").getAbsolutePath(), newer.getFilePath());
        assertTrue(new File(newer.getFilePath()).exists());
        assertEquals(publicPath, newer.getOriginalPath());
        assertEquals(publicPath, older.getFilePath());

        ListView secrets = start(SecretSpaceActivity.class, new Intent()).findViewById(R.id.lvContent);
        assertEquals(1, secrets.getCount());
    }

    @Test
    public void removeFromAlbumTakesOutOnlyThatAlbumOrDeletesWhenAsked() throws IOException {
        PhotoInfo photo = photo("a.jpg", 1, false, "[\"Home\",\"Trip\"]");
        PhotoInfo outside = photo("b.jpg", 1, false, null);
        // outside is in no personal album but has a parent folder, and it still counts in the
        // result below.
        outside.setParentDirectory("Pictures");
        AdProgressActivity.launchWithAlbumAndUpdate(context, 4, list(photo, outside), album("Home"), false, true);
        AdProgressActivity activity = launched();
        assertEquals("[\"Trip\"]", photo.getPersonalDirectory());
        assertNull(outside.getPersonalDirectory());
        assertResult(activity, "删除成功", "已删除2张照片");
        // Unlike adding to an album, back here posts UpdateEvent, then UpdatePersonalEvent.
        assertEquals(List.of(UpdateEvent.class, UpdatePersonalEvent.class), leave(activity));

        // With the last argument true the photo is deleted outright, record and file, leaving only
        // outside.
        AdProgressActivity.launchWithAlbum(context, 4, list(photo), album("Trip"), true);
        launched();
        assertEquals(List.of(outside), media.where(PhotoInfo.class).findAll());
        assertFalse(new File(photo.getFilePath()).exists());
    }

    @Test
    public void deleteSecretRemovesOnlySecretRecordsAndTheirFiles() throws IOException {
        PhotoInfo plain = photo("a.jpg", 1, false, null);
        PhotoInfo secret = photo("b.jpg", 1, true, null);
        // Both photos are passed and both count in the message, but only the secret one loses its
        // record and file.
        AdProgressActivity.launchWithResults(context, 5, list(plain, secret), false);
        assertResult(launched(), "删除成功", "已删除2张照片");
        assertEquals(List.of(plain), media.where(PhotoInfo.class).findAll());
        assertTrue(new File(plain.getFilePath()).exists());
        assertFalse(new File(secret.getFilePath()).exists());
    }

    @Test
    public void downloadSavesOneResourceOrAllAsRecords() {
        int[] resources = {android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_gallery};
        // This first call saves one resource as an image; the second, with its last argument true,
        // saves both as videos.
        AdProgressActivity.launchForDownload(context, 6, resources, "image", 1, false);
        AdProgressActivity activity = launched();
        assertResult(activity, "图片保存成功", "已保存1张图片");
        PhotoInfo saved = media.where(PhotoInfo.class).findFirst();
        assertEquals("image", saved.getFileType());
        assertTrue(new File(saved.getFilePath()).length() > 0);
        assertEquals("Pictures", saved.getParentDirectory());
        // A save also files the photo under a Pictures album category and a date entry matching
        // its fileTimeStr, each in its own realm.
        assertNotNull(Realm.getInstance(activity.getAlbumRealmConfig()).where(AlbumCategory.class).equalTo("albumName", "Pictures").findFirst());
        assertEquals(saved.getFileTimeStr(), Realm.getInstance(activity.getDateRealmConfig()).where(DateRealmBean.class).findFirst().getDateTimeStr());
        assertEquals(List.of(UpdateEvent.class, DownloadEvent.class), leave(activity));

        AdProgressActivity.launchForDownload(context, 6, resources, "video", 0, true);
        activity = launched();
        // The save of both is still working after setup, so the loop idles the main looper until
        // working clears or five seconds of uptime pass.
        for (long end = SystemClock.uptimeMillis() + 5000; activity.working && SystemClock.uptimeMillis() < end; ) {
            idle();
        }
        assertResult(activity, "视频保存成功", "已保存2个视频");
        assertEquals(2, media.where(PhotoInfo.class).equalTo("fileType", "video").findAll().size());
        assertEquals(2, ((ListView) start(VideoAlbumActivity.class, new Intent()).findViewById(R.id.lvContent)).getCount());
        // The time album lists one row for the three saves of this test, against two rows in the
        // video album.
        assertEquals(1, ((ListView) start(TimeAlbumActivity.class, new Intent()).findViewById(R.id.lvContent)).getCount());
    }

    @Test
    public void cleanEmptiesTheCacheFoldersAndReportsTheSize() throws IOException {
        // One 1 KB file sits in a subfolder of the internal cache and one in the external cache;
        // both folders must end empty, subfolder included.
        file(new File(context.getCacheDir(), "images/small"), "a");
        file(context.getExternalCacheDir(), "b");
        AdProgressActivity.launchSimple(context, 7);
        AdProgressActivity activity = launched();
        assertResult(activity, "手机已是最佳状态", "已清理2.0KB垃圾");
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
        events.clear();
        // Leaving by the page's own back button, not onBackPressed, posts exactly one
        // CleanCacheEvent with isCleaned true.
        click(activity.findViewById(R.id.ivBackBtn));
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
        assertTrue(((CleanCacheEvent) events.get(0)).isCleaned);
        destroy(activity);
        for (Realm realm : List.of(activity.generalRealm, activity.albumRealm, activity.dateRealm)) {
            assertTrue(realm.isClosed());
        }
    }

    @Test
    public void resultWaitsForTheOperationAndTheSplashAd() throws IOException {
        // With ads on and a splash config of two tt_splash entries and one un_splash entry, the
        // result still appears once the ad is done. An ad view then sits in flInsertAd4, and
        // showAdPosition is left at 1.
        BFYMethod.setShowAdState(true);
        BFYConfig.setOtherParams("splash_ad_json", "{\"tt_splash\":[\"t1\",\"t2\"],\"un_splash\":[\"u1\"]}");
        AdProgressActivity.launchWithResults(context, 2, list(photo("a.jpg", 1, false, null)), false);
        AdProgressActivity activity = launched();
        assertResult(activity, "删除成功", "已删除1张照片");
        assertEquals(1, activity.flInsertAd4.getChildCount());
        assertEquals(1L, SPUtils.getInstance().getLong("showAdPosition"));
        activity.finish();

        // An empty un_splash list still lets the result page appear.
        BFYConfig.setOtherParams("splash_ad_json", "{\"tt_splash\":[\"t1\"],\"un_splash\":[]}");
        AdProgressActivity.launchWithResults(context, 2, list(), false);
        activity = launched();
        assertResult(activity, "删除成功", "已删除0张照片");
        activity.finish();

        // Page 9 stays on the progress page; back is ignored there, neither posting nor finishing.
        AdProgressActivity.launchWithResults(context, 9, list(), false);
        activity = launched();
        assertEquals(View.VISIBLE, activity.clProgressPager.getVisibility());
        assertEquals(List.of(), leave(activity));
        assertFalse(activity.isFinishing());
        // showResultPager needs both working and adPending false: with adPending still true it
        // keeps the progress page.
        activity.working = false;
        activity.adPending = true;
        activity.showResultPager();
        assertEquals(View.VISIBLE, activity.clProgressPager.getVisibility());
        activity.adPending = false;
        activity.showResultPager();
        assertEquals(View.VISIBLE, activity.lnResultPager.getVisibility());
    }

    @Test
    public void launchIsIgnoredWhileOnTopAndAPhotoPageWithoutPhotosCloses() {
        // Page 2 with no photos finishes as soon as it is set up.
        AdProgressActivity.launchSimple(context, 2);
        AdProgressActivity activity = launched();
        assertTrue(activity.isFinishing());

        AdProgressActivity.launchSimple(context, 7);
        launched();
        // While page 7 is on top, both further launches, same page or not, start nothing.
        AdProgressActivity.launchSimple(context, 7);
        AdProgressActivity.launchWithResults(context, 2, list(), false);
        assertNull(nextStarted());
    }
}
