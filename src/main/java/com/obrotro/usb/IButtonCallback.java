package com.obrotro.usb;

/**
 * Button and state are bare int codes. Only the values listed below are defined.
 */
public interface IButtonCallback {
  /**
   * @param button: 0:button; 1:take_picture button(for DVR)
   * @param state:  0:not press down; 1:press down;
   */
  public void onButton(int button, int state);
}
