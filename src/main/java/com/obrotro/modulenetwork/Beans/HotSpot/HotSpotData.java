/*
 * Plain holder for a hotspot's SSID, Chn, Password and Encrypt values, used as the Data payload of
 * HotSpotInfo.
 */
package com.obrotro.modulenetwork.Beans.HotSpot;

public class HotSpotData {

    private String SSID;
    private int Chn;
    private String Password;
    private int Encrypt;

    /**
     * Argument order is SSID, Chn, Password, Encrypt. The values are stored without checks, and
     * the setters may replace any of them later.
     */
    public HotSpotData( String SSID,int Chn,String Password,int Encrypt) {
        this.SSID=SSID;
         this.Chn=Chn;
         this.Password = Password;
        this.Encrypt = Encrypt;
    }

    public int getChn() {
        return Chn;
    }

    public int getEncrypt() {
        return Encrypt;
    }

    public String getPassword() {
        return Password;
    }

    public String getSSID() {
        return SSID;
    }

    public void setChn(int Chn) {
        this.Chn = Chn;
    }

    public void setEncrypt(int Encrypt) {
        this.Encrypt = Encrypt;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
