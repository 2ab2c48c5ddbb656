/*
 * Builds the four DAOs for user, friend, download and cookie entities over one database. Each DAO
 * gets its own copy of the master's shared DaoConfig, so its identity cache belongs to this
 * session only. The constructor clones each config, gives it a cache of the requested scope type,
 * creates the DAO on that clone and registers it under its entity class. clearIdentityScopes
 * empties the four caches, and the getters return the same DAO objects for the session's life.
 */
package com.selbeto.health.database;

import com.selbeto.health.retrofit_rx.download.DownInfo;
import com.selbeto.health.retrofit_rx.http.cookie.CookieResulte;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.selbeto.health.database.entity.FriendInfo;
import com.selbeto.health.database.entity.UserInfo2;

/**
 * 所有数据交互的实体类都需要从Dao层的一个Session来获得然后进行操作
 */
public class DataSession extends AbstractDaoSession {
    private final DaoConfig userInfoConfig;
    private final DaoConfig friendInfoConfig;
    private final DaoConfig downInfoConfig;
    private final DaoConfig cookieResulteConfig;

    private final UserInfoDBBeanDao userInfoDBBeanDao;
    private final FriendInfoDBBeanDao friendInfoDBBeanDao;
    private final DownInfoDao downInfoDao;
    private final CookieResulteDao cookieResulteDao;

    public DataSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each lookup assumes the master registered that DAO class; a missing entry returns null
        // and the clone call throws.
        userInfoConfig = daoConfigMap.get(UserInfoDBBeanDao.class).clone();
        userInfoConfig.initIdentityScope(type);

        friendInfoConfig = daoConfigMap.get(FriendInfoDBBeanDao.class).clone();
        friendInfoConfig.initIdentityScope(type);

        downInfoConfig = daoConfigMap.get(DownInfoDao.class).clone();
        downInfoConfig.initIdentityScope(type);

        cookieResulteConfig= daoConfigMap.get(CookieResulteDao.class).clone();
        cookieResulteConfig.initIdentityScope(type);

        userInfoDBBeanDao = new UserInfoDBBeanDao(userInfoConfig, this);
        friendInfoDBBeanDao = new FriendInfoDBBeanDao(friendInfoConfig, this);
        downInfoDao = new DownInfoDao(downInfoConfig, this);
        cookieResulteDao=new CookieResulteDao(cookieResulteConfig,this);

        // The entity-class key lets the session's generic calls, such as insert or load with an
        // entity or class, find the matching DAO.
        registerDao(UserInfo2.class, userInfoDBBeanDao);
        registerDao(FriendInfo.class, friendInfoDBBeanDao);
        registerDao(DownInfo.class, downInfoDao);
        registerDao(CookieResulte.class,cookieResulteDao);
    }

    /**
     * After this, loads read rows from the database again instead of returning previously cached
     * objects.
     */
    public void clearIdentityScopes() {
        userInfoConfig.clearIdentityScope();
        friendInfoConfig.clearIdentityScope();
        downInfoConfig.clearIdentityScope();
        cookieResulteConfig.clearIdentityScope();
    }

    public UserInfoDBBeanDao getUserInfoDBBeanDao() {
        return userInfoDBBeanDao;
    }

    public FriendInfoDBBeanDao getFriendInfoDBBeanDao() {
        return friendInfoDBBeanDao;
    }

    public DownInfoDao getDownInfoDao() {
        return downInfoDao;
    }

    public CookieResulteDao getCookieResulteDao() {
        return cookieResulteDao;
    }
}
