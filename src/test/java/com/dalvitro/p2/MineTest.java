/*
 * One Robolectric test walks P2's navigation with a local UpgradeServer answering at
 * Common.UPDATE_URL. Robolectric only records started activities, so each next screen is built by
 * hand from the recorded intent, and the mine page's result is handed back to the main screen
 * manually. That result makes the main screen start WelcomeGuideActivity and finish; the guide's
 * start button stores first_open as false, after which a fresh main screen given a result stays
 * open.
 */
package com.dalvitro.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvitro.p2.activity.MainActivity;
import com.dalvitro.p2.activity.WelcomeGuideActivity;
import com.dalvitro.p2.activity.mine.AboutActivity;
import com.dalvitro.p2.activity.mine.HomeMineActivity;
import com.dalvitro.p2.activity.mine.setting.SettingActivity;
import com.dalvitro.p2.base.Common;
import com.dalvitro.p2.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.host.ShadowSoftwareTextureView;
import stubs.server.UpgradeServer;

/** The main screen's "mine" page, the screens it leads to, and the first-use guide after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = {ShadowSoftwareTextureView.class, HostSurfaces.ShadowHostSurfaceView.class})
public class MineTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void minePageLeadsToGallerySettingsAndAboutThenTheGuideOnce() throws Exception {
        UpgradeServer server = UpgradeServer.plain();
        // Set before any screen is built, so screens that check for updates ask the local server.
        Common.UPDATE_URL = server.apiUrl();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MainScreen.attach(app);
        MainScreen.click(main.findViewById(R.id.iv_goto_mine));
        // The recorded request is kept: its intent builds the mine page and is passed back with
        // receiveResult later.
        ShadowActivity.IntentForResult mine = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HomeMineActivity.class.getName(), mine.intent.getComponent().getClassName());

        HomeMineActivity home = Robolectric.buildActivity(HomeMineActivity.class, mine.intent).setup().get();
        int[] rows = {R.id.rl_tuku, R.id.rl_setting, R.id.rl_about};
        String[] screens = {"com.dalvitro.p2.activity.mine.PictrueActivity", SettingActivity.class.getName(), AboutActivity.class.getName()};
        Intent about = null;
        // Clicks the gallery, settings and about rows in turn, each expected to start exactly the
        // next screen in the list; after the loop about holds the intent for AboutActivity.
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            about = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i], about.getComponent().getClassName());
        }
        // The camera the main screen connected to told its firmware and serial number.
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("1.00.00.01", ((TextView) aboutScreen.findViewById(R.id.tv_firmwareVersion)).getText().toString());
        assertEquals("P2SIM0000000001", ((TextView) aboutScreen.findViewById(R.id.tv_snCode)).getText().toString());

        // Back finishes the mine page; its result code is then delivered to the main screen by
        // hand.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        shadowOf(main).receiveResult(mine.intent, shadowOf(home).getResultCode(), null);
        assertEquals(WelcomeGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The first main screen is destroyed before the guide starts.
        controller.pause().stop().destroy();

        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_start).performClick();
        // Runs work the start button posted before the stored flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default true means only a stored false passes.
        assertFalse(SharedPreferencesUtils.getBoolean(app, "first_open", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // With first_open now stored as false, a new main screen receiving a result for the same
        // request keeps running.
        shadowOf(again.get()).receiveResult(mine.intent, Activity.RESULT_CANCELED, null);
        assertFalse("the guide shows once", again.get().isFinishing());
        again.pause().stop().destroy();
        server.close();
    }
}
