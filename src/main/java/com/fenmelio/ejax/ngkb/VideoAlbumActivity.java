/*
 * Lists file names from media.realm for records whose fileType is video and that are flagged
 * neither hidden nor secret, newest fileTime first. The names are copied into a list before the
 * Realm closes.
 */
package com.fenmelio.ejax.ngkb;

import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/** The video records that are neither hidden nor secret, newest first. */
public class VideoAlbumActivity extends ListPageActivity {

    @Override
    public int getTitleId() {
        return R.string.video_album;
    }

    @Override
    public List<String> loadItems() {
        List<String> videos = new ArrayList<>();
        Realm realm = Realm.getInstance(getPhotoRealmConfig());
        // All four conditions must hold, and the type must match the text video exactly.
        for (PhotoInfo video : realm.where(PhotoInfo.class).equalTo("isHide", Boolean.FALSE).equalTo("isSecret", Boolean.FALSE).equalTo("fileType", "video").sort("fileTime", Sort.DESCENDING).findAll()) {
            videos.add(video.getFileName());
        }
        realm.close();
        return videos;
    }
}
