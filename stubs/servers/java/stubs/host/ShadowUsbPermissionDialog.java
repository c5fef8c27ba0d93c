/*
 * Robolectric's UsbManager shadow, plus the system's dialog that asks the user whether the app may
 * use a USB device, which Robolectric lacks (its requestPermission does nothing). The user refuses
 * unless a test has set answer(true); the answer goes back through the caller's PendingIntent as
 * the system sends it. Listed in src/test/resources/com/obrotro/robolectric.properties.
 */
package stubs.host;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class ShadowUsbPermissionDialog extends ShadowUsbManager {
    private static volatile boolean allow;

    public static void answer(boolean allow) {
        ShadowUsbPermissionDialog.allow = allow;
    }

    @Resetter
    public static void reset() {
        allow = false;
        ShadowUsbManager.reset();
    }

    @Implementation
    protected void requestPermission(UsbDevice device, PendingIntent pendingIntent) {
        if (allow) {
            grantPermission(device);
        }
        try {
            pendingIntent.send(RuntimeEnvironment.getApplication(), 0, new Intent()
                    .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, allow));
        } catch (PendingIntent.CanceledException e) {
            // the app no longer waits for the answer
        }
    }
}
