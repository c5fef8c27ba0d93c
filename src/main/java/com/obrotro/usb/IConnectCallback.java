package com.obrotro.usb;

/**
 * Only status 0 means success. Treat 1 and 2 as failures to open the device.
 */
public interface IConnectCallback {
  /**
   * @param status: 0 -> connect success; 1 -> device not found; 2-> device no permission;
   */
  public void onConnect(int status);
}
