/*
 * Host callbacks for choose-mode changes, time-group selection changes and loading images into
 * views.
 */
package com.obrotro.album;

import android.widget.ImageView;

public interface TimeAlbumListener {
    void onChooseModeChange(boolean mode);
    void onTaTimeSelectStateChange(boolean b, int position);
    void loadImage(String path, ImageView imageView);
    void loadOverrideImage(String path, ImageView imageView);
}
