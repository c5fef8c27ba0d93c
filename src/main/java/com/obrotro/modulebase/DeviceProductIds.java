/*
 * Classifies a USB product ID by exact match against two fixed sets; an ID in neither set makes
 * both methods return false.
 */
package com.obrotro.modulebase;

/**
 * 根据USB产品ID判断设备类型
 */
public class DeviceProductIds {
    public static boolean isUvcProductId(int pid){
        return pid == 8240 || pid == 8352 || pid == 29966 || pid == 8225;
    }
    public static boolean isWirelessProductId(int pid){
        return pid == 22576 || pid == 22592 || pid == 22598;
    }
}
