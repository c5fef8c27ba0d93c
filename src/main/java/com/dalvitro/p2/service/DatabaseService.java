/*
 * Bound service that looks up a stored picture's metadata by its file path and hands it to clients
 * through a binder. The constructor wraps the service in a ServiceStub, and onBind returns that
 * stub. Remote calls arrive at the stub and are forwarded to getPictureContent, which queries the
 * greenDAO FileBean table. onBind and onUnbind toggle mServiceInUse to track whether a client is
 * bound.
 */
package com.dalvitro.p2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.dalvitro.p2.base.BaseApplication;
import com.dalvitro.p2.greendao.FileBean;
import com.dalvitro.p2.greendao.FileBeanDao;
import com.dalvitro.p2.utils.LogUtils;
import com.dalvitro.p2.viewutils.TimeForMatterUtils;

import java.lang.ref.WeakReference;

public class DatabaseService extends Service {
    private boolean mServiceInUse = false;


    public DatabaseService() {
        // Created once per service instance and returned by every onBind; the stub refers to the
        // service only through a weak reference.
        mBinder = new ServiceStub(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mServiceInUse = false;
        return super.onUnbind(intent);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        mServiceInUse = true;
        return mBinder;
    }

    private final IBinder mBinder ;


    public String[] getPictureContent(String aString){
        LogUtils.i("aaagetPictureContent = aString = "+aString);
        String[] pictureContent = null;
        if(aString!=null){
            FileBeanDao fileBeanDao = BaseApplication.getBaseApplication().getDaoSession().getFileBeanDao();
            // Matches the row whose FilePath equals the argument exactly; when nothing matches,
            // unique() yields null and the method returns null.
            FileBean fileBean = fileBeanDao.queryBuilder().where(FileBeanDao.Properties.FilePath.eq(aString)).build().unique();
            if(fileBean!=null){
               // Nine fields in fixed order; the fourth is the file name with ".jpg" removed and
               // parsed as a long, so "12345.jpg" passes 12345 to getTime, while a non-numeric
               // name throws NumberFormatException.
               pictureContent = new String[]{fileBean.getFileAuthor(),fileBean.getFileDeviceModel(), fileBean.getFileEmissivity(), TimeForMatterUtils.getTime(Long.valueOf(fileBean.getFileName().replace(".jpg",""))), fileBean.getFileEmissivity(), fileBean.getFileName(), fileBean.getFilePath(), fileBean.getMemo(), fileBean.getFilePseudoColor()};
            }
        }
       return pictureContent;
    }



   static class ServiceStub extends IDatabaseService.Stub {
        WeakReference<DatabaseService> mService;
        ServiceStub(DatabaseService service) {
            mService = new WeakReference<DatabaseService>(service);
        }

        @Override
        public String[] getPictureContent(String aString) throws RemoteException{
            return mService.get().getPictureContent(aString);
        }
    }
}
