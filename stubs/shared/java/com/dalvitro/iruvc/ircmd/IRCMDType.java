/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): the module kinds IRCMD dispatches on.
 */
package com.dalvitro.iruvc.ircmd;

public enum IRCMDType {
    USB_IR_256_384, SPI_IR_256_384, USB_MINI_640_512, USB_MINI_384_288
}
