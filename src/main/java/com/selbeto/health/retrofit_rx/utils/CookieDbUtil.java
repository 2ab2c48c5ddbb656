package com.selbeto.health.retrofit_rx.utils;

import android.app.Application;

import com.selbeto.health.database.CookieResulteDao;
import com.selbeto.health.database.DaoManager;
import com.selbeto.health.retrofit_rx.RxRetrofitApp;
import com.selbeto.health.retrofit_rx.http.cookie.CookieResulte;

/**
 * Stores the last response body per url (see CookieInterceptor) in the app database.
 */
public class CookieDbUtil {
    private static volatile CookieDbUtil instance;

    private CookieDbUtil() {
        // The database may be opened from here first, so DaoManager needs a context.
        Application application = RxRetrofitApp.getApplication();
        if (application != null) {
            DaoManager.getInstance().setContext(application);
        }
    }

    public static CookieDbUtil getInstance() {
        if (instance == null) {
            synchronized (CookieDbUtil.class) {
                if (instance == null) {
                    instance = new CookieDbUtil();
                }
            }
        }
        return instance;
    }

    private CookieResulteDao getDao() {
        return DaoManager.getInstance().getDaoSession().getCookieResulteDao();
    }

    /**
     * 根据url查询，没有时返回null
     */
    public CookieResulte queryCookieBy(String url) {
        // limit(1): two parallel first requests to one url may both have inserted a row.
        return getDao().queryBuilder()
                .where(CookieResulteDao.Properties.Url.eq(url))
                .limit(1)
                .unique();
    }

    public void saveCookie(CookieResulte info) {
        getDao().insert(info);
    }

    public void updateCookie(CookieResulte info) {
        getDao().update(info);
    }
}
