/*
 * BaseData reply whose Data carries one TimeTitleData, which bundles the time and title settings.
 */
package com.obrotro.modulenetwork.Beans.timeTitle;

import com.obrotro.modulenetwork.Beans.BaseData;

/*
设置时间标题
 */
public class TimeTitle extends BaseData {
    TimeTitleData Data;

    public TimeTitleData getData() {
        return Data;
    }

    public void setData(TimeTitleData data) {
        Data = data;
    }
}
