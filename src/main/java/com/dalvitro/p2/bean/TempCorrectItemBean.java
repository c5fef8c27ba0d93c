package com.dalvitro.p2.bean;

/**
 * One custom correction preset: its label, ambient temperature (with the unit code it was entered
 * in), distance and emissivity, all as text. The list is kept as JSON under "tempCustomJson";
 * index identifies the preset there and in "tempCorrSelect".
 */
public class TempCorrectItemBean {
    private int index;
    private String label;
    private String temCorrTemp;
    private String temCorrTempWithUnitDecript;
    private String temCorrdist;
    private String temCorrradi;

    public TempCorrectItemBean(int index, String label, String temCorrTemp, String temCorrTempWithUnitDecript,
                               String temCorrdist, String temCorrradi) {
        this.index = index;
        this.label = label;
        this.temCorrTemp = temCorrTemp;
        this.temCorrTempWithUnitDecript = temCorrTempWithUnitDecript;
        this.temCorrdist = temCorrdist;
        this.temCorrradi = temCorrradi;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTemCorrTemp() {
        return temCorrTemp;
    }

    public void setTemCorrTemp(String temCorrTemp) {
        this.temCorrTemp = temCorrTemp;
    }

    public String getTemCorrTempWithUnitDecript() {
        return temCorrTempWithUnitDecript;
    }

    public void setTemCorrTempWithUnitDecript(String temCorrTempWithUnitDecript) {
        this.temCorrTempWithUnitDecript = temCorrTempWithUnitDecript;
    }

    public String getTemCorrdist() {
        return temCorrdist;
    }

    public void setTemCorrdist(String temCorrdist) {
        this.temCorrdist = temCorrdist;
    }

    public String getTemCorrradi() {
        return temCorrradi;
    }

    public void setTemCorrradi(String temCorrradi) {
        this.temCorrradi = temCorrradi;
    }
}
