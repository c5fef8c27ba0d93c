package com.dalvitro.p2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowView;

/**
 * The host's drawing surfaces, which Robolectric lacks: a TextureView or SurfaceView draws into a
 * bitmap of its laid-out size, which the view shows when the window is drawn. A TextureView gets
 * its SurfaceTexture, and tells its listener so, once it has a size.
 */
public class HostSurfaces {

    private static Bitmap surface(Bitmap bitmap, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        return bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Implements(TextureView.class)
    public static class ShadowHostTextureView extends ShadowView {
        @RealObject
        private TextureView view;
        private volatile Bitmap bitmap;
        private SurfaceTexture surfaceTexture;

        @Implementation
        protected boolean isAvailable() {
            return view.getWidth() > 0;
        }

        @Implementation
        protected SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        @Implementation
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            if (surfaceTexture == null && width > 0 && height > 0) {
                surfaceTexture = new SurfaceTexture(false);
                if (view.getSurfaceTextureListener() != null) {
                    view.getSurfaceTextureListener().onSurfaceTextureAvailable(surfaceTexture, width, height);
                }
            }
        }

        @Implementation
        protected Canvas lockCanvas() {
            bitmap = surface(bitmap, view.getWidth(), view.getHeight());
            return bitmap == null ? null : new Canvas(bitmap);
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
        }

        @Implementation
        protected Bitmap getBitmap() {
            Bitmap shown = bitmap;
            return shown == null ? null : shown.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Implementation
        protected void draw(Canvas canvas) {
            Bitmap shown = bitmap;
            if (shown != null) {
                canvas.drawBitmap(shown, 0, 0, null);
            }
        }
    }

    @Implements(SurfaceView.class)
    public static class ShadowHostSurfaceView extends ShadowSurfaceView {
        @RealObject
        private SurfaceView view;
        private volatile Bitmap bitmap;
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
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
