package com.dalvitro.p2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's drawing surface of a SurfaceView, which Robolectric lacks: the view draws into a
 * bitmap of its laid-out size, which it shows when the window is drawn. A TextureView's surface is
 * stubs.host.ShadowSoftwareTextureView, which the main program's tests use too.
 */
public class HostSurfaces {

    private static Bitmap surface(Bitmap bitmap, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        return bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Implements(SurfaceView.class)
    public static class ShadowHostSurfaceView extends ShadowSurfaceView {
        @RealObject
        private SurfaceView view;
        private volatile Bitmap bitmap;
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                // As on a device, the surface exists only once the view's layout, size change
                // included, has finished.
                if (!view.isLaidOut()) {
                    return null;
                }
                bitmap = surface(bitmap, view.getWidth(), view.getHeight());
                return bitmap == null ? null : new Canvas(bitmap);
            }

            @Override
            public Canvas lockCanvas(Rect dirty) {
                return lockCanvas();
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        protected void dispatchDraw(Canvas canvas) {
            Bitmap shown = bitmap;
            if (shown != null) {
                canvas.drawBitmap(shown, 0, 0, null);
            }
        }
    }
}
