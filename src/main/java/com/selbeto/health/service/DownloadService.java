package com.selbeto.health.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Service behind the version update. A bound client gets this instance through the binder, as
 * MineFragment keeps both the binder and the service.
 */
public class DownloadService extends Service {

    private final IBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }
}
