/*
 * Contract for a video player that plays from a configurable base URL, reports double taps and
 * toggles fullscreen.
 */
package com.obrotro.modulewireless;

import com.obrotro.modulewireless.View.IEasyPlayer;

public interface IPlayer {
    void setBaseUrl(String baseUrl);

    void stopVideoPlay();

    void startVideoPlay();

    void setOnDoubleTapListener(IEasyPlayer.OnDoubleTapListener onDoubleTapListener) ;

    void enterFullscreen(boolean b);
}
