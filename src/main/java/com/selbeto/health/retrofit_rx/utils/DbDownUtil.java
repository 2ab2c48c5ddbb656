package com.selbeto.health.retrofit_rx.utils;

import android.app.Application;

import com.selbeto.health.database.DaoManager;
import com.selbeto.health.database.DownInfoDao;
import com.selbeto.health.retrofit_rx.RxRetrofitApp;
import com.selbeto.health.retrofit_rx.download.DownInfo;

/**
 * Stores download records (DownInfo) in the app database, keyed by their id.
 */
public class DbDownUtil {
    private static volatile DbDownUtil instance;

    private DbDownUtil() {
        // The database may be opened from here first, so DaoManager needs a context.
        Application application = RxRetrofitApp.getApplication();
        if (application != null) {
            DaoManager.getInstance().setContext(application);
        }
    }

    public static DbDownUtil getInstance() {
        if (instance == null) {
            synchronized (DbDownUtil.class) {
                if (instance == null) {
                    instance = new DbDownUtil();
                }
            }
        }
        return instance;
    }

    private DownInfoDao getDao() {
        return DaoManager.getInstance().getDaoSession().getDownInfoDao();
    }

    /**
     * Inserts the record, replacing any stored one with the same id.
     */
    public void save(DownInfo info) {
        getDao().insertOrReplace(info);
    }

    /**
     * Rewrites the stored record with the same id; does nothing when there is none.
     */
    public void update(DownInfo info) {
        getDao().update(info);
    }

    /**
     * 根据id查询，没有时返回null
     */
    public DownInfo queryDownBy(long id) {
        return getDao().load(id);
    }
}
