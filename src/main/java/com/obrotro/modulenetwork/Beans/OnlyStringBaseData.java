/*
 * Response envelope whose payload is one string; the re-login in ApiErrorObserver reads the token
 * from it.
 */
package com.obrotro.modulenetwork.Beans;

public class OnlyStringBaseData extends BaseData{
    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

}
