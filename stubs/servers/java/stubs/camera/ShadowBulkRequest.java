/*
 * Robolectric shadow of android.hardware.usb.UsbRequest that hands queued IN requests to
 * ShadowBulkConnection, which fills them from the stand-in camera core; see there.
 */
package stubs.camera;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

@Implements(UsbRequest.class)
public class ShadowBulkRequest {
    @RealObject
    private UsbRequest realRequest;
    private UsbDeviceConnection connection;

    @Implementation
    protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.connection = connection;
        ReflectionHelpers.setField(realRequest, "mEndpoint", endpoint);
        return true;
    }

    @Implementation
    protected boolean queue(ByteBuffer buffer) {
        if (connection == null) return false;
        ((ShadowBulkConnection) Shadow.extract(connection)).queue(realRequest, buffer);
        return true;
    }

    @Implementation
    protected boolean queue(ByteBuffer buffer, int length) {
        // length is ignored, unlike Android, which reads at most length bytes; the fill stops only
        // at the buffer's remaining space.
        return queue(buffer);
    }

    @Implementation
    protected boolean cancel() {
        return true;
    }

    @Implementation
    protected void close() {
        connection = null;
    }
}
