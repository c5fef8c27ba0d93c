/*
 * Response envelope pairing the BaseData status fields with a BateryInfo payload.
 */
package com.obrotro.modulenetwork.Beans.battery;

import com.obrotro.modulenetwork.Beans.BaseData;

public class BatteryData  extends BaseData{


 BateryInfo Data;



    public BateryInfo getData() {
        return Data;
    }

    public void setData(BateryInfo bateryInfo) {
        this.Data = bateryInfo;
    }
}
