/*
 * Lists the file names of photo records marked secret in media.realm, newest fileTime first. The
 * names are copied into a plain list, so the Realm can be closed before the list is shown.
 */
package com.fenmelio.ejax.ngkb;

import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/** The secret photos, newest first. */
public class SecretSpaceActivity extends ListPageActivity {

    @Override
    public int getTitleId() {
        return R.string.secret_space;
    }

    @Override
    public List<String> loadItems() {
        List<String> photos = new ArrayList<>();
        Realm realm = Realm.getInstance(getPhotoRealmConfig());
        for (PhotoInfo photo : realm.where(PhotoInfo.class).equalTo("isSecret", Boolean.TRUE).sort("fileTime", Sort.DESCENDING).findAll()) {
            photos.add(photo.getFileName());
        }
        // The names were already copied out above, so the results are not read after the Realm
        // closes.
        realm.close();
        return photos;
    }
}
