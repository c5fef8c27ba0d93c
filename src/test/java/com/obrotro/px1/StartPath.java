package com.obrotro.px1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.usbCamera.R;
import com.obrotro.px1.activity.GuideActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.camera.ThermalUsbDevice;

/**
 * Walks the main program's start as a user does: the launcher intent, the start video to its end,
 * the first-start guide's agreement. Robolectric plays no media, so the clip's end is reported the
 * way the media player would report it.
 */
public final class StartPath {
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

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
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Pauses, stops and destroys an activity that start began, as the system does when it ends. */
    public static void close(Activity activity) {
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Ends the top activity and brings back the one below it, which pauses and stops while covered. */
    public static void back(Activity top, Activity below) {
        close(top);
        controllers.get(below).pause().stop().start().resume();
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

    /**
     * Plugs a USB device in while the given activity (e.g. the home page) is on top, as the system
     * reports it, and returns the activity the program then opens; the page it leaves is ended.
     */
    public static Activity plugIn(Activity top, UsbDevice device, boolean permission) {
        SystemSide.onTop(top);
        ThermalUsbDevice.attach(device, permission);
        Activity next = next();
        if (top.isFinishing()) {
            close(top);
        }
        return next;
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

    /** Runs the step, then waits until the update check it starts has run its course. */
    public static <T> T checked(Supplier<T> step) throws InterruptedException {
        int done = updateChecksDone();
        T result = step.get();
        await(() -> updateChecksDone() > done ? true : null);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** Idles the main looper until found gives a result, for up to ten seconds. */
    public static <T> T await(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = found.get();
            if (result != null) return result;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the action of the latest QMUI dialog that reads text. */
    public static void tapAction(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that reads text, or with text null the first text view. */
    public static View find(View view, String text) {
        if (view instanceof TextView && (text == null || text.contentEquals(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
