/*
 * Response envelope pairing the BaseData status fields with a ThermalImageParamData payload.
 */
package com.obrotro.modulenetwork.Beans;

public class ThermalImageParam extends BaseData {

    public ThermalImageParamData getData() {
        return Data;
    }

    public void setData(ThermalImageParamData data) {
        Data = data;
    }

    ThermalImageParamData Data;

}
