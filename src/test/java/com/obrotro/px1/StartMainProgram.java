package com.obrotro.px1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.usb.UsbDevice;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.AppExitHelper;
import com.obrotro.modulewireless.Activity.WlanConnectActivity;
import com.obrotro.moduleupgrade.UpgradeConfig;
import com.obrotro.px1.activity.GuideActivity;
import com.obrotro.weather.WeatherApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stubs.camera.ThermalUsbDevice;
import stubs.server.UpgradeServer;
import stubs.server.WeatherServer;
import stubs.server.WirelessCamera;

/**
 * Starts the main program as a user does (README): the launcher intent with MainApplication as the
 * Application, the start video, on the first start the guide (it taps "agree"), then the home page,
 * whose update check asks the stand-in upgrade server, which has this version as the latest, and
 * where it plugs in the stand-in thermal camera, which opens the main camera screen; started again
 * with the stand-in wireless camera's hotspot in range (stubs.server.WirelessCamera, where AppConfig
 * points), the home page's Wi-Fi card joins it, logs in and opens the wireless live view. The
 * weather is asked of the stand-in weather server. Prints each activity it reaches and saves a
 * picture of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMainProgram {
    private int screens;

    @Test
    public void start() throws Exception {
        UpgradeServer upgradeServer = new UpgradeServer();
        String version = AppExitHelper.getVersionName(RuntimeEnvironment.getApplication());
        upgradeServer.release(UpgradeConfig.productKey, version, false, "", "Night_Vision_GO_V" + version + ".apk", new byte[0]);
        UpgradeConfig.upgradeApiUrl = upgradeServer.apiUrl();
        WeatherServer weatherServer = new WeatherServer();
        WeatherApi.weatherUrl = weatherServer.apiUrl();
        WeatherApi.iconUrl = weatherServer.iconUrl();
        Activity activity = StartPath.launch(), home = null;
        reached(activity);
        StartPath.endStartVideo();
        while ((activity = StartPath.next()) != null) {
            reached(activity);
            home = activity;
            if (activity instanceof GuideActivity) {
                StartPath.tap(R.id.tv_dialog_ok);
            }
        }
        for (int i = 0; i < 100 && StartPath.updateChecksDone() == 0; i++) {
            Thread.sleep(50);
        }
        // The next step a user takes: plugging the (stand-in) thermal camera in opens the main
        // screen, which runs in landscape, and shows the camera's picture.
        RuntimeEnvironment.setQualifiers("w720dp-h360dp-land");
        UsbDevice camera = ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true);
        activity = StartPath.plugIn(home, camera, true);
        TextureView picture = activity.findViewById(com.obrotro.preview.R.id.camera_view);
        for (int wait = 0; wait < 100 && picture.getBitmap() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        reached(activity);
        StartPath.close(activity);
        ThermalUsbDevice.detach(camera);
        // Started again, with the stand-in wireless camera's hotspot in range: the home page's Wi-Fi
        // card joins it, logs in and opens the wireless live view.
        WirelessCamera wirelessCamera = WirelessSide.device();
        WlanConnectActivity wlan = WirelessSide.openConnectScreen(StartPath.toHomePage(), wirelessCamera.ssid());
        reached(wlan);
        WirelessSide.pick(wirelessCamera, wlan, wirelessCamera.hotspotPassword());
        activity = WirelessSide.loggedIn(wirelessCamera);
        TextView battery = activity.findViewById(R.id.tv_battery_cap);
        WirelessSide.until(() -> battery.getText().length() > 0);
        reached(activity);
        StartPath.close(activity);
        wirelessCamera.close();
    }

    private void reached(Activity activity) throws IOException {
        File file = new File("target/screens", ++screens + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (dialog != null && dialog.isShowing() && owner == activity) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getName() + ", screen saved to " + file.getAbsolutePath());
    }
}
