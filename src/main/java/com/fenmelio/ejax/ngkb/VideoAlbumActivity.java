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
        Realm realm = Realm.z0(getPhotoRealmConfig());
        for (PhotoInfo video : realm.E0(PhotoInfo.class).h("isHide", Boolean.FALSE).h("isSecret", Boolean.FALSE).i("fileType", "video").y("fileTime", Sort.DESCENDING).m()) {
            videos.add(video.realmGet$fileName());
        }
        realm.close();
        return videos;
    }
}
