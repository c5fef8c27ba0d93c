/*
 * Holds one media entry and can be carried across a Parcel. It stores the path, an optional cover
 * path, the dates, type, title and sort order, and the local and checked flags. Two beans count as
 * equal when their paths are equal, and the hash follows the path. Hash-based sets and lookups
 * therefore treat entries with the same path as one, even if their checked state differs.
 */
package com.obrotro.album.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AlbumBean implements Parcelable {

    public long dateAdded;
    public long dateModified;


    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String coverPath;
    public String path;
    public boolean local;
    public boolean checked;
    public int mediaType;
    public String title;
    public int sortOrder;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public boolean getLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public long getDateModified() {
        return dateModified;
    }

    public String getTitle() {
        return title;
    }

    public AlbumBean(){

    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof AlbumBean){
            return ((AlbumBean) obj).path.equals(this.path);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which keeps the hash consistent with the path-only equality.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because a Parcel reads
        // values back by position. Each boolean is written as one byte, 1 for true.
        dest.writeString(this.path);
        dest.writeLong(this.dateAdded);
        dest.writeLong(this.dateModified);
        dest.writeString(this.coverPath);
        dest.writeByte(this.local ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mediaType);
        dest.writeString(this.title);
        dest.writeInt(this.sortOrder);
    }


    protected AlbumBean(Parcel in) {
        this.path = in.readString();
        this.dateAdded = in.readLong();
        this.dateModified = in.readLong();
        this.coverPath = in.readString();
        // Any nonzero byte reads back as true.
        this.local = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.mediaType = in.readInt();
        this.title = in.readString();
        this.sortOrder = in.readInt();
    }

    public static final Parcelable.Creator<AlbumBean> CREATOR = new Parcelable.Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel source) {
            return new AlbumBean(source);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
