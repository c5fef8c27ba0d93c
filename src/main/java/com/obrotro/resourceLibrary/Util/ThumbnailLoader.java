/*
 * A lazily created singleton that reads a frame near the start of a local video with
 * MediaMetadataRetriever, optionally scales and crops it to the requested size, and returns null
 * on any failure.
 */
package com.obrotro.resourceLibrary.Util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.util.Log;

public class ThumbnailLoader {

  /**
   * Declared volatile so the double-checked lock in getInstance never hands out a partly
   * constructed instance.
   */
  private static volatile ThumbnailLoader instance;

  public static ThumbnailLoader getInstance() {
    if (instance == null) {
      synchronized (ThumbnailLoader.class) {
        if (instance == null) {
          instance = new ThumbnailLoader();
        }
      }
    }
    return instance;
  }

  /**
   * 获取本地视频缩略图
   */
  public Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
    Bitmap bitmap;
    MediaMetadataRetriever retriever = null;
    try {
      retriever = new MediaMetadataRetriever();
      retriever.setDataSource(videoPath);
      // The time argument is in microseconds, so this asks for a frame at the very start of the
      // video.
      bitmap = retriever.getFrameAtTime(1);

      if (bitmap != null) {
        // A zero width or height returns the frame at full size. Otherwise extractThumbnail
        // recycles the original bitmap.
        if (width != 0 && height != 0) {
          bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
      }
    } catch (Exception ex) {
      Log.e("TAG", "bitmap load error=" + ex.toString());
      return null;
    } finally {
      // The retriever is released on both the success and the failure path.
      if (retriever != null) {
        try {
          retriever.release();
        } catch (Exception ignored) {
        }
      }
    }
    return bitmap;
  }

}
