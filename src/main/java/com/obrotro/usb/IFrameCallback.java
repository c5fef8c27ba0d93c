package com.obrotro.usb;

import java.nio.ByteBuffer;

/**
 * @brief camera 获取到的数据，均通过该接口上报
 */
public interface IFrameCallback {
  /**
   * @param frame:ByteBuffer通信的数据内容
   */
  public void onFrame(ByteBuffer frame);
}
