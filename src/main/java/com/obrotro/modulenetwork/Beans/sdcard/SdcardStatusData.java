/*
 * Describes one SD card (name, number, status, remaining and total capacity) and can be passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order: DevNo, DevName, Status, RemainCap, TotalCap. If the
 * orders differ, values land in the wrong fields.
 */
package com.obrotro.modulenetwork.Beans.sdcard;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public class SdcardStatusData implements Parcelable {
    private String DevName;
    private int DevNo;
    private int RemainCap;
    private int Status;
    private int TotalCap;

    protected SdcardStatusData(Parcel in) {
        DevNo = in.readInt();
        DevName = in.readString();
        Status = in.readInt();
        RemainCap = in.readInt();
        TotalCap = in.readInt();
    }


    public String getDevName() {
        return DevName;
    }

    public int getDevNo() {
        return DevNo;
    }

    public int getRemainCap() {
        return RemainCap;
    }

    public String getRemainCapGb(){
        // Divides by 1024 as a float and keeps two decimals, so 1536 gives "1.50GB" and 500 gives
        // "0.49GB". DecimalFormat follows the default locale, so the decimal separator may be a
        // comma.
        String capStr = new DecimalFormat("0.00").format(RemainCap / 1024f) + "GB";
        return capStr;
    }

    public int getStatus() {
        return Status;
    }

    public int getTotalCap() {
        return TotalCap;
    }

    public String getTotalCapGb(){
        // Same conversion for TotalCap; for example, 30720 gives "30.00GB".
        String capStr = new DecimalFormat("0.00").format(TotalCap / 1024f) + "GB";
        return capStr;
    }

    public void setDevName(String devName) {
        DevName = devName;
    }

    public void setDevNo(int devNo) {
        DevNo = devNo;
    }

    public void setRemainCap(int remainCap) {
        RemainCap = remainCap;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTotalCap(int totalCap) {
        TotalCap = totalCap;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor
     * and to allocate typed arrays.
     */
    public static final Creator<SdcardStatusData> CREATOR = new Creator<SdcardStatusData>() {
        @Override
        public SdcardStatusData createFromParcel(Parcel in) {
            return new SdcardStatusData(in);
        }

        @Override
        public SdcardStatusData[] newArray(int size) {
            return new SdcardStatusData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeInt(DevNo);
        dest.writeString(DevName);
        dest.writeInt(Status);
        dest.writeInt(RemainCap);
        dest.writeInt(TotalCap);
    }
}
