/*
 * Robolectric shadow of android.media.ImageReader (the host's side of a camera stream). Robolectric's
 * native reader takes only RGBA pictures drawn on its surface, so the YUV frames of the stand-in
 * phone camera (PhoneCamera) are handed over here: the newest one is what the reader acquires, and
 * the reader's listener hears of each, as the host's reader reports a queued buffer. Everything
 * else stays Robolectric's. Listed in src/test/resources/com/obrotro/robolectric.properties.
 */
package stubs.host;

import android.media.Image;
import android.media.ImageReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

@Implements(value = ImageReader.class, callNativeMethodsByDefault = true)
public class ShadowPhoneImageReader extends ShadowNativeImageReader {
    @RealObject
    private ImageReader reader;
    private final AtomicReference<Image> frame = new AtomicReference<>();

    void deliver(Image image) {
        frame.set(image);
        ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
                ClassParameter.from(Object.class, new WeakReference<>(reader)));
    }

    @Implementation
    protected Image acquireLatestImage() {
        return frame.getAndSet(null);
    }

    @Implementation
    protected Image acquireNextImage() {
        return frame.getAndSet(null);
    }
}
