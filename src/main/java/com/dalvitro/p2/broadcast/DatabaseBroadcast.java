package com.dalvitro.p2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvitro.p2.greendao.FileBeanDao;

/**
 * Takes "com.intent.p2.DELTEFROMDATABASE" broadcasts: deletes the picture rows whose file path is
 * the intent's "path" extra, as when a gallery deletes the picture file.
 */
public class DatabaseBroadcast extends BroadcastReceiver {
    private final FileBeanDao fileBeanDao;

    public DatabaseBroadcast(FileBeanDao fileBeanDao) {
        this.fileBeanDao = fileBeanDao;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("path");
        if (path != null) {
            fileBeanDao.queryBuilder().where(FileBeanDao.Properties.FilePath.eq(path)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
