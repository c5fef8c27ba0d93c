/*
 * Response envelope pairing the BaseData status fields with a HotSpotData payload.
 */
package com.obrotro.modulenetwork.Beans.HotSpot;

import com.obrotro.modulenetwork.Beans.BaseData;

public class HotSpotInfo extends BaseData {



    public HotSpotData getData() {
        return Data;
    }

    public void setData(HotSpotData data) {
        this.Data = data;
    }


    HotSpotData Data;


}
