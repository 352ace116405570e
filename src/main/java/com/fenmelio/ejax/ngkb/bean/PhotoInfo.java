/*
 * A Realm record for a photo or video that can also pass between screens as a Parcelable. The list
 * pages filter it by isHide, isSecret and fileType and sort it by fileTime. PersonalAlbumAdapter
 * parses personalDirectory as a JSON list of album names. The parcel constructor and writeToParcel
 * must keep the same field order.
 */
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
    /**
     * fileTime orders the secret and video lists, with the largest value first.
     */
    private long fileTime;
    /**
     * VideoAlbumActivity matches the exact text video in this field.
     */
    private String fileType;
    private String fileTimeStr;
    private String year;
    private String month;
    private String day;
    private String week;
    private String parentDirectory;
    /**
     * Null when the photo is in no personal album, and PersonalAlbumAdapter skips such records
     * when counting.
     */
    private String personalDirectory;
    /**
     * Records with isHide true are left out of the video list and the album counts.
     */
    private boolean isHide;
    /**
     * Secret records appear only in SecretSpaceActivity; the video list and the album counts
     * exclude them.
     */
    private boolean isSecret;

    /**
     * Realm needs this public no-argument constructor.
     */
    public PhotoInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; a mismatch shifts every later value
     * into the wrong field.
     */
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
        // Each boolean takes one byte, and any nonzero byte means true.
        isHide = in.readByte() != 0;
        isSecret = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null, and Parcel's writeString and readString carry null through
        // unchanged.
        dest.writeString(fileId);
        dest.writeString(filePath);
        dest.writeString(originalPath);
        dest.writeString(fileName);
        dest.writeString(fileDes);
        // The long is written between strings, so the reader must call readLong at the same
        // position.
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

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileDes(String fileDes) {
        this.fileDes = fileDes;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileTimeStr() {
        return fileTimeStr;
    }

    public void setFileTimeStr(String fileTimeStr) {
        this.fileTimeStr = fileTimeStr;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getParentDirectory() {
        return parentDirectory;
    }

    public void setParentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public String getPersonalDirectory() {
        return personalDirectory;
    }

    public void setPersonalDirectory(String personalDirectory) {
        this.personalDirectory = personalDirectory;
    }

    /**
     * The only flag with a setter. Once it is true and stored, SecretSpaceActivity lists the
     * record and the other lists drop it.
     */
    public void setSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }
}
