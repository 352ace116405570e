/*
 * A Realm record for one album that can also travel in an Intent or Bundle as a Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them. CREATOR is
 * the static factory Android uses to rebuild the object from a parcel.
 */
package com.fenmelio.ejax.ngkb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/** An album the user made, or one of the three made on the first run. */
public class PersonalAlbum extends RealmObject implements Parcelable {
    private String albumName;
    private boolean isAutoCreate;
    private long createTime;
    private int autoCreateAlbum;

    /**
     * Realm needs a public no-argument constructor to make managed objects, as realm.createObject
     * does.
     */
    public PersonalAlbum() {
    }

    protected PersonalAlbum(Parcel in) {
        albumName = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isAutoCreate = in.readByte() != 0;
        createTime = in.readLong();
        autoCreateAlbum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field means changing this method and the parcel constructor
        // together; otherwise values land in the wrong fields.
        dest.writeString(albumName);
        dest.writeByte((byte) (isAutoCreate ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeInt(autoCreateAlbum);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<PersonalAlbum> CREATOR = new Creator<PersonalAlbum>() {
        @Override
        public PersonalAlbum createFromParcel(Parcel in) {
            return new PersonalAlbum(in);
        }

        @Override
        public PersonalAlbum[] newArray(int size) {
            return new PersonalAlbum[size];
        }
    };

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAutoCreate(boolean isAutoCreate) {
        this.isAutoCreate = isAutoCreate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAutoCreateAlbum(int autoCreateAlbum) {
        this.autoCreateAlbum = autoCreateAlbum;
    }
}
