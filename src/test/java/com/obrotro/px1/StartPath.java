package com.obrotro.px1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.usbCamera.R;
import com.obrotro.px1.activity.GuideActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Walks the main program's start as a user does: the launcher intent, the start video to its end,
 * the first-start guide's agreement. Robolectric plays no media, so the clip's end is reported the
 * way the media player would report it.
 */
public final class StartPath {
    private StartPath() {
    }

    /**
     * Starts the activity that the launcher intent of this package names. Robolectric makes a new
     * Application for each test in one process, while ARouter is set up once per process, so it is
     * set up again on this test's Application, as in a new process.
     */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity that the intent names, with that intent. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The start video, shown in the latest dialog, plays to its end. */
    public static void endStartVideo() {
        VideoView video = ShadowDialog.getLatestDialog().findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
    }

    /** Runs the main looper for a second and starts the activity the program asked for, if any. */
    public static Activity next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Taps a button of the latest dialog, e.g. the guide's R.id.tv_dialog_ok. */
    public static void tap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** How many update checks the request queue has run to their end, from its log of finished tasks. */
    public static int updateChecksDone() {
        return (int) ShadowLog.getLogs().stream()
                .filter(log -> log.msg.contains("[任务线程updateCheck]") && log.msg.contains("执行完成")).count();
    }

    /** From the launcher to the home page; on the first start the guide is agreed to. */
    public static Activity toHomePage() {
        launch();
        endStartVideo();
        Activity activity = next();
        if (activity instanceof GuideActivity) {
            tap(R.id.tv_dialog_ok);
            activity = next();
        }
        return activity;
    }
}
