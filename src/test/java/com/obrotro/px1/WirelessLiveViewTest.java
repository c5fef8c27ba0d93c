package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;
import com.google.gson.JsonObject;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulewireless.Fragment.VlcPreviewFragment;
import com.obrotro.px1.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.WirelessCamera;

/** The wireless live view: commands to the device and the device's events on the screen. */
@RunWith(RobolectricTestRunner.class)
public class WirelessLiveViewTest {
    private WirelessCamera device;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        device = WirelessSide.device();
    }

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    @Test
    public void liveViewTakesCommandsAndHearsTheDevice() throws Exception {
        MainActivity main = WirelessSide.toLiveView(device);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.surface_root);
        assertTrue(shown instanceof VlcPreviewFragment);
        View live = shown.getView();
        View rightMenu = main.getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment).getView();
        TextView battery = live.findViewById(R.id.tv_battery_cap);
        WirelessSide.until(() -> "80%".contentEquals(battery.getText()) && device.setting("defoggingValue") != null);
        assertEquals(true, device.setting("logo"));

        main.findViewById(R.id.btn_capture).performClick();
        WirelessSide.until(() -> new File(device.card(), "snap").list().length == 1);

        rightMenu.findViewById(R.id.iv_shutter).performClick();
        WirelessSide.until(() -> device.shutters() == 1);

        rightMenu.findViewById(R.id.iv_palette).performClick();
        RecyclerView palettes = rightMenu.findViewById(R.id.main_palette_recycle_view);
        WirelessSide.until(() -> palettes.findViewHolderForAdapterPosition(5) != null);
        palettes.findViewHolderForAdapterPosition(5).itemView.performClick();
        WirelessSide.until(() -> Integer.valueOf(4).equals(device.setting("palette")));

        rightMenu.findViewById(R.id.iv_cross).performClick();
        WirelessSide.until(() -> true);
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_cross).getVisibility());

        live.findViewById(R.id.btn_scale).performClick();
        main.findViewById(R.id.btn_zoom2).performClick();
        WirelessSide.until(() -> device.setting("crop") != null);
        assertEquals(2048, ((JsonObject) device.setting("crop")).getAsJsonObject("Rect").get("Left").getAsInt());

        device.pressKey("ManualStartRecord");
        WirelessSide.until(() -> main.findViewById(R.id.btn_capture).getVisibility() == View.INVISIBLE);
        device.pressKey("ManualStopRecord");
        WirelessSide.until(() -> main.findViewById(R.id.btn_capture).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ib_record).performClick();
        WirelessSide.until(device::isRecording);
        main.findViewById(R.id.ib_record).performClick();
        WirelessSide.until(() -> !device.isRecording());
        assertEquals(2, new File(device.card(), "record").list((d, n) -> n.endsWith(".mp4")).length);

        View surface = main.findViewById(R.id.surface_root);
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        WirelessSide.until(() -> true);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.right_menu_fragment).isHidden());

        device.setSdStatus(0);
        ImageView sdcard = live.findViewById(R.id.iv_sdcard);
        WirelessSide.until(() -> shadowOf(sdcard.getDrawable()).getCreatedFromResId() == R.drawable.sd_none);

        device.setBattery(1, 2);
        String lowBattery = main.getString(R.string.low_battery);
        WirelessSide.until(() -> ShadowDialog.getLatestDialog().isShowing() && WirelessSide.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && lowBattery.contentEquals(((TextView) v).getText())) != null);

        device.setCoreAttached(false);
        WirelessSide.until(() -> live.findViewById(R.id.reconnect).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.plug_in_not_detected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenLogsInAgainSilentlyAndADroppedSocketLeavesTheViewWorking() throws Exception {
        MainActivity main = WirelessSide.toLiveView(device);
        View live = main.getSupportFragmentManager().findFragmentById(R.id.surface_root).getView();
        WirelessSide.until(() -> device.setting("defoggingValue") != null);
        String firstToken = AppConfig.token;
        int toasts = ShadowToast.shownToastCount();

        device.expireToken();
        live.findViewById(R.id.btn_scale).performClick();
        main.findViewById(R.id.btn_zoom2).performClick();
        WirelessSide.until(() -> !AppConfig.token.equals(firstToken));
        assertNull(device.setting("crop"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        main.findViewById(R.id.btn_zoom3).performClick();
        WirelessSide.until(() -> device.setting("crop") != null);

        device.dropWebSockets();
        main.findViewById(R.id.btn_capture).performClick();
        WirelessSide.until(() -> new File(device.card(), "snap").list().length == 1);
        assertFalse(main.isFinishing());
    }
}
