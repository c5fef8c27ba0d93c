/*
 * Checks, under Robolectric, that the Application's start-up brings up the file log, ARouter's
 * routes, OpenCV and the request queue. It then walks the start path through StartPath: launch,
 * the start video's end, then next to pick up whichever activity the program asked for. Each test
 * gets a new Application with empty preferences, so PREF_FIRST_START reads as unset and the guide
 * shows unless a test stores false first. The guide tests match what is on screen with the stored
 * first-start flag and, on refusal, with the killed process.
 */
package com.obrotro.px1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.PreferenceKeys;
import com.obrotro.modulebasetool.Util.PreferenceUtil;
import com.obrotro.modulesetting.activity.CoreUpgradeActivity;
import com.obrotro.px1.data.MainApplication;
import com.obrotro.px1.activity.DefaultPageActivity;
import com.obrotro.px1.activity.GuideActivity;

import com.orhanobut.logger.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The main program's start: the Application's start-up, then launcher, start video, guide on the first start, home page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Unset counts as a first start because of the default true; agreeing stores false, while
     * refusing leaves the flag as it was.
     */
    private static boolean firstStart() {
        return (boolean) PreferenceUtil.getPreference(RuntimeEnvironment.getApplication(), PreferenceKeys.PREF_FIRST_START, true);
    }

    @Test
    public void applicationStartsTheFileLogRoutesOpenCvAndRequestQueue() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Logger.d("start-up %d", 42);
        File log = new File(app.getExternalFilesDir(null), "logger/logs_0.csv");
        // Polls for up to five seconds, 50 tries 100 ms apart, since the line can reach the file
        // after Logger.d returns; the assertion below reads the file again, so a file that never
        // appears fails with an exception.
        for (int i = 0; i < 50 && !(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("start-up 42")); i++) {
            Thread.sleep(100);
        }
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("start-up 42"));

        // Resolving the path to its destination works only if the Application has already
        // initialised ARouter and loaded its route table, because this test never calls
        // StartPath.launch.
        Postcard postcard = ARouter.getInstance().build("/moduleSetting/activity/CoreUpgradeActivity");
        LogisticsCenter.completion(postcard);
        assertEquals(CoreUpgradeActivity.class, postcard.getDestination());

        // A 1x1 identity matrix has one non-zero element; the call goes into OpenCV's native
        // library, so it fails if that library was not loaded.
        assertEquals(1, Core.countNonZero(Mat.eye(1, 1, CvType.CV_8UC1)));

        CountDownLatch ran = new CountDownLatch(1);
        app.getRequestQueue().execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void firstStartShowsTheGuideAndAgreeOpensTheHomePage() {
        StartPath.launch();
        StartPath.endStartVideo();
        Activity guide = StartPath.next();
        assertTrue(guide instanceof GuideActivity);
        assertNull("the start video ends once", StartPath.next());

        StartPath.tap(R.id.tv_dialog_ok);
        assertFalse(firstStart());
        Activity home = StartPath.next();
        assertTrue(home instanceof DefaultPageActivity);
        assertTrue(guide.isFinishing());
        assertEquals(home.getString(R.string.wlan_connect), ((TextView) home.findViewById(R.id.tv_device_wifi)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_connect)).getText().toString().endsWith(home.getString(R.string.connect_now)));
    }

    @Test
    public void laterStartGoesStraightToTheHomePage() {
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), PreferenceKeys.PREF_FIRST_START, false);
        Activity launcher = StartPath.launch();
        StartPath.endStartVideo();
        assertTrue(StartPath.next() instanceof DefaultPageActivity);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void disagreeOrBackOnTheGuideEndsTheApp() {
        // Runs disagree and then the back key in one test; clearing the killed list first keeps
        // the first pass's kill from satisfying the second pass's wasKilled.
        for (boolean back : new boolean[]{false, true}) {
            ShadowProcess.clearKilledProcesses();
            StartPath.launch();
            StartPath.endStartVideo();
            Activity guide = StartPath.next();
            if (back) {
                ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                StartPath.tap(R.id.tv_dialog_no);
            }
            assertTrue(guide.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            assertTrue("the guide shows again on the next start", firstStart());
            assertNull(StartPath.next());
        }
    }
}
