/*
 * Response envelope whose payload is a list of strings, stored and returned as the same list
 * reference.
 */
package com.obrotro.modulenetwork.Beans;

import java.util.List;

public class StreamData extends BaseData{
    private List<String> Data;

    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> data) {
        Data = data;
    }
}
