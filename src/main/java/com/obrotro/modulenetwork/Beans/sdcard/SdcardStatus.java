/*
 * Wraps a BaseData reply whose Data is a list of SdcardStatusData entries, one per card, and names
 * three status codes, 0, 1 and 2, as int constants.
 */
package com.obrotro.modulenetwork.Beans.sdcard;

import com.obrotro.modulenetwork.Beans.BaseData;

import java.util.List;

public class SdcardStatus extends BaseData {

    public static final int SDCARD_STATUS_UNEXIST       = 0;            // sd不存在
    public static final int SDCARD_STATUS_MOUNT_FAILED  = 1;            // sd挂载失败
    public static final int SDCARD_STATUS_NOMAL         = 2;            // sd正常

    private java.util.List<SdcardStatusData> Data;

    public List<SdcardStatusData> getData() {
        return Data;
    }

    public void setData(List<SdcardStatusData> data) {
        Data = data;
    }
}
