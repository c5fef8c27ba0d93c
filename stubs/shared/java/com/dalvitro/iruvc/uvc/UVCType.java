/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): how UVCCamera reaches the module.
 */
package com.dalvitro.iruvc.uvc;

public enum UVCType {
    USB_UVC, SPI_UVC
}
