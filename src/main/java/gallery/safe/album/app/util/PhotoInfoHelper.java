/*
 * Gives each new PhotoInfo a random UUID as its fileId, drawing again until photoRealm holds no
 * record with that id.
 */
package gallery.safe.album.app.util;

import android.content.Context;

import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import io.realm.Realm;

import java.util.UUID;

public class PhotoInfoHelper {

    /** Gives a new record a fileId that no record in photoRealm has. */
    public static void fillExtraInfo(Context context, PhotoInfo photo, Realm photoRealm, Realm generalRealm) {
        String fileId;
        // A clash is rare, so the loop normally ends after one draw; the check reads photoRealm
        // alone.
        do {
            fileId = UUID.randomUUID().toString();
        } while (photoRealm.where(PhotoInfo.class).equalTo("fileId", fileId).findFirst() != null);
        photo.setFileId(fileId);
    }
}
