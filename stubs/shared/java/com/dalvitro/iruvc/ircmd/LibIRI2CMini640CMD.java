/*
 * Stand-in for the vendor IR SDK's native command library of the Mini modules (it can't be had,
 * and the camera is a device). id_camera is the handle of a stand-in module
 * (stubs.camera.UvcIrModule); the commands the USB library has too go to LibIRCMD's stand-in, with
 * its result codes and units.
 */
package com.dalvitro.iruvc.ircmd;

import static stubs.camera.UvcIrModule.ERROR;
import static stubs.camera.UvcIrModule.OK;
import static stubs.camera.UvcIrModule.answer;
import static stubs.camera.UvcIrModule.on;

import com.dalvitro.iruvc.utils.PreviewStartParam_t;

import stubs.camera.UvcIrModule;

/**
 * Commands that exist only here keep named values on the module behind id through UvcIrModule.on.
 * Commands shared with the USB library are forwarded to LibIRCMD. Checks run before the module is
 * touched: preview_fps_set gives ERROR for an fps below 1, each isothermal setter gives ERROR when
 * high is below low, and get_prop_isothermal_param needs highLow to have at least two slots. The
 * two isothermal temperature setters store the fixed flag (0 or 1) and then go through
 * set_prop_isothermal_param, so the high and low values land in the same keys that
 * get_prop_isothermal_param reads. set_isothermal_temp_fixed uses only high and low and ignores
 * its other arguments. read_nuc and update_fw call into LibIRCMD.
 */
public class LibIRI2CMini640CMD {

    public static String getIRI2CMini640CMDVersion() {
        return LibIRCMD.getIRCMDVersion();
    }

    // Commands of this library only

    public static int preview_fps_get(int[] fps, long id) {
        return on(id, m -> m.read("fps", fps));
    }

    public static int preview_fps_set(int fps, long id) {
        return fps < 1 ? ERROR : on(id, m -> m.write("fps", fps));
    }

    public static int get_prop_self_adaption_en(byte[] status, long id) {
        return on(id, m -> m.read("selfAdaption", status));
    }

    public static int set_prop_self_adaption_en(byte status, long id) {
        return on(id, m -> m.write("selfAdaption", (int) status));
    }

    public static int get_prop_isothermal_switch(int channel, byte[] status, long id) {
        return on(id, m -> m.read("isothermal" + channel, status));
    }

    public static int set_prop_isothermal_switch(int channel, byte status, long id) {
        return on(id, m -> m.write("isothermal" + channel, (int) status));
    }

    /** mode {0 without fix, 1 fixed} and {high, low}. */
    public static int get_prop_isothermal_param(int[] mode, int[] highLow, long id) {
        return highLow == null || highLow.length < 2 ? ERROR : on(id, m -> {
            highLow[0] = m.value("isothermalHigh");
            highLow[1] = m.value("isothermalLow");
            return m.read("isothermalFixed", mode);
        });
    }

    public static int set_prop_isothermal_param(int high, int low, long id) {
        return high < low ? ERROR : on(id, m -> {
            m.write("isothermalHigh", high);
            return m.write("isothermalLow", low);
        });
    }

    public static int set_isothermal_temp_without_fix(int high, int low, long id) {
        return high < low ? ERROR : on(id, m -> {
            m.write("isothermalFixed", 0);
            return set_prop_isothermal_param(high, low, id);
        });
    }

    public static int set_isothermal_temp_fixed(byte[] thermometryParam, double ems, double irTemperature, double irTemperatureFlag,
                                                double distance, double humidity, int high, int low, long id) {
        return high < low ? ERROR : on(id, m -> {
            m.write("isothermalFixed", 1);
            return set_prop_isothermal_param(high, low, id);
        });
    }

    public static int shutter_sta_get(byte[] state, byte[] moving, long id) {
        return on(id, m -> m.shutterState(state, moving));
    }

    public static int shutter_update(long id) {
        return on(id, UvcIrModule::manualShutter);
    }

    public static int tpd_ktbt_recal_1point(int onOff, long id) {
        return on(id, m -> m.write("ktbtRecal1Point", onOff));
    }

    public static int set_tpd_ktbt_recal_2point(int type, int point, long id) {
        return on(id, m -> m.write("ktbtRecal2Point" + type, point));
    }

    public static long read_nuc(long id) {
        return LibIRCMD.read_nuc(null, id);
    }

    public static int update_fw(byte[] frame, int size, long id) {
        return LibIRCMD.updateFirmware(frame, size, id);
    }

    // Commands the USB library has too

    public static int get_device_info(int type, byte[] info, long id) {
        return LibIRCMD.get_device_info(type, info, id);
    }

    public static int start_capture(long id) {
        return LibIRCMD.start_capture(id);
    }

    public static int exit_capture(long id) {
        return LibIRCMD.exit_capture(id);
    }

    public static int get_capture_data(long id) {
        return LibIRCMD.get_capture_data(id);
    }

    public static int get_prop_image_params(int prop, int[] value, long id) {
        return LibIRCMD.get_prop_image_params(prop, value, id);
    }

    public static int set_prop_image_params(int prop, int value, long id) {
        return LibIRCMD.set_prop_image_params(prop, value, id);
    }

    public static int get_prop_auto_shutter_params(int prop, int[] value, long id) {
        return LibIRCMD.get_prop_auto_shutter_params(prop, value, id);
    }

    public static int set_prop_auto_shutter_params(int prop, int value, long id) {
        return LibIRCMD.set_prop_auto_shutter_params(prop, value, id);
    }

    public static int get_prop_overexposure_params(int prop, long[] value, long id) {
        return LibIRCMD.get_prop_overexposure_params(prop, value, id);
    }

    public static int set_prop_overexposure_params(int prop, int value, long id) {
        return LibIRCMD.set_prop_overexposure_params(prop, value, id);
    }

    public static int get_prop_tpd_params(int prop, int[] value, long id) {
        return LibIRCMD.get_prop_tpd_params(prop, value, id);
    }

    public static int set_prop_tpd_params(int prop, int value, long id) {
        return LibIRCMD.set_prop_tpd_params(prop, value, id);
    }

    public static int load_prop_default_params(int params, long id) {
        return LibIRCMD.load_prop_default_params(params, id);
    }

    public static int restore_default_cfg(int type, long id) {
        return LibIRCMD.restore_default_cfg(type, id);
    }

    public static int pseudo_color_get(int channel, byte[] colorIdx, long id) {
        return LibIRCMD.pseudo_color_get(channel, colorIdx, id);
    }

    public static int pseudo_color_set(int channel, int type, long id) {
        return LibIRCMD.pseudo_color_set(channel, type, id);
    }

    public static int preview_start(PreviewStartParam_t param, long id) {
        return LibIRCMD.preview_start(param, id);
    }

    public static int preview_stop(int path, long id) {
        return LibIRCMD.preview_stop(path, id);
    }

    public static int y16_preview_start(int path, int source, long id) {
        return LibIRCMD.y16_preview_start(path, source, id);
    }

    public static int y16_preview_stop(int path, long id) {
        return LibIRCMD.y16_preview_stop(path, id);
    }

    public static int zoom_center_up(int path, int scale, long id) {
        return LibIRCMD.zoom_center_up(path, scale, id);
    }

    public static int zoom_center_down(int path, int scale, long id) {
        return LibIRCMD.zoom_center_down(path, scale, id);
    }

    public static int zoom_position_up(int path, int scale, int[] startLen, long id) {
        return LibIRCMD.zoom_position_up(path, scale, startLen, id);
    }

    public static int zoom_position_down(int path, int scale, int[] startLen, long id) {
        return LibIRCMD.zoom_position_down(path, scale, startLen, id);
    }

    public static int shutter_manual_switch(int type, long id) {
        return LibIRCMD.shutter_manual_switch(type, id);
    }

    public static int shutter_sta_set(int status, long id) {
        return LibIRCMD.shutter_sta_set(status, id);
    }

    public static int cur_vtemp_get(int[] vtemp, long id) {
        return LibIRCMD.cur_vtemp_get(vtemp, id);
    }

    public static int shutter_vtemp_get(int[] vtemp, long id) {
        return LibIRCMD.shutter_vtemp_get(vtemp, id);
    }

    public static int rmcover_auto_calc(byte type, long id) {
        return LibIRCMD.rmcover_auto_calc(type, id);
    }

    public static int rmcover_sts_switch(int status, long id) {
        return LibIRCMD.rmcover_sts_switch(status, id);
    }

    public static int tpd_get_point_temp_info(int[] point, int[] temp, long id) {
        return LibIRCMD.tpd_get_point_temp_info(point, temp, id);
    }

    public static int tpd_get_line_temp_info(int[] line, int[] temps, long id) {
        return LibIRCMD.tpd_get_line_temp_info(line, temps, id);
    }

    public static int tpd_get_rect_temp_info(int[] rect, int[] temps, long id) {
        return LibIRCMD.tpd_get_rect_temp_info(rect, temps, id);
    }

    public static int tpd_get_max_min_temp_info(int[] temps, long id) {
        return LibIRCMD.tpd_get_max_min_temp_info(temps, id);
    }

    public static int tpd_get_max_temp(int[] temp, long id) {
        return LibIRCMD.tpd_get_max_temp(temp, id);
    }

    public static int tpd_get_min_temp(int[] temp, long id) {
        return LibIRCMD.tpd_get_min_temp(temp, id);
    }

    public static int tpd_show_frame_temp(int path, byte[] status, long id) {
        return LibIRCMD.tpd_show_frame_temp(path, status, id);
    }

    public static int tpd_hide_frame_temp(int path, long id) {
        return LibIRCMD.tpd_hide_frame_temp(path, id);
    }

    public static int dpc_add_point(int[] point, long id) {
        return LibIRCMD.dpc_add_point(point, id);
    }

    public static int dpc_remove_point(int[] point, long id) {
        return LibIRCMD.dpc_remove_point(point, id);
    }

    public static int spi_config_save(int type, long id) {
        return LibIRCMD.spi_config_save(type, id);
    }
}
