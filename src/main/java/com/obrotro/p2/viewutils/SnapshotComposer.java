/*
 * Builds a still image from a raw bitmap turned by the given degree, then draws an overlay
 * layout's drawing cache over it at the origin. When the picture-in-picture TextureView is
 * visible, its current frame is turned the same way and pasted at its on-screen position mapped
 * into the turned image. The constructor creates a RenderScriptHelper and destroys it at once, and
 * the class keeps no state.
 */
package com.obrotro.p2.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrotro.modulebasetool.Util.BitmapUtil;
import com.obrotro.modulebasetool.Util.RenderScriptHelper;

public class SnapshotComposer {
    public SnapshotComposer(Context context){
        new RenderScriptHelper(context).destroy();

    }

    public Bitmap composeSnapshot(Bitmap rawBitmap,int degree, RelativeLayout overlayLayout, TextureView pipView,int ypos,int xpos){
        Bitmap snapshot=null;
        Bitmap screenshotBitmap=null;
        int x=xpos,y=ypos;
        // -90 turns the image by +90 and 90 turns it by -90. Any other value keeps the bitmap and
        // the given position. For -90, with a turned width of 1080, ypos 100 and a view height of
        // 300, the paste goes at x 680 and y equal to xpos.
        switch (degree) {
            default:
                snapshot = rawBitmap;
                x = xpos;
                y = ypos;
                break;
            case -90:
                snapshot = BitmapUtil.rotateBitmap(rawBitmap, 90);
                x = snapshot.getWidth() - ypos - pipView.getHeight();
                y = xpos;
                break;
            case 180:
                snapshot = BitmapUtil.rotateBitmap(rawBitmap, 180);
                x = snapshot.getWidth() - xpos - pipView.getWidth();
                y = snapshot.getHeight() - ypos - pipView.getHeight();
                break;
            case 90:
                snapshot = BitmapUtil.rotateBitmap(rawBitmap, -90);
                x = ypos;
                y = snapshot.getHeight() - xpos - pipView.getWidth();
                break;
        }
        // Built without autoscaling, and destroyed after composing so the cache is not kept
        // between snapshots.
        overlayLayout.buildDrawingCache(false);
        Bitmap drawing= overlayLayout.getDrawingCache();
        snapshot=BitmapUtil.overlayBitmap(snapshot, drawing,0, 0);
        if(pipView.getVisibility()==View.VISIBLE){
            screenshotBitmap=pipView.getBitmap();
            if(screenshotBitmap!=null){
                // The frame is redrawn through the view's transform with filtering, so the pasted
                // pixels match the on-screen scaling.
                Bitmap pipBitmap = Bitmap.createBitmap(screenshotBitmap, 0, 0, screenshotBitmap.getWidth(), screenshotBitmap.getHeight(), pipView.getTransform(null), true);
                // Turns the inset by the same amount as the main image. Degrees other than these
                // four leave it unturned.
                switch (degree) {
                    case 0:
                        break;
                    case 90:
                        pipBitmap = BitmapUtil.rotateBitmap(pipBitmap, -90);

                        break;
                    case 180:
                        pipBitmap = BitmapUtil.rotateBitmap(pipBitmap, 180);

                        break;
                    case -90:
                        pipBitmap = BitmapUtil.rotateBitmap(pipBitmap, 90);
                        break;
                }

                snapshot = BitmapUtil.overlayBitmap(snapshot, pipBitmap, x, y);
            }


        }
        overlayLayout.destroyDrawingCache();

        return snapshot;

    }
}
