/*
 * Declares schema version 1, registers the four DAO classes so their configs land in the shared
 * daoConfigMap, and builds DataSession objects over one database. The nested open helpers tie the
 * Android database file to that version. A new file gets all four tables from onCreate. A file
 * stored at an older version has every table dropped and recreated empty by onUpgrade, losing its
 * rows.
 */
package com.selbeto.health.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DatabaseMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the helpers run onUpgrade on existing databases, which wipes all
     * four tables.
     */
    public static final int SCHEMA_VERSION = 1;

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType identityScopeType) {
        return createSession(identityScopeType);
    }

    /**
     * 创建数据库表
     *
     * @param ifNotExists   是否存在表如果没有创建
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserInfoDBBeanDao.createTable(db, ifNotExists);
        FriendInfoDBBeanDao.createTable(db, ifNotExists);
        DownInfoDao.createTable(db, ifNotExists);
        CookieResulteDao.createTable(db,ifNotExists);
    }

    /**
     * 删除数据库表
     *
     * @param ifExists 是否存在表如果没有删除
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserInfoDBBeanDao.dropTable(db, ifExists);
        FriendInfoDBBeanDao.dropTable(db, ifExists);
        DownInfoDao.dropTable(db, ifExists);
        CookieResulteDao.dropTable(db,ifExists);
    }

    /**
     * 开发人员专属会话地
     *
     * @param context  上下文对象
     * @param hzDbName 数据库名称
     */
    public static DataSession newDevSession(Context context, String hzDbName) {
        // Opens or creates the named file through the upgrading helper, so tables exist before the
        // session is returned.
        Database db = new UpgradeOpenHelper(context, hzDbName).getWritableDb();
        DatabaseMaster daoMaster = new DatabaseMaster(db);
        return daoMaster.createSession();
    }

    public DatabaseMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO that DataSession builds must be registered here, because DataSession reads its
     * config from daoConfigMap by DAO class.
     */
    public DatabaseMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserInfoDBBeanDao.class);
        registerDaoClass(FriendInfoDBBeanDao.class);
        registerDaoClass(DownInfoDao.class);
        registerDaoClass(CookieResulteDao.class);
    }

    /**
     * 创建新的session
     */
    public DataSession createSession() {
        // Session scope means loading the same key twice through this session yields the same
        // cached object.
        return new DataSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DataSession createSession(IdentityScopeType type) {
        return new DataSession(db, type, daoConfigMap);
    }

    public static class UpgradeOpenHelper extends SchemaOpenHelper {

        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // For example, going from version 1 to 2 drops the four tables, then onCreate builds
            // them again with no rows.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {

        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here because onCreate runs only on a database that has no
            // schema version yet.
            createAllTables(db, false);
        }
    }
}
