/*
 * Robolectric shadow of the camera2 capture session (android.hardware.camera2.impl.
 * CameraCaptureSessionImpl). Robolectric's session takes a repeating request and delivers nothing;
 * here the stand-in phone camera (PhoneCamera) streams to the request's targets until the request
 * is replaced or the session is closed. Listed in src/test/resources/com/obrotro/robolectric.properties.
 */
package stubs.host;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowPhoneCameraSession extends ShadowCameraCaptureSessionImpl {
    private Thread stream;

    @Implementation
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        PhoneCamera.stop(stream);
        stream = PhoneCamera.stream(request.getTargets());
        return 1;
    }

    @Implementation
    protected void close() {
        PhoneCamera.stop(stream);
        super.close();
    }
}
