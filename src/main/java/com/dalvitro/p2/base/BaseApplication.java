package com.dalvitro.p2.base;

import android.app.Application;

import com.dalvitro.p2.greendao.DaoMaster;
import com.dalvitro.p2.greendao.DaoSession;

/**
 * P2's application: opens the picture database once for every screen.
 */
public class BaseApplication extends Application {
    /** The database file, under the app's databases folder. */
    public static final String DB_NAME = "p2.db";
    private static BaseApplication baseApplication;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
    }

    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
