/*
 * Plain holder for nine integer battery readings, used as the Data payload of BatteryData; units
 * and ranges are not defined here.
 */
package com.obrotro.modulenetwork.Beans.battery;

public class BateryInfo {

    /**
     * Package-private, so code in the same package can read or write these fields without the
     * accessors.
     */
    int Present;
    int Status;
    int Capacity;
    int ChargeNow;
    int ChargeFull;
    int CurrentNow;
    int VoltageNow;
    int CycleCount;
    int Temp;

    /**
     * Takes all nine readings in the declared field order: present, status, capacity, chargeNow,
     * chargeFull, currentNow, voltageNow, cycleCount, temp. Swapping two int arguments still
     * compiles, so keep this order when calling.
     */
    public BateryInfo(int present, int status, int capacity, int chargeNow, int chargeFull, int currentNow, int voltageNow, int cycleCount, int temp) {
        Present = present;
        Status = status;
        Capacity = capacity;
        ChargeNow = chargeNow;
        ChargeFull = chargeFull;
        CurrentNow = currentNow;
        VoltageNow = voltageNow;
        CycleCount = cycleCount;
        Temp = temp;
    }

    public int getCapacity() {
        return Capacity;
    }

    public int getChargeFull() {
        return ChargeFull;
    }

    public int getChargeNow() {
        return ChargeNow;
    }

    public int getCurrentNow() {
        return CurrentNow;
    }

    public int getCycleCount() {
        return CycleCount;
    }

    public int getPresent() {
        return Present;
    }

    public int getStatus() {
        return Status;
    }

    public int getTemp() {
        return Temp;
    }

    public int getVoltageNow() {
        return VoltageNow;
    }

    /**
     * Setters store values as given, with no range or consistency check; for example, ChargeNow
     * may exceed ChargeFull.
     */
    public void setCapacity(int capacity) {
        Capacity = capacity;
    }

    public void setChargeFull(int chargeFull) {
        ChargeFull = chargeFull;
    }

    public void setChargeNow(int chargeNow) {
        ChargeNow = chargeNow;
    }

    public void setCurrentNow(int currentNow) {
        CurrentNow = currentNow;
    }

    public void setCycleCount(int cycleCount) {
        CycleCount = cycleCount;
    }

    public void setPresent(int present) {
        Present = present;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTemp(int temp) {
        Temp = temp;
    }

    public void setVoltageNow(int voltageNow) {
        VoltageNow = voltageNow;
    }


}
