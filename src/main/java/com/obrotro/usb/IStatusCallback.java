package com.obrotro.usb;

import java.nio.ByteBuffer;

/**
 * selector, idx and data are passed through as received. Their meaning depends on statusClass.
 */
public interface IStatusCallback {
  /**
   * the status from the camera(hardware).
   *
   * @param statusClass: the class of status
   * @param event:       the problem status
   */
  public void onStatus(int statusClass, int event, int selector,
                       int idx, ByteBuffer data);
}
