/*
 * A Realm record holding a folder name that has photos, together with its creation time. It has
 * only setters, so nothing in this class reads its values back.
 */
package com.fenmelio.ejax.ngkb.bean;

import io.realm.RealmObject;

/** One record per folder name that holds photos. */
public class AlbumCategory extends RealmObject {
    private String albumName;
    private long createTime;

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
