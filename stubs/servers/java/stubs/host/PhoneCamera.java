/*
 * The phone's own camera (a device) as the host's camera2 service offers it under Robolectric:
 * camera "0" with a 640x480 YUV stream, looking at a picture that a test gives. While a capture
 * session repeats a request (ShadowPhoneCameraSession), it hands a frame to each image reader the
 * request targets (ShadowPhoneImageReader) about 25 times a second, as YUV 4:2:0 with chroma
 * interleaved V first, the layout phone cameras give, and draws the picture on each TextureView it
 * targets.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PhoneCamera {
    public static final int WIDTH = 640, HEIGHT = 480;
    private static final Set<Thread> streams = ConcurrentHashMap.newKeySet();
    private static volatile Bitmap picture;

    private PhoneCamera() {
    }

    /** Adds the camera to the host's camera service; it looks at the picture. */
    public static void install(Bitmap picture) {
        look(picture);
        StreamConfiguration[] none = {};
        StreamConfigurationDuration[] noDurations = {};
        StreamConfiguration[] sizes = {
                new StreamConfiguration(ImageFormat.YUV_420_888, WIDTH, HEIGHT, false),
                new StreamConfiguration(ImageFormat.PRIVATE, WIDTH, HEIGHT, false)};
        StreamConfigurationMap map = new StreamConfigurationMap(sizes, noDurations, noDurations, none, noDurations,
                noDurations, none, noDurations, noDurations, none, noDurations, noDurations, none, noDurations,
                noDurations, new HighSpeedVideoConfiguration[0], null, false);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Only the stream map is set, so keys such as LENS_FACING and SENSOR_ORIENTATION read null
        // from these characteristics, unlike a real camera, which reports both.
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics);
    }

    /** What the camera looks at from now on. */
    public static void look(Bitmap picture) {
        PhoneCamera.picture = picture;
    }

    /** Stops every stream, as a new process starts without any. */
    public static void reset() {
        for (Thread stream : streams) {
            stream.interrupt();
        }
        streams.clear();
    }

    static Thread stream(Collection<Surface> targets) {
        Thread stream = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    for (Surface target : targets) {
                        ImageReader reader = ReflectionHelpers.callInstanceMethod(Shadow.extract(target), "getContainerImageReader");
                        if (reader != null && reader.getImageFormat() == ImageFormat.YUV_420_888) {
                            ((ShadowPhoneImageReader) Shadow.extract(reader)).deliver(frame(reader.getWidth(), reader.getHeight()));
                        }
                        TextureView view = ShadowSoftwareTextureView.viewOf(target);
                        Canvas canvas = view == null ? null : view.lockCanvas();
                        if (canvas != null) {
                            canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                            view.unlockCanvasAndPost(canvas);
                        }
                    }
                    // The 40 ms pause fixes the rate near 25 frames a second whatever the request
                    // asks, unlike a real camera, which follows the request's target frame-rate
                    // range; conversion and drawing time add to each pause, so the rate runs a
                    // little under.
                    Thread.sleep(40);
                }
            } catch (InterruptedException e) {
                // the session closed
            }
        }, "PhoneCamera");
        streams.add(stream);
        stream.start();
        return stream;
    }

    static void stop(Thread stream) {
        if (stream != null) {
            stream.interrupt();
            streams.remove(stream);
        }
    }

    /** The picture scaled to width x height: a Y plane, then V and U interleaved. */
    private static Image frame(int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(picture, width, height, false);
        int[] argb = new int[width * height];
        scaled.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height], uv = new byte[width * height / 2];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = argb[row * width + col], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                y[row * width + col] = (byte) (0.299 * r + 0.587 * g + 0.114 * b);
                if (row % 2 == 0 && col % 2 == 0) {
                    int at = row / 2 * width + col;
                    uv[at + 1] = (byte) (128 - 0.169 * r - 0.331 * g + 0.5 * b);
                    uv[at] = (byte) (128 + 0.5 * r - 0.419 * g - 0.081 * b);
                }
            }
        }
        ByteBuffer u = ByteBuffer.wrap(uv, 1, uv.length - 1).slice(), v = ByteBuffer.wrap(uv, 0, uv.length - 1).slice();
        Image.Plane[] planes = {plane(ByteBuffer.wrap(y), width, 1), plane(u, width, 2), plane(v, width, 2)};
        long time = System.nanoTime();
        return new Image() {
            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public long getTimestamp() {
                return time;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return planes;
            }

            // Closing gives nothing back and the planes stay readable, unlike a real Image, whose
            // close returns its buffer to the ImageReader and after which getPlanes throws.
            @Override
            public void close() {
            }
        };
    }

    private static Image.Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
        return new Image.Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }
}
