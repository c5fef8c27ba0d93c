/*
 * Robolectric shadow of android.hardware.usb.UsbDeviceConnection (the host's USB layer) that puts
 * the stand-in GO 300 camera core (stubs.camera.M3Core) on the other end of the bulk endpoints:
 * an OUT transfer is written to the core (and fails once the cable is out, see ThermalUsbDevice),
 * an IN transfer or a queued request (ShadowBulkRequest) gets what the core sends next. Robolectric's own shadow only pipes bytes to the test, and only
 * after claimInterface. Listed in src/test/resources/com/obrotro/robolectric.properties.
 */
package stubs.camera;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

@Implements(UsbDeviceConnection.class)
public class ShadowBulkConnection {
    /**
     * Each thread's queued request. A device's replies come far apart, so the request that completes
     * is the one a thread is waiting on: each waiting thread gets the core's next packet.
     */
    private final ThreadLocal<UsbRequest> queued = new ThreadLocal<>();
    private final ThreadLocal<ByteBuffer> queuedBuffer = new ThreadLocal<>();

    void queue(UsbRequest request, ByteBuffer buffer) {
        queuedBuffer.set(buffer);
        queued.set(request);
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint == null) return -1;
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            if (!ThermalUsbDevice.carries(length)) return -1;
            byte[] data = new byte[length];
            System.arraycopy(buffer, offset, data, 0, length);
            M3Core.write(data, length);
            return length;
        }
        try {
            byte[] packet = M3Core.read(timeout);
            if (packet == null) return -1;
            int n = Math.min(length, packet.length);
            System.arraycopy(packet, 0, buffer, offset, n);
            return n;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    /** Fills the queued request's buffer with the core's next packet. */
    @Implementation
    protected UsbRequest requestWait(long timeout) throws TimeoutException {
        UsbRequest request = queued.get();
        ByteBuffer buffer = queuedBuffer.get();
        try {
            byte[] packet = request == null ? null : M3Core.read(timeout);
            if (packet == null) {
                if (request == null) Thread.sleep(timeout);
                throw new TimeoutException();
            }
            buffer.put(packet, 0, Math.min(packet.length, buffer.remaining()));
            queued.remove();
            return request;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Implementation
    protected UsbRequest requestWait() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                return requestWait(1000);
            } catch (TimeoutException e) {
                // waits on
            }
        }
        return null;
    }
}
