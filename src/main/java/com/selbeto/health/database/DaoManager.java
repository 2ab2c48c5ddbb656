/*
 * Keeps one process-wide greenDAO master and session for the database named by DB_NAME, both
 * created lazily. getDaoSession builds the master through getDaoMaster when needed, and
 * getDaoMaster opens the database from the stored context, so setContext must run before the first
 * of these calls. release empties the session's identity caches, drops the session and clears the
 * context; the static master stays, so a later getDaoSession opens a new session on it.
 */
package com.selbeto.health.database;

import android.content.Context;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    private static final String DB_NAME = "hz";
    private static final String NAME_PREFIX = "a";

    private Context context;
    /**
     * Created when the class loads, so getInstance needs no lock and never returns null.
     */
    private static volatile DaoManager instance = new DaoManager();

    private static DatabaseMaster daoMaster;
    private static DatabaseMaster.UpgradeOpenHelper openHelper;
    private static DataSession daoSession;

    public static DaoManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot both see null and open the database twice.
     */
    public synchronized DatabaseMaster getDaoMaster() {
        if (daoMaster == null) {
            DatabaseMaster.UpgradeOpenHelper helper = new DatabaseMaster.UpgradeOpenHelper(context, DB_NAME, null);
            daoMaster = new DatabaseMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public synchronized DataSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.createSession();
        }
        return daoSession;
    }

    /**
     * 在 QueryBuilder 类中内置两个 flag 用于控制是否打印日志和 SQL 语句
     */
    public void enableQueryLogging() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public void release() {
        closeHelper();
        clearSession();
        if (context != null) {
            context = null;
        }
    }

    private void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    private void clearSession() {
        if (daoSession != null) {
            daoSession.clearIdentityScopes();
            daoSession = null;
        }
    }
}
