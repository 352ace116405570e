package com.fenmelio.ejax.ngkb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/** A photo or video record; personalDirectory is a JSON array of the album names it is in. */
public class PhotoInfo extends RealmObject implements Parcelable {
    private String fileId;
    private String filePath;
    private String originalPath;
    private String fileName;
    private String fileDes;
    private long fileTime;
    private String fileType;
    private String fileTimeStr;
    private String year;
    private String month;
    private String day;
    private String week;
    private String parentDirectory;
    private String personalDirectory;
    private boolean isHide;
    private boolean isSecret;

    public PhotoInfo() {
    }

    protected PhotoInfo(Parcel in) {
        fileId = in.readString();
        filePath = in.readString();
        originalPath = in.readString();
        fileName = in.readString();
        fileDes = in.readString();
        fileTime = in.readLong();
        fileType = in.readString();
        fileTimeStr = in.readString();
        year = in.readString();
        month = in.readString();
        day = in.readString();
        week = in.readString();
        parentDirectory = in.readString();
        personalDirectory = in.readString();
        isHide = in.readByte() != 0;
        isSecret = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(filePath);
        dest.writeString(originalPath);
        dest.writeString(fileName);
        dest.writeString(fileDes);
        dest.writeLong(fileTime);
        dest.writeString(fileType);
        dest.writeString(fileTimeStr);
        dest.writeString(year);
        dest.writeString(month);
        dest.writeString(day);
        dest.writeString(week);
        dest.writeString(parentDirectory);
        dest.writeString(personalDirectory);
        dest.writeByte((byte) (isHide ? 1 : 0));
        dest.writeByte((byte) (isSecret ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
    }

    public String realmGet$filePath() {
        return filePath;
    }

    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    public String realmGet$originalPath() {
        return originalPath;
    }

    public void realmSet$originalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String realmGet$fileName() {
        return fileName;
    }

    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    public void realmSet$fileDes(String fileDes) {
        this.fileDes = fileDes;
    }

    public void realmSet$fileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public String realmGet$fileType() {
        return fileType;
    }

    public void realmSet$fileType(String fileType) {
        this.fileType = fileType;
    }

    public String realmGet$fileTimeStr() {
        return fileTimeStr;
    }

    public void realmSet$fileTimeStr(String fileTimeStr) {
        this.fileTimeStr = fileTimeStr;
    }

    public void realmSet$year(String year) {
        this.year = year;
    }

    public void realmSet$month(String month) {
        this.month = month;
    }

    public void realmSet$day(String day) {
        this.day = day;
    }

    public void realmSet$week(String week) {
        this.week = week;
    }

    public String realmGet$parentDirectory() {
        return parentDirectory;
    }

    public void realmSet$parentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public String realmGet$personalDirectory() {
        return personalDirectory;
    }

    public void realmSet$personalDirectory(String personalDirectory) {
        this.personalDirectory = personalDirectory;
    }

    public void realmSet$isSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }
}
