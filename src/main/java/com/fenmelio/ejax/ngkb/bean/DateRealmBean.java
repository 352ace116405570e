package com.fenmelio.ejax.ngkb.bean;

import io.realm.RealmObject;

/** One record per day that has photos or videos. */
public class DateRealmBean extends RealmObject {
    private long dateTime;
    private String dateTimeStr;
    private String mediaType;

    public void realmSet$dateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String realmGet$dateTimeStr() {
        return dateTimeStr;
    }

    public void realmSet$dateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    public void realmSet$mediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
