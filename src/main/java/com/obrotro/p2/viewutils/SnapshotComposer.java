package com.obrotro.p2.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrotro.modulebasetool.Util.BitmapUtil;
import com.obrotro.modulebasetool.Util.RenderScriptHelper;

/**
 * Merges a frame, an overlay layout and TextureView content into one bitmap turned to the given
 * angle.
 */
public class SnapshotComposer {
    public SnapshotComposer(Context context){
        new RenderScriptHelper(context).destroy();

    }

    /**
     * Expects 0, 90, 180 or -90; other angles are treated as 0. ypos and xpos place the
     * TextureView in the unrotated frame.
     */
    public Bitmap composeSnapshot(Bitmap rawBitmap,int degree, RelativeLayout viewOnScreen1, TextureView viewOnScreen2,int ypos,int xpos){
        Bitmap bmp1=null;
        Bitmap screenshotBitmap=null;
        int x=xpos,y=ypos;
        switch (degree) {
            default:
                bmp1 = rawBitmap;
                x = xpos;
                y = ypos;
                break;
            case -90:
                bmp1 = BitmapUtil.rotateBitmap(rawBitmap, 90);
                // Frame width 1080, ypos 100 and view height 200 give x 780.
                x = bmp1.getWidth() - ypos - viewOnScreen2.getHeight();
                y = xpos;
                break;
            case 180:
                bmp1 = BitmapUtil.rotateBitmap(rawBitmap, 180);
                // Mirrored on both axes: width 1920, xpos 100 and view width 300 give x 1520.
                x = bmp1.getWidth() - xpos - viewOnScreen2.getWidth();
                y = bmp1.getHeight() - ypos - viewOnScreen2.getHeight();
                break;
            case 90:
                bmp1 = BitmapUtil.rotateBitmap(rawBitmap, -90);
                x = ypos;
                y = bmp1.getHeight() - xpos - viewOnScreen2.getWidth();
                break;
        }
        // The overlay covers the whole frame from 0,0 and goes under the TextureView image drawn
        // after it.
        viewOnScreen1.buildDrawingCache(false);
        Bitmap drawing= viewOnScreen1.getDrawingCache();
        bmp1=BitmapUtil.overlayBitmap(bmp1, drawing,0, 0);
        if(viewOnScreen2.getVisibility()==View.VISIBLE){
            // A hidden TextureView adds nothing; getBitmap returns null before its surface is
            // ready.
            screenshotBitmap=viewOnScreen2.getBitmap();
            if(screenshotBitmap!=null){
                Bitmap bmp4=screenshotBitmap;
                // Applies the view's own transform so the capture matches what is on screen.
                Bitmap bmp2 = Bitmap.createBitmap(bmp4, 0, 0, bmp4.getWidth(), bmp4.getHeight(), viewOnScreen2.getTransform(null), true);
                switch (degree) {
                    case 0:
                        break;
                    case 90:
                        bmp2 = BitmapUtil.rotateBitmap(bmp2, -90);

                        break;
                    case 180:
                        bmp2 = BitmapUtil.rotateBitmap(bmp2, 180);

                        break;
                    case -90:
                        bmp2 = BitmapUtil.rotateBitmap(bmp2, 90);
                        break;
                }

                bmp1 = BitmapUtil.overlayBitmap(bmp1, bmp2, x, y);
            }


        }
        viewOnScreen1.destroyDrawingCache();

        return bmp1;

    }
}
