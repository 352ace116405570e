/*
 * A Realm record for one day. dateTime orders the days and dateTimeStr is the text
 * TimeAlbumActivity shows, while mediaType is stored but has no getter here.
 */
package com.fenmelio.ejax.ngkb.bean;

import io.realm.RealmObject;

/** One record per day that has photos or videos. */
public class DateRealmBean extends RealmObject {
    private long dateTime;
    private String dateTimeStr;
    private String mediaType;

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
