/*
 * Runs one bulk job chosen by the int extra page_value: adding photos to a personal album,
 * deleting photos, marking photos secret, removing them from an album, deleting secret photos,
 * cleaning the cache, or copying bundled raw resources into the pictures folder. A progress pager
 * stays up while it runs, and a splash ad and inserted ads may show. initData reads the intent
 * extras, opens four Realm instances, calls showAdOrSkip and then showResultForType, which sets
 * the result texts and starts the job. Two shared flags decide when the result pager appears: the
 * jobs clear working, the ad paths clear adPending, and both then call showResultPager, which
 * waits for both. Leaving posts EventBus events, and onDestroy closes the Realms.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.bfy.adlibrary.ttad.TTSplashAdUtil;
import com.bfy.adlibrary.unad.UnSplashAdUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.CleanCacheEvent;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.DownloadEvent;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.SplashAdBean;
import com.fenmelio.ejax.ngkb.bean.UpdateEvent;
import com.fenmelio.ejax.ngkb.bean.UpdatePersonalEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import gallery.safe.album.app.util.CacheManager;
import gallery.safe.album.app.util.CommonUtil;
import gallery.safe.album.app.util.PhotoInfoHelper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the layout, data setup and immersive flag to BaseActivity through getLayoutId, initData
 * and isImmersive. It opens its Realm instances through BaseActivity's config getters.
 */
public class AdProgressActivity extends BaseActivity {
    /**
     * Butter Knife binds these views by id from activity_ad_progress. showResultPager hides
     * clProgressPager and shows lnResultPager once both flags are false.
     */
    @BindView(R.id.clProgressPager)
    public ConstraintLayout clProgressPager;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;
    @BindView(R.id.lnResultPager)
    public LinearLayout lnResultPager;
    @BindView(R.id.tvResultType)
    public TextView tvResultType;
    @BindView(R.id.tvResultContent)
    public TextView tvResultContent;
    @BindView(R.id.flInsertAd1)
    public FrameLayout flInsertAd1;
    @BindView(R.id.flInsertAd2)
    public FrameLayout flInsertAd2;
    @BindView(R.id.flInsertAd3)
    public FrameLayout flInsertAd3;
    @BindView(R.id.flInsertAd4)
    public FrameLayout flInsertAd4;
    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;
    @BindView(R.id.skipView)
    public TextView skipView;
    /**
     * Read from the isUpdate extra. When true, leaving also posts an UpdatePersonalEvent.
     */
    public boolean isUpdate;
    /**
     * Holds page_value. 1 to 7 select a case in showResultForType; a missing extra gives 0, which
     * hits the default case, so no job runs.
     */
    public int pageType;
    /**
     * Read from the nested bundle under the key result, and only for page types other than 6 and
     * 7. It stays null for those two.
     */
    public List<PhotoInfo> photoList;
    /**
     * Null when the launch sent no personalAlbum extra. addToPersonalAlbum and removeFromAlbum
     * then return before touching any record.
     */
    public PersonalAlbum personalAlbum;
    /**
     * photoRealm holds PhotoInfo records, albumRealm holds AlbumCategory, dateRealm holds
     * DateRealmBean, and generalRealm is only handed to PhotoInfoHelper.fillExtraInfo. All four
     * are opened on the UI thread in initData, and Realm instances are confined to that thread.
     */
    public Realm generalRealm;
    public Realm photoRealm;
    public Realm dateRealm;
    public Realm albumRealm;
    /**
     * When true, the delete and remove jobs also delete the file on disk and refresh the media
     * store.
     */
    public boolean deleteSystemFile;
    /**
     * Read only for page type 6. Equality with video picks the mp4 extension and the video texts,
     * while insertPhotoRecord tests only whether it contains video.
     */
    public String mediaType;
    /**
     * Raw resource ids to copy. When downloadAll is false, only resourceIds[currentPosition] is
     * copied, so currentPosition must be a valid index.
     */
    public int[] resourceIds;
    public int currentPosition;
    public boolean downloadAll;
    /**
     * Assigned in cleanCache. Case 7 reads its cache size right after cleanCache returns.
     */
    public CacheManager cacheManager;

    // true while the requested operation is still running
    public boolean working = true;
    // true while the splash ad has not been finished or skipped
    public boolean adPending = true;

    /**
     * Nothing is started when ActivityUtils.getTopActivity() is already an AdProgressActivity. The same guard is in every
     * launch method.
     */
    public static void launchSimple(Context context, int pageValue) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        // The extra keys here must match the ones initData reads.
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", pageValue);
        context.startActivity(intent);
    }

    /**
     * Same launch as launchWithAlbumAndUpdate, with isUpdate fixed to false.
     */
    public static void launchWithAlbum(Context context, int pageValue, ArrayList<PhotoInfo> photoList, PersonalAlbum personalAlbum, boolean deleteSystemFile) {
        launchWithAlbumAndUpdate(context, pageValue, photoList, personalAlbum, deleteSystemFile, false);
    }

    public static void launchWithAlbumAndUpdate(Context context, int pageValue, ArrayList<PhotoInfo> photoList, PersonalAlbum personalAlbum, boolean deleteSystemFile, boolean isUpdate) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", pageValue);
        intent.putExtra("personalAlbum", personalAlbum);
        Bundle bundle = new Bundle();
        // The list travels inside a nested Bundle under the key bundle. For page types other than
        // 6 and 7, initData finishes at once if that bundle or its list is missing.
        bundle.putParcelableArrayList("result", photoList);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isDeleteSystem", deleteSystemFile);
        intent.putExtra("isUpdate", isUpdate);
        context.startActivity(intent);
    }

    /**
     * No personalAlbum extra is sent here, so initData reads it back as null.
     */
    public static void launchWithResults(Context context, int pageValue, ArrayList<PhotoInfo> photoList, boolean deleteSystemFile) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", pageValue);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result", photoList);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isDeleteSystem", deleteSystemFile);
        context.startActivity(intent);
    }

    /**
     * photoList here is an array of raw resource ids, not PhotoInfo. initData reads resource,
     * media_type, currentPosition and isDownAll, but reads the last three only when page_value is
     * 6.
     */
    public static void launchForDownload(Context context, int pageValue, int[] photoList, String mediaType, int currentPosition, boolean downAll) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", pageValue);
        intent.putExtra("resource", photoList);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("isDownAll", downAll);
        context.startActivity(intent);
    }

    /**
     * Each record keeps its album names as a JSON string array in personalDirectory. With
     * "[\"Trip\"]" stored, adding album Family gives "[\"Trip\",\"Family\"]", and adding Trip
     * again changes nothing. Each photo gets its own transaction.
     */
    public final void addToPersonalAlbum() {
        if (personalAlbum == null) return;
        for (PhotoInfo photoInfo : photoList) {
            photoRealm.executeTransaction(realm -> {
                // Only visible, non-secret records are matched, by exact file path, and the first
                // match is taken.
                PhotoInfo infoBean = realm.where(PhotoInfo.class).equalTo("isHide", Boolean.FALSE).equalTo("isSecret", Boolean.FALSE).equalTo("filePath", photoInfo.getFilePath()).findFirst();
                if (infoBean == null) return;
                // An empty or null field starts a fresh one-name list, because Gson cannot parse
                // an empty string into a list.
                if (TextUtils.isEmpty(infoBean.getPersonalDirectory())) {
                    List<String> personalDirectoryList = new ArrayList<>();
                    personalDirectoryList.add(personalAlbum.getAlbumName());
                    infoBean.setPersonalDirectory(new Gson().toJson(personalDirectoryList));
                } else {
                    List<String> personalDirectoryList = new Gson().fromJson(infoBean.getPersonalDirectory(), new TypeToken<List<String>>() {
                    }.getType());
                    if (!personalDirectoryList.contains(personalAlbum.getAlbumName())) {
                        personalDirectoryList.add(personalAlbum.getAlbumName());
                        infoBean.setPersonalDirectory(new Gson().toJson(personalDirectoryList));
                    }
                }
            });
        }
        working = false;
        showResultPager();
    }

    /**
     * The query runs outside the transaction and the managed result is changed inside one. The
     * fileTime descending sort makes findFirst take the newest record when several share a path.
     */
    public final void markAsSecret() {
        for (PhotoInfo photoInfo : photoList) {
            RealmQuery<PhotoInfo> photoRealmQuery = photoRealm.where(PhotoInfo.class);
            photoRealmQuery.equalTo("isHide", Boolean.FALSE);
            photoRealmQuery.equalTo("filePath", photoInfo.getFilePath());
            photoRealmQuery.sort("fileTime", Sort.DESCENDING);
            photoRealmQuery.equalTo("isSecret", Boolean.FALSE);
            PhotoInfo infoBean = photoRealmQuery.findFirst();
            if (infoBean == null) continue;
            photoRealm.executeTransaction(realm -> {
                infoBean.setSecret(true);
                CommonUtil.handleSecretPhoto(AdProgressActivity.this, infoBean, false);
            });
        }
        working = false;
        showResultPager();
    }

    /**
     * Runs on the UI thread and deletes every path CacheManager reports, then clears working.
     */
    public final void cleanCache() {
        cacheManager = CacheManager.getInstance();
        for (String s : cacheManager.getCachePaths()) {
            deleteRecursively(new File(s));
        }
        working = false;
        showResultPager();
    }

    /**
     * Deletes depth first: children are removed before their directory, since File.delete does not
     * remove a non-empty directory. When listFiles returns null, the directory itself is left in
     * place.
     */
    public final void deleteRecursively(File filterFile) {
        if (filterFile == null) return;
        if (filterFile.isDirectory()) {
            File[] files = filterFile.listFiles();
            if (files == null) return;
            for (File file : files) {
                if (filterFile.exists()) {
                    deleteRecursively(file);
                }
            }
            filterFile.delete();
        } else {
            if (filterFile.exists()) {
                filterFile.delete();
            }
        }
    }

    /**
     * Has two modes. With deleteSystemFile, the file and then its record are deleted. Otherwise
     * only this album's name is taken out of the record's JSON list, so ["Trip","Family"] minus
     * Trip stores ["Family"], and removing the last name stores "[]" rather than an empty string.
     */
    public final void removeFromAlbum() {
        if (personalAlbum == null) return;
        for (PhotoInfo photoInfo : photoList) {
            RealmQuery<PhotoInfo> photoRealmQuery = photoRealm.where(PhotoInfo.class);
            photoRealmQuery.equalTo("isHide", Boolean.FALSE);
            photoRealmQuery.equalTo("isSecret", Boolean.FALSE);
            photoRealmQuery.equalTo("filePath", photoInfo.getFilePath());
            photoRealmQuery.sort("fileTime", Sort.DESCENDING);
            PhotoInfo infoBean = photoRealmQuery.findFirst();
            if (infoBean == null) continue;
            if (deleteSystemFile) {
                File file = new File(photoInfo.getFilePath());
                // A file missing from disk skips this photo entirely, so its record is kept in
                // this mode.
                if (!file.exists()) continue;
                file.delete();
                CommonUtil.refreshMediaStore(AdProgressActivity.this, file);
                photoRealm.executeTransaction(realm -> infoBean.deleteFromRealm());
            } else {
                photoRealm.executeTransaction(realm -> {
                    if (!TextUtils.isEmpty(infoBean.getPersonalDirectory())) {
                        List<String> personalDirectoryList = new Gson().fromJson(infoBean.getPersonalDirectory(), new TypeToken<List<String>>() {
                        }.getType());
                        // Returning from the transaction lambda commits with the record unchanged.
                        if (personalAlbum.getAlbumName() == null) return;
                        if (personalDirectoryList.contains(personalAlbum.getAlbumName())) {
                            personalDirectoryList.remove(personalAlbum.getAlbumName());
                            infoBean.setPersonalDirectory(new Gson().toJson(personalDirectoryList));
                        }
                    }
                });
            }
        }
        working = false;
        showResultPager();
    }

    /**
     * Unlike removeFromAlbum, the record is deleted first and in every case. The file on disk is
     * deleted only when deleteSystemFile is set and the file exists.
     */
    public final void deletePhotos() {
        for (PhotoInfo photoInfo : photoList) {
            RealmQuery<PhotoInfo> photoRealmQuery = photoRealm.where(PhotoInfo.class);
            photoRealmQuery.equalTo("isHide", Boolean.FALSE);
            photoRealmQuery.equalTo("filePath", photoInfo.getFilePath());
            photoRealmQuery.sort("fileTime", Sort.DESCENDING);
            photoRealmQuery.equalTo("isSecret", Boolean.FALSE);
            PhotoInfo infoBean = photoRealmQuery.findFirst();
            if (infoBean == null) continue;
            photoRealm.executeTransaction(realm -> infoBean.deleteFromRealm());
            if (deleteSystemFile) {
                File file = new File(photoInfo.getFilePath());
                if (!file.exists()) continue;
                file.delete();
                CommonUtil.refreshMediaStore(AdProgressActivity.this, file);
            }
        }
        working = false;
        showResultPager();
    }

    /**
     * Matches only records flagged secret. The file is always deleted when present, whatever
     * deleteSystemFile holds, and the record is deleted afterwards.
     */
    public final void deleteSecretPhotos() {
        for (PhotoInfo photoInfo : photoList) {
            RealmQuery<PhotoInfo> photoRealmQuery = photoRealm.where(PhotoInfo.class);
            photoRealmQuery.equalTo("isHide", Boolean.FALSE);
            photoRealmQuery.equalTo("filePath", photoInfo.getFilePath());
            photoRealmQuery.sort("fileTime", Sort.DESCENDING);
            photoRealmQuery.equalTo("isSecret", Boolean.TRUE);
            PhotoInfo infoBean = photoRealmQuery.findFirst();
            if (infoBean == null) continue;
            File file = new File(photoInfo.getFilePath());
            if (file.exists()) {
                file.delete();
                CommonUtil.refreshMediaStore(AdProgressActivity.this, file);
            }
            photoRealm.executeTransaction(realm -> infoBean.deleteFromRealm());
        }
        working = false;
        showResultPager();
    }

    /**
     * Result texts are set before the job runs, so they are ready when the hidden pager appears.
     * The count is photoList.size(), not the number of records actually matched: five selected
     * photos show 5 even if two have no record.
     */
    public final void showResultForType() {
        switch (pageType) {
            case 1: // add to personal album
                tvPageTitle.setText(R.string.safe_add);
                tvResultType.setText(R.string.add_personal_success);
                tvResultContent.setText(String.format(getString(R.string.add_personal_count), String.valueOf(photoList.size())));
                addToPersonalAlbum();
                break;

            case 2: // delete normal photos
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.tv_ff3636));
                tvPageTitle.setText(R.string.safe_delete);
                tvResultType.setText(R.string.safe_delete_success);
                tvResultContent.setText(String.format(getString(R.string.safe_delete_count), String.valueOf(photoList.size())));
                deletePhotos();
                break;

            case 3: // move to secret album
                tvPageTitle.setText(R.string.safe_add_secret);
                tvResultType.setText(R.string.add_secret_success);
                tvResultContent.setText(String.format(getString(R.string.add_secret_count), String.valueOf(photoList.size())));
                markAsSecret();
                break;

            case 4: // remove from personal album
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.tv_ff3636));
                tvPageTitle.setText(R.string.safe_delete);
                tvResultType.setText(R.string.safe_delete_success);
                tvResultContent.setText(String.format(getString(R.string.safe_delete_count), String.valueOf(photoList.size())));
                removeFromAlbum();
                break;

            case 5: // delete secret photos
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.tv_ff3636));
                tvPageTitle.setText(R.string.safe_delete);
                tvResultType.setText(R.string.safe_delete_success);
                tvResultContent.setText(String.format(getString(R.string.safe_delete_count), String.valueOf(photoList.size())));
                deleteSecretPhotos();
                break;

            case 7: // clean cache
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0FC489));
                tvPageTitle.setText(R.string.cache_clean_now);
                tvResultType.setText(R.string.phone_best_state);
                cleanCache();
                // Formatted after cleanCache from the size CacheManager reports, and then that
                // size is reset to 0.
                tvResultContent.setText(String.format(getString(R.string.clean_cache_success), cacheManager.formatSize(cacheManager.getCacheSize())));
                cacheManager.setCacheSize(0L);
                break;

            case 6: // download bundled resources
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0FC489));
                tvPageTitle.setText(R.string.download_photo_fast);
                tvResultType.setText(mediaType.equals("video") ? R.string.download_video_fast_success : R.string.download_photo_fast_success);
                // Shows resourceIds.length when downloading everything and 1 otherwise. Twelve ids
                // with downloadAll give 12.
                tvResultContent.setText(String.format(getString(mediaType.equals("video") ? R.string.download_video_fast_count : R.string.download_photo_fast_count), String.valueOf(downloadAll ? resourceIds.length : 1)));
                downloadResources();
                break;

            default:
                break;
        }
    }

    /**
     * Download-all copies on a new thread and puts the flag change back on the UI thread. The
     * single copy runs on the UI thread. In both cases saveStream posts its Realm write through
     * runOnUiThread, because the Realms belong to the UI thread.
     */
    public final void downloadResources() {
        if (downloadAll) {
            new Thread(() -> {
                long lastTime = 0L;
                for (int resourceId : resourceIds) {
                    InputStream inputStream = getResources().openRawResource(resourceId);
                    String path = PathUtils.getExternalPicturesPath();
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The name comes from the current millisecond, and at least one after the last
                    // name, so no two resources share a file. The extension is mp4 only when
                    // mediaType equals "video", and jpg otherwise.
                    lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
                    // Example: if currentTimeMillis returns 1000 on two quick passes, the files
                    // become 1000.jpg and 1001.jpg.
                    String fileName = lastTime + "." + (mediaType.equals("video") ? "mp4" : "jpg");
                    saveStream(path + "/" + fileName, inputStream, fileName);
                }
                runOnUiThread(() -> {
                    working = false;
                    showResultPager();
                });
            }).start();
        } else {
            // A single copy takes the plain current millisecond as its name. saveStream skips
            // writing if that name already exists.
            InputStream inputStream = getResources().openRawResource(resourceIds[currentPosition]);
            String path = PathUtils.getExternalPicturesPath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = System.currentTimeMillis() + "." + (mediaType.equals("video") ? "mp4" : "jpg");
            saveStream(path + "/" + fileName, inputStream, fileName);
            working = false;
            showResultPager();
        }
    }


    /**
     * Writes only if nothing exists at itemPath, and a failed write leaves no file. The media store
     * refresh happens in every case, and the record insert wherever the file exists.
     */
    public final void saveStream(String itemPath, InputStream inputStream, String fileName) {
        // The outer try-with-resources closes the input stream even when no write happens. The
        // inner catch removes a partial file and rethrows, so the outer catch prints the error.
        File file = new File(itemPath);
        try (InputStream input = inputStream) {
            if (!file.exists()) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    byte[] b = new byte[input.available()];
                    int j;
                    while ((j = input.read(b)) != -1) {
                        fileOutputStream.write(b, 0, j);
                    }
                    fileOutputStream.flush();
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        CommonUtil.refreshMediaStore(this, file);
        // runOnUiThread runs the insert at once when already on the UI thread, and queues it when
        // called from the download-all thread.
        runOnUiThread(() -> insertPhotoRecord(file.getAbsolutePath(), fileName));
    }

    /**
     * Creates an AlbumCategory for the name only when none with that albumName exists, so repeated
     * downloads into one folder add it once. It must run on the UI thread that owns albumRealm.
     */
    public final void ensureAlbumCategory(String albumName) {
        RealmQuery<AlbumCategory> albumCategoryRealmQuery = albumRealm.where(AlbumCategory.class);
        albumCategoryRealmQuery.equalTo("albumName", albumName);
        AlbumCategory albumCategory = albumCategoryRealmQuery.findFirst();
        if (albumCategory != null) return;
        albumRealm.beginTransaction();
        AlbumCategory category = albumRealm.createObject(AlbumCategory.class);
        category.setCreateTime(System.currentTimeMillis());
        category.setAlbumName(albumName);
        albumRealm.commitTransaction();
    }

    /**
     * Keeps one DateRealmBean per day string. The first file saved on a given day sets that
     * record's time and media type, and later files that day leave it unchanged.
     */
    public final void ensureDateRecord(long lastModifyTime, String photoTime, String fileType) {
        RealmQuery<DateRealmBean> dateRealmBeanRealmQuery = dateRealm.where(DateRealmBean.class);
        dateRealmBeanRealmQuery.equalTo("dateTimeStr", photoTime);
        DateRealmBean dateRealmBean = dateRealmBeanRealmQuery.findFirst();
        if (dateRealmBean != null) return;
        dateRealm.beginTransaction();
        DateRealmBean realmBean = dateRealm.createObject(DateRealmBean.class);
        realmBean.setDateTime(lastModifyTime);
        realmBean.setDateTimeStr(photoTime);
        realmBean.setMediaType(fileType);
        dateRealm.commitTransaction();
    }

    /**
     * Builds an unmanaged PhotoInfo from one timestamp and copies it into photoRealm. It then
     * makes sure the matching folder and day records exist.
     */
    public void insertPhotoRecord(String filePath, String fileName) {
        long currentTime = System.currentTimeMillis();
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setFileId("");
        photoInfo.setFilePath(filePath);
        photoInfo.setOriginalPath(filePath);
        photoInfo.setFileName(fileName);
        photoInfo.setFileDes("");
        photoInfo.setFileTime(System.currentTimeMillis());
        // This test uses contains, unlike the equals checks elsewhere, so any mediaType containing
        // video is stored as video.
        photoInfo.setFileType(mediaType.contains("video") ? "video" : "image");
        // This day string is the key ensureDateRecord matches on.
        photoInfo.setFileTimeStr(TimeUtils.millis2String(currentTime, "yyyy\u5e74MM\u6708dd\u65e5"));
        photoInfo.setYear(TimeUtils.millis2String(currentTime, "yyyy"));
        photoInfo.setMonth(TimeUtils.millis2String(currentTime, "MM"));
        photoInfo.setDay(TimeUtils.millis2String(currentTime, "dd"));
        photoInfo.setWeek(CommonUtil.getWeek(currentTime));
        File file = new File(filePath);
        // Returns before any Realm write when the file is absent, for example after saveStream
        // deleted a failed write.
        if (!file.exists()) return;
        PhotoInfoHelper.fillExtraInfo(this, photoInfo, photoRealm, generalRealm);
        String parentFilePath = file.getParent();
        // Keeps only the last path segment: a parent of /storage/emulated/0/Pictures gives
        // Pictures, which is also the album name used below.
        photoInfo.setParentDirectory(parentFilePath.substring(parentFilePath.lastIndexOf("/") + 1));
        photoRealm.beginTransaction();
        photoRealm.copyToRealm(photoInfo);
        photoRealm.commitTransaction();
        ensureAlbumCategory(photoInfo.getParentDirectory());
        ensureDateRecord(currentTime, photoInfo.getFileTimeStr(), photoInfo.getFileType());
    }

    /**
     * Inserted ads are requested for every page type once the hide checks pass, including 6 and 7,
     * which skip only the splash ad.
     */
    public final void showAdOrSkip() {
        if (CommonUtil.shouldHideAd() || !BFYMethod.isShowAdState()) {
            adPending = false;
            showResultPager();
            return;
        }
        // no splash ad for cache cleaning and downloading
        if (pageType == 7 || pageType == 6) {
            adPending = false;
            showResultPager();
        } else {
            loadSplashAd();
        }
        showInsertAd(flInsertAd1);
        showInsertAd(flInsertAd2);
        showInsertAd(flInsertAd3);
        showInsertAd(flInsertAd4);
    }

    /**
     * A call made while working only hides the splash container and skip view. Example: the ad is
     * skipped first, so adPending becomes false while working is still true and the progress pager
     * stays. When the job ends and calls again, both flags are false and the result appears. If
     * the job ends first, its call returns at the adPending check until the ad callback calls
     * again.
     */
    public final void showResultPager() {
        if (working) {
            splashContainer.setVisibility(View.GONE);
            skipView.setVisibility(View.GONE);
            return;
        }
        if (adPending) return;
        clProgressPager.setVisibility(View.GONE);
        lnResultPager.setVisibility(View.VISIBLE);
    }

    /**
     * Every early exit clears adPending so the result can still appear. The splash_ad_json config
     * must parse and carry non-empty tt_splash and un_splash lists.
     */
    public final void loadSplashAd() {
        if (BFYAdMethod.isNotInitAd()) {
            adPending = false;
            showResultPager();
            return;
        }
        String splashAdJson = BFYConfig.getOtherParamsForKey("splash_ad_json", "");
        if (TextUtils.isEmpty(splashAdJson)) {
            adPending = false;
            showResultPager();
            return;
        }
        Gson gson = new Gson();
        SplashAdBean splashAdBean = gson.fromJson(splashAdJson, SplashAdBean.class);
        if (splashAdBean == null) {
            adPending = false;
            showResultPager();
            return;
        }
        // A persisted counter rotates through the ids by modulo. With counter 5, two tt ids and
        // three un ids, tt index 1 and un index 2 are used.
        long showAdPosition = SPUtils.getInstance().getLong("showAdPosition", 0L);
        List<String> ttSplashList = splashAdBean.tt_splash;
        List<String> unSplashList = splashAdBean.un_splash;
        if (ttSplashList == null || ttSplashList.isEmpty() || unSplashList == null || unSplashList.isEmpty()) {
            adPending = false;
            showResultPager();
            return;
        }
        // An empty ad server, or one other than the single name compared here, sends
        // TTSplashAdUtil the tt id first. Otherwise UnSplashAdUtil gets the un id first.
        if (TextUtils.isEmpty(BFYConfig.getAdServer()) || !BFYConfig.getAdServer().trim().equalsIgnoreCase("youlianghui")) {
            Log.i("fwfefwa", "un: " + unSplashList.get((int) (showAdPosition % unSplashList.size())) + "   tt: " + ttSplashList.get((int) (showAdPosition % ttSplashList.size())) + "   showP:" + showAdPosition + "   cup: " + ((int) (showAdPosition % unSplashList.size())));
            TTSplashAdUtil.showSplashAd(this, ttSplashList.get((int) (showAdPosition % ttSplashList.size())), unSplashList.get((int) (showAdPosition % unSplashList.size())), splashContainer, skipView, new SplashAdCallBack() {
                @Override
                public void OnShow() {

                }

                @Override
                public void OnClick() {

                }

                @Override
                public void OnError(boolean requestTimeOut, String unid, int loadTime) {

                }

                // Only skipNextPager moves the flow on; the show, click and error callbacks do
                // nothing here.
                @Override
                public void skipNextPager() {
                    adPending = false;
                    showResultPager();
                }
            });
        } else {
            Log.i("fwfefwa", "un: " + unSplashList.get((int) (showAdPosition % unSplashList.size())) + "   tt: " + ttSplashList.get((int) (showAdPosition % ttSplashList.size())) + "   showP:" + showAdPosition + "   cup: " + ((int) (showAdPosition % unSplashList.size())));
            UnSplashAdUtil.showSplashAd(this, unSplashList.get((int) (showAdPosition % unSplashList.size())), ttSplashList.get((int) (showAdPosition % ttSplashList.size())), splashContainer, skipView, true, new SplashAdCallBack() {
                @Override
                public void OnShow() {

                }

                @Override
                public void OnClick() {

                }

                @Override
                public void OnError(boolean requestTimeOut, String unid, int loadTime) {

                }

                @Override
                public void skipNextPager() {

                    adPending = false;
                    showResultPager();
                }
            });
        }
        // Incremented once per request, whichever utility was called, so the next launch uses the
        // next ids.
        SPUtils.getInstance().put("showAdPosition", showAdPosition + 1L);
    }

    /**
     * Page 1 posts nothing unless isUpdate is set. Pages 2 to 5 post UpdateEvent. Page 6 posts
     * UpdateEvent and DownloadEvent, and page 7 posts only CleanCacheEvent. isUpdate adds
     * UpdatePersonalEvent on any page.
     */
    public final void postUpdateEvents() {
        if (pageType != 1 && pageType != 7) {
            EventBus.getDefault().post(new UpdateEvent(true));
        }
        if (isUpdate) EventBus.getDefault().post(new UpdatePersonalEvent(true));
        if (pageType == 6) {
            EventBus.getDefault().post(new DownloadEvent(true));
        }
        if (pageType == 7) {
            EventBus.getDefault().post(new CleanCacheEvent(true));
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key does nothing while the progress pager is visible.
        if (clProgressPager.getVisibility() == View.VISIBLE) return;
        postUpdateEvents();
        super.onBackPressed();
    }

    /**
     * The back button has no visibility check, so it posts the events and finishes even
     * mid-progress.
     */
    @OnClick(R.id.ivBackBtn)
    public void onClick() {
        postUpdateEvents();
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Swipe-back is turned off, so only the back key and the back button leave the screen.
        getSwipeBackLayout().setEnableGesture(false);
        pageType = getIntent().getIntExtra("page_value", 0);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        personalAlbum = getIntent().getParcelableExtra("personalAlbum");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        deleteSystemFile = getIntent().getBooleanExtra("isDeleteSystem", false);
        resourceIds = getIntent().getIntArrayExtra("resource");
        // All four Realms are opened before any early return, so onDestroy can close every one of
        // them.
        generalRealm = Realm.getInstance(getGeneralRealmConfig());
        albumRealm = Realm.getInstance(getAlbumRealmConfig());
        dateRealm = Realm.getInstance(getDateRealmConfig());
        photoRealm = Realm.getInstance(getPhotoRealmConfig());
        if (pageType == 6) {
            mediaType = getIntent().getStringExtra("media_type");
            currentPosition = getIntent().getIntExtra("currentPosition", 0);
            downloadAll = getIntent().getBooleanExtra("isDownAll", false);
            // Without resource ids, nothing is started and the screen stays on the progress pager.
            if (resourceIds == null) return;
            // showAdOrSkip runs before the job, so the ad flags are set before the job's own
            // showResultPager call.
            showAdOrSkip();
            showResultForType();
        } else if (pageType == 7) {
            showAdOrSkip();
            showResultForType();
        } else {
            if (bundle == null) {
                finish();
                return;
            }
            photoList = bundle.getParcelableArrayList("result");
            if (photoList == null) {
                finish();
                return;
            }
            showAdOrSkip();
            showResultForType();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the four Realms opened in initData.
        super.onDestroy();
        generalRealm.close();
        albumRealm.close();
        dateRealm.close();
        photoRealm.close();
    }

    /**
     * Returns false for BaseActivity's immersive setting.
     */
    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_progress;
    }
}
