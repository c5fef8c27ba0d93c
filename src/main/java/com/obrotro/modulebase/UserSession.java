package com.obrotro.modulebase;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用会话：当前存活的界面，以及无线设备是否已登录
 */
public class UserSession {
    private static final List<Activity> activities = new CopyOnWriteArrayList<>();
    private static volatile boolean loggedIn;

    /**
     * BaseModuleActivity registers every activity in onCreate and unregisters it in onDestroy.
     */
    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity, newest first.
     */
    static void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The wireless device accepted the login.
     */
    public static void onLoginSuccess() {
        loggedIn = true;
    }

    /**
     * The wireless connection ended.
     */
    public static void clear() {
        loggedIn = false;
    }
}
