/*
 * Groups album entries under one date value, with an allSelected flag that caches whether every
 * entry in the group is checked. Equality and hash use only the date. Writing to and reading from
 * a Parcel follow the same order: date, then list, then flag.
 */
package com.obrotro.album.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimeBean implements Parcelable {

    public long date;
    /**
     * Starts as a CopyOnWriteArrayList, so iterating it while it is modified does not throw.
     * setAlbums and unparceling replace it with whatever list they receive; unparceling gives an
     * ArrayList.
     */
    public List<AlbumBean> albums = new CopyOnWriteArrayList<>();

    /**
     * Stops at the first unchecked entry and stores the result in allSelected; an empty list gives
     * true.
     */
    public boolean updateAllSelected() {
        boolean allSelected = true;
        for (AlbumBean bean : albums) {
            if (!bean.getChecked()) {
                allSelected = false;
                break;
            }
        }
        this.allSelected = allSelected;
        return this.allSelected;
    }

    public List<AlbumBean> getAlbums() {
        return albums;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setAlbums(List<AlbumBean> albums) {
        this.albums = albums;
    }

    public TimeBean(long date) {
        this.date = date;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof TimeBean) {
            return ((TimeBean) obj).date == this.date;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit date into 32 bits by XORing its high and low halves, the same formula
        // Long.hashCode uses.
        return (int) (date ^ (date >>> 32));
    }

    public boolean allSelected = false;

    public TimeBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(this.date);
        dest.writeTypedList(this.albums);
        dest.writeByte(this.allSelected ? (byte) 1 : (byte) 0);
    }


    protected TimeBean(Parcel in) {
        this.date = in.readLong();
        this.albums = in.createTypedArrayList(AlbumBean.CREATOR);
        this.allSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TimeBean> CREATOR = new Parcelable.Creator<TimeBean>() {
        @Override
        public TimeBean createFromParcel(Parcel source) {
            return new TimeBean(source);
        }

        @Override
        public TimeBean[] newArray(int size) {
            return new TimeBean[size];
        }
    };
}
