/*
 * Stand-in for the vendor IR SDK's native command library of the SPI module, controlled over I2C
 * (it can't be had, and the camera is a device). Each I2C address has a stand-in module
 * (stubs.camera.UvcIrModule); the commands the other libraries have too go to their stand-ins, with
 * their result codes and units.
 */
package com.dalvitro.iruvc.ircmd;

import static stubs.camera.UvcIrModule.on;

import com.dalvitro.iruvc.utils.PreviewStartParam_t;

import stubs.camera.UvcIrModule;

public class LibIRI2CCMD {

    private static long at(String i2cPath, int slaveAddress) {
        return UvcIrModule.i2c(i2cPath, slaveAddress);
    }

    public static String getIRI2CCMDVersion() {
        return LibIRCMD.getIRCMDVersion();
    }

    /** The stand-in module has no dead pixels to find. */
    public static int dpc_auto_calibration(int param, String i2cPath, int slaveAddress) {
        return on(at(i2cPath, slaveAddress), m -> UvcIrModule.OK);
    }

    public static int y8_mode_get(byte[] info, String i2cPath, int slaveAddress) {
        return on(at(i2cPath, slaveAddress), m -> m.read("y8", info));
    }

    public static int y8_preview_start(PreviewStartParam_t param, String i2cPath, int slaveAddress) {
        int result = preview_start(param, i2cPath, slaveAddress);
        return result != UvcIrModule.OK ? result : on(at(i2cPath, slaveAddress), m -> m.write("y8", 1));
    }

    public static float temp_correction(float temp, byte[] tempFrame, float ems, float ta, float tu, float distance, float hum, long handle) {
        return LibIRCMD.temp_correction(temp, tempFrame, ems, ta, tu, distance, hum, handle);
    }

    public static void temp_correction_release(long handle) {
        LibIRCMD.temp_correction_release(handle);
    }

    public static int cur_vtemp_get(int[] vtemp, String i2cPath, int slaveAddress) {
        return LibIRCMD.cur_vtemp_get(vtemp, at(i2cPath, slaveAddress));
    }

    public static int dpc_add_point(int[] point, String i2cPath, int slaveAddress) {
        return LibIRCMD.dpc_add_point(point, at(i2cPath, slaveAddress));
    }

    public static int dpc_remove_point(int[] point, String i2cPath, int slaveAddress) {
        return LibIRCMD.dpc_remove_point(point, at(i2cPath, slaveAddress));
    }

    public static int exit_capture(String i2cPath, int slaveAddress) {
        return LibIRCMD.exit_capture(at(i2cPath, slaveAddress));
    }

    public static int get_capture_data(String i2cPath, int slaveAddress) {
        return LibIRCMD.get_capture_data(at(i2cPath, slaveAddress));
    }

    public static int start_capture(String i2cPath, int slaveAddress) {
        return LibIRCMD.start_capture(at(i2cPath, slaveAddress));
    }

    public static int get_device_info(int type, byte[] info, String i2cPath, int slaveAddress) {
        return LibIRCMD.get_device_info(type, info, at(i2cPath, slaveAddress));
    }

    public static int get_prop_auto_shutter_params(int prop, int[] value, String i2cPath, int slaveAddress) {
        return LibIRCMD.get_prop_auto_shutter_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int set_prop_auto_shutter_params(int prop, int value, String i2cPath, int slaveAddress) {
        return LibIRCMD.set_prop_auto_shutter_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int get_prop_image_params(int prop, int[] value, String i2cPath, int slaveAddress) {
        return LibIRCMD.get_prop_image_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int set_prop_image_params(int prop, int value, String i2cPath, int slaveAddress) {
        return LibIRCMD.set_prop_image_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int get_prop_overexposure_params(int prop, long[] value, String i2cPath, int slaveAddress) {
        return LibIRCMD.get_prop_overexposure_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int set_prop_overexposure_params(int prop, int value, String i2cPath, int slaveAddress) {
        return LibIRCMD.set_prop_overexposure_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int get_prop_tpd_params(int prop, int[] value, String i2cPath, int slaveAddress) {
        return LibIRCMD.get_prop_tpd_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int set_prop_tpd_params(int prop, int value, String i2cPath, int slaveAddress) {
        return LibIRCMD.set_prop_tpd_params(prop, value, at(i2cPath, slaveAddress));
    }

    public static int load_prop_default_params(int params, String i2cPath, int slaveAddress) {
        return LibIRCMD.load_prop_default_params(params, at(i2cPath, slaveAddress));
    }

    public static int restore_default_cfg(int type, String i2cPath, int slaveAddress) {
        return LibIRCMD.restore_default_cfg(type, at(i2cPath, slaveAddress));
    }

    public static int set_prop_isothermal_switch(int channel, byte status, String i2cPath, int slaveAddress) {
        return LibIRI2CMini640CMD.set_prop_isothermal_switch(channel, status, at(i2cPath, slaveAddress));
    }

    public static int preview_start(PreviewStartParam_t param, String i2cPath, int slaveAddress) {
        return LibIRCMD.preview_start(param, at(i2cPath, slaveAddress));
    }

    public static int preview_stop(int path, String i2cPath, int slaveAddress) {
        return LibIRCMD.preview_stop(path, at(i2cPath, slaveAddress));
    }

    public static int y16_preview_start(int path, int source, String i2cPath, int slaveAddress) {
        return LibIRCMD.y16_preview_start(path, source, at(i2cPath, slaveAddress));
    }

    public static int y16_preview_stop(int path, String i2cPath, int slaveAddress) {
        return LibIRCMD.y16_preview_stop(path, at(i2cPath, slaveAddress));
    }

    public static int pseudo_color_get(int channel, byte[] colorIdx, String i2cPath, int slaveAddress) {
        return LibIRCMD.pseudo_color_get(channel, colorIdx, at(i2cPath, slaveAddress));
    }

    public static int pseudo_color_set(int channel, int type, String i2cPath, int slaveAddress) {
        return LibIRCMD.pseudo_color_set(channel, type, at(i2cPath, slaveAddress));
    }

    public static int rmcover_auto_calc(byte type, String i2cPath, int slaveAddress) {
        return LibIRCMD.rmcover_auto_calc(type, at(i2cPath, slaveAddress));
    }

    public static int rmcover_sts_switch(int status, String i2cPath, int slaveAddress) {
        return LibIRCMD.rmcover_sts_switch(status, at(i2cPath, slaveAddress));
    }

    public static int shutter_manual_switch(int type, String i2cPath, int slaveAddress) {
        return LibIRCMD.shutter_manual_switch(type, at(i2cPath, slaveAddress));
    }

    public static int shutter_sta_get(byte[] state, byte[] moving, String i2cPath, int slaveAddress) {
        return LibIRI2CMini640CMD.shutter_sta_get(state, moving, at(i2cPath, slaveAddress));
    }

    public static int shutter_sta_set(int status, String i2cPath, int slaveAddress) {
        return LibIRCMD.shutter_sta_set(status, at(i2cPath, slaveAddress));
    }

    public static int shutter_update(String i2cPath, int slaveAddress) {
        return LibIRI2CMini640CMD.shutter_update(at(i2cPath, slaveAddress));
    }

    public static int shutter_vtemp_get(int[] vtemp, String i2cPath, int slaveAddress) {
        return LibIRCMD.shutter_vtemp_get(vtemp, at(i2cPath, slaveAddress));
    }

    public static int spi_config_save(int type, String i2cPath, int slaveAddress) {
        return LibIRCMD.spi_config_save(type, at(i2cPath, slaveAddress));
    }

    public static int tpd_get_line_temp_info(int[] line, int[] temps, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_get_line_temp_info(line, temps, at(i2cPath, slaveAddress));
    }

    public static int tpd_get_max_min_temp_info(int[] temps, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_get_max_min_temp_info(temps, at(i2cPath, slaveAddress));
    }

    public static int tpd_get_max_temp(int[] temp, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_get_max_temp(temp, at(i2cPath, slaveAddress));
    }

    public static int tpd_get_min_temp(int[] temp, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_get_min_temp(temp, at(i2cPath, slaveAddress));
    }

    public static int tpd_get_point_temp_info(int[] point, int[] temp, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_get_point_temp_info(point, temp, at(i2cPath, slaveAddress));
    }

    public static int tpd_get_rect_temp_info(int[] rect, int[] temps, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_get_rect_temp_info(rect, temps, at(i2cPath, slaveAddress));
    }

    public static int tpd_show_frame_temp(int path, byte[] status, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_show_frame_temp(path, status, at(i2cPath, slaveAddress));
    }

    public static int tpd_hide_frame_temp(int path, String i2cPath, int slaveAddress) {
        return LibIRCMD.tpd_hide_frame_temp(path, at(i2cPath, slaveAddress));
    }

    public static int tpd_ktbt_recal_1point(int onOff, String i2cPath, int slaveAddress) {
        return LibIRI2CMini640CMD.tpd_ktbt_recal_1point(onOff, at(i2cPath, slaveAddress));
    }

    public static int set_tpd_ktbt_recal_2point(int type, int point, String i2cPath, int slaveAddress) {
        return LibIRI2CMini640CMD.set_tpd_ktbt_recal_2point(type, point, at(i2cPath, slaveAddress));
    }

    public static long read_nuc(String i2cPath, int slaveAddress) {
        return LibIRI2CMini640CMD.read_nuc(at(i2cPath, slaveAddress));
    }

    public static int update_fw(byte[] frame, int size, String i2cPath, int slaveAddress) {
        return LibIRI2CMini640CMD.update_fw(frame, size, at(i2cPath, slaveAddress));
    }

    public static int zoom_center_up(int path, int scale, String i2cPath, int slaveAddress) {
        return LibIRCMD.zoom_center_up(path, scale, at(i2cPath, slaveAddress));
    }

    public static int zoom_center_down(int path, int scale, String i2cPath, int slaveAddress) {
        return LibIRCMD.zoom_center_down(path, scale, at(i2cPath, slaveAddress));
    }

    public static int zoom_position_up(int path, int scale, int[] startLen, String i2cPath, int slaveAddress) {
        return LibIRCMD.zoom_position_up(path, scale, startLen, at(i2cPath, slaveAddress));
    }

    public static int zoom_position_down(int path, int scale, int[] startLen, String i2cPath, int slaveAddress) {
        return LibIRCMD.zoom_position_down(path, scale, startLen, at(i2cPath, slaveAddress));
    }
}
