/*
 * Stand-in for the vendor IR SDK's image library (its native libraries can't be had): the structs
 * IRCMD's gain switch and over-exposure checks take, and the 90° left turn of an ARGB8888 image.
 */
package com.dalvitro.iruvc.sdkisp;

import com.dalvitro.iruvc.utils.CommonParams;

public class LibIRProcess {

    public static class ImageRes_t {
        public char width, height;
    }

    public static class GainSwitchParam_t {
        public int above_temp_data, below_temp_data;
        public float above_pixel_prop, below_pixel_prop;
    }

    public static class AutoGainSwitchInfo_t {
        public int switched_flag, cur_switched_cnt, waiting_frame_cnt, cur_detected_low_cnt,
                cur_detected_high_cnt, switch_frame_cnt;
    }

    /**
     * Turns a width x height image of 4-byte pixels a quarter counter-clockwise into dst, which
     * becomes height wide and width high. Returns 0, or -1 when an array is missing or too short.
     */
    public static int rotateLeft90(byte[] src, ImageRes_t res, CommonParams.IRPROCSRCFMTType format, byte[] dst) {
        int w = res.width, h = res.height, size = w * h * 4;
        if (src == null || dst == null || src.length < size || dst.length < size) {
            return -1;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                System.arraycopy(src, (y * w + x) * 4, dst, ((w - 1 - x) * h + y) * 4, 4);
            }
        }
        return 0;
    }
}
