/*
 * Runs the thermal core's firmware upgrade from start to finish. Each test publishes a zip on the
 * upgrade server rule, queues its download from the home page, and lets the finished download open
 * CoreUpgradeActivity. That screen's file field must name the zip in the rule's downloads folder.
 * The screen first has to unzip the package, which shows when its step text reads transferring;
 * only then does a USB device get plugged in and the update button get tapped. M3Core is reset
 * before each test, so the firmware it records under 0xBB and 0x8F comes only from the current
 * test.
 */
package com.obrotro.modulesetting;

import static com.obrotro.px1.StartPath.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.usb.UsbDevice;
import android.widget.TextView;

import com.obrotro.modulesetting.activity.CoreUpgradeActivity;
import com.obrotro.moduleupgrade.UpdateUtil;
import com.obrotro.px1.StartPath;
import com.obrotro.px1.SystemSide;
import com.obrotro.px1.UpgradeServerRule;
import com.obrotro.px1.activity.DefaultPageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.camera.M3Core;
import stubs.camera.ThermalUsbDevice;

/**
 * The thermal core's firmware upgrade: a package downloaded from the upgrade server opens the
 * upgrade screen, which sends it to the stand-in core over the USB serial port.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUpgradeTest {
    /**
     * image seeds Random with the size, so every run builds the same bytes for each image and the
     * two images differ. That lets a firmware comparison tell which image was written where.
     */
    private static final byte[] SOFT = image(1300), LOGIC = image(700);

    /**
     * As a JUnit rule it wraps each test, supplying the server that publishes packages and the
     * downloads folder whose leftovers the tests check.
     */
    @Rule
    public final UpgradeServerRule updates = new UpgradeServerRule();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        M3Core.reset();
        // checked lets the home page's own update check run its course before download uses home
        // as the context for new downloads.
        home = StartPath.checked(StartPath::toHomePage);
    }

    private static byte[] image(int size) {
        byte[] image = new byte[size];
        new Random(size).nextBytes(image);
        return image;
    }

    /** A package as the upgrade server gives it: a folder of the package's name with the two images. */
    private static byte[] pack(String name) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the zip stream at the end of the try block writes the archive's central
        // directory; without it, toByteArray would return bytes that cannot be unzipped.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String file : new String[]{"SOFT_V2.bin", "LOGIC_V2.bin"}) {
                // Each entry sits under a folder named after the package, e.g.
                // M3L640_V2.0/SOFT_V2.bin. A folder of that name in downloads is what the success
                // test expects to be removed.
                out.putNextEntry(new ZipEntry(name + "/" + file));
                // The entry whose name starts with SOFT gets the SOFT image and the other entry
                // gets LOGIC.
                out.write(file.startsWith("SOFT") ? SOFT : LOGIC);
            }
        }
        return zip.toByteArray();
    }

    /** The home page downloads the package; its completion opens the upgrade screen, which unzips it. */
    private CoreUpgradeActivity download(String name, byte[] zip) throws Exception {
        // Publishes the bytes for the model key IRAI_G0600IR00 as version 2.0 under the file name
        // name.zip, and returns the URL to download.
        String url = updates.server.release("IRAI_G0600IR00", "2.0", false, "", name + ".zip", zip);
        UpdateUtil.getInstance().enqueueDownload(url, home, name + ".zip");
        // Completing the queued download is what opens the next screen, which StartPath.next then
        // returns.
        SystemSide.finishDownloads(home);
        CoreUpgradeActivity upgrade = (CoreUpgradeActivity) StartPath.next();
        assertEquals(new File(updates.downloads, name + ".zip").getPath(), text(upgrade, R.id.tv_update_file));
        return upgrade;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Plugs the core in under the upgrade screen once the package is unzipped. */
    private static void plugIn(CoreUpgradeActivity upgrade, UsbDevice core) throws InterruptedException {
        // await repeats the lambda until it gives a non-null value, so mapping a false check to
        // null makes it wait for the unzip to reach the transferring step.
        await(() -> upgrade.getString(R.string.transferring).equals(text(upgrade, R.id.tv_step)) ? true : null);
        StartPath.plugIn(upgrade, core, true);
    }

    @Test
    public void packageUpgradesTheCoreThenReturnsHome() throws Exception {
        CoreUpgradeActivity upgrade = download("M3L640_V2.0", pack("M3L640_V2.0"));
        plugIn(upgrade, ThermalUsbDevice.create(0x2030, true));
        // The first tap starts sending the images. A second tap, after completion, leads back
        // home.
        upgrade.findViewById(R.id.btn_update).performClick();
        await(() -> upgrade.getString(R.string.core_upgrade_complete).equals(text(upgrade, R.id.tv_step)) ? true : null);
        assertArrayEquals(SOFT, M3Core.firmware(0xBB));
        assertArrayEquals(LOGIC, M3Core.firmware(0x8F));
        // Success removes both the zip and its unzipped folder, unlike an interrupted upgrade,
        // which keeps the zip.
        assertFalse(new File(updates.downloads, "M3L640_V2.0.zip").exists());
        assertFalse(new File(updates.downloads, "M3L640_V2.0").exists());
        upgrade.findViewById(R.id.btn_update).performClick();
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void corruptPackageOrOneForAnotherCoreIsRefused() throws Exception {
        // Five bytes that begin with the zip local-header signature PK 3 4 but stop there, so
        // unzipping fails and a toast appears.
        CoreUpgradeActivity corrupt = download("M3L_384_V2.0", new byte[]{'P', 'K', 3, 4, 0});
        await(() -> "Unzip error!".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The device is plugged in directly rather than through the plugIn helper, because that
        // helper waits for a transferring step after an unzip.
        StartPath.plugIn(corrupt, ThermalUsbDevice.create(0x20A0, true), true);
        corrupt.findViewById(R.id.btn_update).performClick();
        // With no unzipped images, tapping update only toasts that the package was not found.
        assertEquals(corrupt.getString(R.string.upgrade_package_not_found), ShadowToast.getTextOfLatestToast());

        CoreUpgradeActivity other = download("M3L640_V2.0", pack("M3L640_V2.0"));
        // This time a valid package opens a dialog. The test waits until it is showing, then reads
        // the dialog's TextView that StartPath.find returns for null as its title.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? true : null);
        String title = ((TextView) StartPath.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null)).getText().toString();
        assertTrue(title, title.startsWith(other.getString(R.string.version_mismatch)));
        other.findViewById(R.id.btn_update).performClick();
        // On this screen, tapping update toasts that no device is connected. Confirming the dialog
        // leads home.
        assertEquals(other.getString(R.string.home_no_device_connect), ShadowToast.getTextOfLatestToast());
        StartPath.tapAction(other.getString(R.string.confirm));
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
    }

    @Test
    public void coreUnpluggedMidwayClosesTheScreenAndKeepsThePackage() throws Exception {
        CoreUpgradeActivity upgrade = download("M3L640_V2.0", pack("M3L640_V2.0"));
        UsbDevice core = ThermalUsbDevice.create(0x2030, true);
        plugIn(upgrade, core);
        // The cable pull is armed before the tap so that it happens while images are being sent.
        ThermalUsbDevice.pullCableAfter(1100);
        upgrade.findViewById(R.id.btn_update).performClick();
        // await finishes only when plugged reports false, which maps to a non-null true.
        await(() -> ThermalUsbDevice.plugged() ? null : true);
        // No SOFT image is recorded because the transfer never finished.
        assertNull(M3Core.firmware(0xBB));
        ThermalUsbDevice.detach(core);
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
        assertTrue(upgrade.isFinishing());
        // progressAngle is read by reflection from the circular progress view. A value above 0 and
        // at most 180 counts, per the message, as part of the first image sent.
        float progress = ReflectionHelpers.getField(upgrade.findViewById(R.id.circle_progress_view), "progressAngle");
        assertTrue("part of the first image was sent: " + progress, progress > 0 && progress <= 180);
        // The zip stays in downloads after an interrupted upgrade.
        assertTrue(new File(updates.downloads, "M3L640_V2.0.zip").exists());
    }
}
