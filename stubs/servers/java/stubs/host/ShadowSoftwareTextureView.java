/*
 * Robolectric shadow of android.view.TextureView. A TextureView gets its surface from the hardware
 * renderer, which Robolectric does not run, so its canvas, its surface and its picture never come
 * to be. This shadow gives it a software surface the size of the view: once laid out it is
 * available (the listener hears of it), lockCanvas draws into a bitmap, unlockCanvasAndPost shows
 * that bitmap, getBitmap copies it and the view draws it. A Surface made from its SurfaceTexture
 * draws nowhere under Robolectric, so a producer handed one (the stand-in phone camera) draws
 * through the view it belongs to (viewOf). Listed in
 * src/test/resources/com/obrotro/robolectric.properties for the main program's tests and in the
 * @Config of P2's.
 */
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(TextureView.class)
public class ShadowSoftwareTextureView extends ShadowView {
    private static final Map<SurfaceTexture, WeakReference<TextureView>> views = Collections.synchronizedMap(new WeakHashMap<>());
    @RealObject
    private TextureView realTexture;
    private SurfaceTexture surface;
    private Bitmap drawing, shown;

    @Implementation
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width <= 0 || height <= 0) return;
        boolean created;
        synchronized (this) {
            created = surface == null;
            if (created) {
                surface = new SurfaceTexture(false);
                views.put(surface, new WeakReference<>(realTexture));
            }
            drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            shown = null;
        }
        TextureView.SurfaceTextureListener listener = realTexture.getSurfaceTextureListener();
        if (listener == null) return;
        if (created) {
            listener.onSurfaceTextureAvailable(surface, width, height);
        } else {
            listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    /** The view whose SurfaceTexture the surface was made from (a Surface is named after it), or null. */
    public static TextureView viewOf(Surface surface) {
        synchronized (views) {
            for (Map.Entry<SurfaceTexture, WeakReference<TextureView>> entry : views.entrySet()) {
                if (entry.getKey().toString().equals(ReflectionHelpers.getField(surface, "mName"))) return entry.getValue().get();
            }
        }
        return null;
    }

    @Implementation
    protected synchronized boolean isAvailable() {
        return surface != null;
    }

    @Implementation
    protected synchronized SurfaceTexture getSurfaceTexture() {
        return surface;
    }

    @Implementation
    protected synchronized Canvas lockCanvas() {
        return drawing == null ? null : new Canvas(drawing);
    }

    @Implementation
    protected Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
        synchronized (this) {
            if (drawing == null) return;
            shown = drawing.copy(Bitmap.Config.ARGB_8888, false);
        }
        realTexture.postInvalidate();
    }

    @Implementation
    protected synchronized Bitmap getBitmap(Bitmap bitmap) {
        if (shown == null || bitmap == null) return null;
        new Canvas(bitmap).drawBitmap(Bitmap.createScaledBitmap(shown, bitmap.getWidth(), bitmap.getHeight(), true), 0, 0, null);
        return bitmap;
    }

    @Implementation
    protected void draw(Canvas canvas) {
        Bitmap picture;
        synchronized (this) {
            picture = shown;
        }
        if (picture != null) canvas.drawBitmap(picture, 0, 0, null);
    }
}
