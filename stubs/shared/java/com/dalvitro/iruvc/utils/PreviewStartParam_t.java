/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): the preview start command's
 * parameters.
 */
package com.dalvitro.iruvc.utils;

public class PreviewStartParam_t {
    public byte path, source, fps, mode;
    public int width, height;
}
