/*
 * Stand-in for the vendor IR SDK's native command library of the USB 256x384 module (it can't be
 * had, and the camera is a device). id_camera is the handle of a stand-in module
 * (stubs.camera.UvcIrModule), which keeps the device's state and answers; an unknown handle or an
 * invalid argument gets IRCMD_ERROR_PARAM, a command the stand-in has no data for
 * IRCMD_UNSUPPORTED_CMD. Temperatures are in 1/16 K; a line or rectangle answers {max, min,
 * average, maxX, maxY, minX, minY}, the frame {max, min, maxX, maxY, minX, minY}.
 */
package com.dalvitro.iruvc.ircmd;

import static stubs.camera.UvcIrModule.ERROR;
import static stubs.camera.UvcIrModule.OK;
import static stubs.camera.UvcIrModule.UNSUPPORTED;
import static stubs.camera.UvcIrModule.answer;
import static stubs.camera.UvcIrModule.inside;
import static stubs.camera.UvcIrModule.on;

import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.PreviewStartParam_t;

import stubs.camera.UvcIrModule;

public class LibIRCMD {

    public static String getIRCMDVersion() {
        return "stand-in";
    }

    // Device info and capture

    public static int get_device_info(int type, byte[] info, long id) {
        return on(id, m -> m.info(type, info));
    }

    public static int start_capture(long id) {
        return on(id, m -> m.write("capture", 1));
    }

    public static int exit_capture(long id) {
        return on(id, m -> m.write("capture", 0));
    }

    /** Succeeds between start_capture and exit_capture. */
    public static int get_capture_data(long id) {
        return on(id, m -> m.value("capture") == 1 ? OK : ERROR);
    }

    // Properties

    public static int get_prop_image_params(int prop, int[] value, long id) {
        return on(id, m -> m.getProp(CommonParams.PropImageParams.values(), prop, value));
    }

    public static int set_prop_image_params(int prop, int value, long id) {
        return on(id, m -> m.setProp(CommonParams.PropImageParams.values(), prop, value));
    }

    public static int get_prop_auto_shutter_params(int prop, int[] value, long id) {
        return on(id, m -> m.getProp(CommonParams.PropAutoShutterParameter.values(), prop, value));
    }

    public static int set_prop_auto_shutter_params(int prop, int value, long id) {
        return on(id, m -> m.setProp(CommonParams.PropAutoShutterParameter.values(), prop, value));
    }

    public static int get_prop_overexposure_params(int prop, long[] value, long id) {
        return on(id, m -> m.getProp(CommonParams.PropOverexposureParams.values(), prop, value));
    }

    public static int set_prop_overexposure_params(int prop, int value, long id) {
        return on(id, m -> m.setProp(CommonParams.PropOverexposureParams.values(), prop, value));
    }

    public static int get_prop_tpd_params(int prop, int[] value, long id) {
        return on(id, m -> m.getProp(CommonParams.PropTPDParams.values(), prop, value));
    }

    public static int set_prop_tpd_params(int prop, int value, long id) {
        return on(id, m -> m.setProp(CommonParams.PropTPDParams.values(), prop, value));
    }

    public static int load_prop_default_params(int params, long id) {
        return on(id, UvcIrModule::restore);
    }

    public static int restore_default_cfg(int type, long id) {
        return on(id, UvcIrModule::restore);
    }

    public static int tpd_distance_get(char[] meter, long id) {
        return on(id, m -> m.read("TPD_PROP_DISTANCE", meter));
    }

    public static int tpd_distance_set(char[] meter, long id) {
        return meter == null || meter.length < 1 ? ERROR : on(id, m -> m.write("TPD_PROP_DISTANCE", (int) meter[0]));
    }

    public static int tpd_ems_get(char[] ems, long id) {
        return on(id, m -> m.read("TPD_PROP_EMS", ems));
    }

    public static int tpd_ems_set(byte[] ems, long id) {
        return ems == null || ems.length < 1 ? ERROR : on(id, m -> m.write("TPD_PROP_EMS", ems[0] & 0xFF));
    }

    public static int pseudo_color_get(int channel, byte[] colorIdx, long id) {
        return on(id, m -> m.read("pseudoColor" + channel, colorIdx));
    }

    public static int pseudo_color_set(int channel, int type, long id) {
        return on(id, m -> m.write("pseudoColor" + channel, type));
    }

    // Preview

    public static int preview_start(PreviewStartParam_t param, long id) {
        return param == null || param.width < 1 || param.height < 1 ? ERROR
                : on(id, m -> {
                    m.write("y8", 0);
                    return m.write("preview" + param.path, param.width << 16 | param.height);
                });
    }

    public static int preview_stop(int path, long id) {
        return on(id, m -> m.erase("preview" + path));
    }

    public static int y16_preview_start(int path, int source, long id) {
        return on(id, m -> m.write("y16Source" + path, source));
    }

    public static int y16_preview_stop(int path, long id) {
        return on(id, m -> m.erase("y16Source" + path));
    }

    public static int zoom_center_up(int path, int scale, long id) {
        return on(id, m -> m.write("zoom" + path, m.value("zoom" + path) + scale));
    }

    public static int zoom_center_down(int path, int scale, long id) {
        return on(id, m -> m.write("zoom" + path, Math.max(0, m.value("zoom" + path) - scale)));
    }

    public static int zoom_position_up(int path, int scale, int[] startLen, long id) {
        return startLen == null || startLen.length < 2 ? ERROR
                : on(id, m -> {
                    m.write("zoomPosition" + path, startLen.clone());
                    return zoom_center_up(path, scale, id);
                });
    }

    public static int zoom_position_down(int path, int scale, int[] startLen, long id) {
        return startLen == null || startLen.length < 2 ? ERROR
                : on(id, m -> {
                    m.write("zoomPosition" + path, startLen.clone());
                    return zoom_center_down(path, scale, id);
                });
    }

    // Shutter

    public static int shutter_manual_switch(int type, long id) {
        return on(id, m -> m.shutter(type));
    }

    public static int shutter_sta_set(int status, long id) {
        return on(id, m -> m.shutterControl(status));
    }

    public static int tiny1b_shutter_manual(long id) {
        return on(id, UvcIrModule::manualShutter);
    }

    public static int cur_vtemp_get(int[] vtemp, long id) {
        return on(id, m -> m.vtemp(vtemp, false));
    }

    public static int shutter_vtemp_get(int[] vtemp, long id) {
        return on(id, m -> m.vtemp(vtemp, true));
    }

    public static int rmcover_auto_calc(byte type, long id) {
        return on(id, m -> m.write("rmcoverCalc", (int) type));
    }

    public static int rmcover_sts_switch(int status, long id) {
        return on(id, m -> m.write("rmcover", status));
    }

    // Temperatures

    public static int tpd_get_point_temp_info(int[] point, int[] temp, long id) {
        return !inside(point, 2) ? ERROR : on(id, m -> m.temperatures(new int[]{point[0], point[1], point[0], point[1]}, false, temp, 0));
    }

    public static int tpd_get_line_temp_info(int[] line, int[] temps, long id) {
        return on(id, m -> m.temperatures(line, true, temps, 0, 1, 2, 3, 4, 5, 6));
    }

    public static int tpd_get_rect_temp_info(int[] rect, int[] temps, long id) {
        return on(id, m -> m.temperatures(rect, false, temps, 0, 1, 2, 3, 4, 5, 6));
    }

    public static int tpd_get_max_min_temp_info(int[] temps, long id) {
        return on(id, m -> m.temperatures(null, false, temps, 0, 1, 3, 4, 5, 6));
    }

    public static int tpd_get_max_temp(int[] temp, long id) {
        return on(id, m -> m.temperatures(null, false, temp, 0));
    }

    public static int tpd_get_min_temp(int[] temp, long id) {
        return on(id, m -> m.temperatures(null, false, temp, 1));
    }

    /** The stand-in module has no TEC-less compensation area. */
    public static int tecless_temp_area_get(char[] area, long id) {
        return on(id, m -> UNSUPPORTED);
    }

    public static float temp_correction(float temp, byte[] tempFrame, float ems, float ta, float tu, float distance, float hum, long handle) {
        return UvcIrModule.correct(temp, ems, tu);
    }

    /** temp_correction keeps nothing to release. */
    public static void temp_correction_release(long handle) {
    }

    // Measurement overlays and calibration

    public static int tpd_show_frame_temp(int path, byte[] status, long id) {
        return status == null || status.length < 1 ? ERROR : on(id, m -> m.write("frameTemp" + path, (int) status[0]));
    }

    public static int tpd_hide_frame_temp(int path, long id) {
        return on(id, m -> m.erase("frameTemp" + path));
    }

    public static int tpd_show_point_temp(int path, byte index, int[] point, long id) {
        return !inside(point, 2) ? ERROR : on(id, m -> m.write("pointTemp" + path + "." + index, point.clone()));
    }

    public static int tpd_hide_point_temp(int path, byte index, long id) {
        return on(id, m -> m.erase("pointTemp" + path + "." + index));
    }

    public static int tpd_show_rect_temp(int path, byte index, int[] rect, long id) {
        return !inside(rect, 4) ? ERROR : on(id, m -> m.write("rectTemp" + path + "." + index, rect.clone()));
    }

    public static int tpd_hide_rect_temp(int path, byte index, long id) {
        return on(id, m -> m.erase("rectTemp" + path + "." + index));
    }

    public static int tpd_set_rect_temp_thd(char[] threshold, long id) {
        return threshold == null || threshold.length < 1 ? ERROR : on(id, m -> m.write("rectTempThreshold", (int) threshold[0]));
    }

    public static int tpd_ktbt_recal_point(int type, int point, long id) {
        return on(id, m -> m.write("ktbtRecal" + type, point));
    }

    public static int dpc_add_point(int[] point, long id) {
        return !inside(point, 2) ? ERROR : on(id, m -> m.write("deadPixel" + point[0] + "," + point[1], 1));
    }

    public static int dpc_remove_point(int[] point, long id) {
        return !inside(point, 2) ? ERROR : on(id, m -> m.erase("deadPixel" + point[0] + "," + point[1]));
    }

    public static int ooc_b_update(int type, long id) {
        return on(id, m -> m.write("oocB", type));
    }

    public static int spi_config_save(int type, long id) {
        return on(id, m -> m.write("spiConfig", type));
    }

    /** The stand-in module keeps no NUC table. */
    public static long read_nuc(int[] param, long id) {
        return on(id, m -> UNSUPPORTED);
    }

    public static int updateFirmware(byte[] frame, int size, long id) {
        return frame == null || size < 1 || size > frame.length ? ERROR : on(id, m -> OK);
    }

    /** Writes a byte of the module's memory and answers it back. */
    public static int xdata_write(char address, byte data, byte[] result, long id) {
        return on(id, m -> answer(data, result) == OK ? m.write("xdata" + (int) address, (int) data) : ERROR);
    }
}
