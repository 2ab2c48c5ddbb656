/*
 * Persists the signed-in user and the friend list in the local greenDAO database, through the
 * session that the shared DaoManager hands out. Write methods catch every exception, print its
 * stack trace and report success as a boolean; the read methods let exceptions pass through to the
 * caller. UserInfoHelper converts network beans into entities before saveUser, saveFriend and
 * replaceFriends store them. It also reads the current user back through loadFirstUser, so the
 * first stored row is taken as the logged-in account.
 */
package com.selbeto.health.database.dao;

import android.content.Context;

import com.selbeto.health.database.DaoManager;
import com.selbeto.health.database.entity.FriendInfo;
import com.selbeto.health.database.entity.UserInfo2;
import com.selbeto.health.http.bean.user.FriendInfoDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;

import java.util.List;

public class UserDao {

  private static final String TAG = UserDao.class.getSimpleName();

  /**
   * The field initializer runs before the constructor body, so database is already set when
   * setContext is called below.
   */
  private DaoManager database = DaoManager.getInstance();

  private static UserDao instance;

  public UserDao(Context context) {
    database.setContext(context);
  }

  /**
   * Creates one instance lazily under the class lock; once it exists, the context passed on later
   * calls is ignored.
   */
  public static synchronized UserDao getInstance(Context context) {
    if(instance == null) {
      instance = new UserDao(context);
    }
    return instance;
  }

  /**
   * 添加一个用户
   */
  public boolean insertUser(UserInfo2 user) {
    try {
      // insertOrReplace keys on the @Id field hzCode, so saving a user whose code is already
      // stored overwrites that row instead of failing.
      database.getDaoSession().insertOrReplace(user);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 保存用户
   */
  public boolean saveUser(UserInfoModelBean userModel) {
    UserInfo2 user = UserInfoHelper.toUserEntity(userModel);
    try {
      database.getDaoSession().insertOrReplace(user);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 保存好友
   */
  public boolean saveFriend(FriendInfoDataBean friend) {
    FriendInfo friendEntity = UserInfoHelper.toFriendEntity(friend);
    try {
      database.getDaoSession().insertOrReplace(friendEntity);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 覆盖好友列表
   */
  public boolean replaceFriends(List<FriendInfoDataBean> friends) {
    try {
      // Deletes every friend row first and then inserts each converted bean. These steps are not
      // in one transaction, so an exception part way through returns false and leaves the table
      // empty or partly refilled. A null list throws only after the delete has run.
      database.getDaoSession().deleteAll(FriendInfo.class);
      for(FriendInfoDataBean friend : friends){
        FriendInfo friendEntity = UserInfoHelper.toFriendEntity(friend);
        database.getDaoSession().insertOrReplace(friendEntity);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 保存用户列表
   * @param users 用户列表
   * @return 数据库是否执行成功
   */
  public boolean saveUsers(final List<UserInfo2> users){
    boolean res = true;
    try{
      // runInTx commits only if run finishes, so one failing insert rolls back the whole batch and
      // res becomes false.
      database.getDaoSession().runInTx(new Runnable() {
        @Override
        public void run() {
          for (UserInfo2 user : users){
            database.getDaoSession().insertOrReplace(user);
          }
        }
      });
    }catch (Exception e){
      e.printStackTrace();
      res = false;
    }
    return res;
  }

  /**
   * 更新用户
   */
  public boolean updateUser(UserInfo2 user){
    boolean flag = false;
    try{
      // update matches the stored row by hzCode; any failure leaves flag false.
      database.getDaoSession().update(user);
      flag = true;
    }catch (Exception e){
      e.printStackTrace();
    }
    return flag;
  }

  public boolean deleteUser(UserInfo2 user){
    boolean flag = false;
    try{
      //按照id删除
      database.getDaoSession().delete(user);
      flag = true;
    }catch (Exception e){
      e.printStackTrace();
    }
    return flag;
  }

  /**
   * 清空所有用户
   * @return 清空用户成功
   */
  public boolean clearUsers(){
    boolean flag = false;
    try{
      database.getDaoSession().deleteAll(UserInfo2.class);
      flag = true;
    }catch (Exception e){
      e.printStackTrace();
    }
    return flag;
  }

  /**
   * 清空好友列表
   * @return 清空好友列表成功
   */
  public boolean clearFriends(){
    boolean flag = false;
    try{
      database.getDaoSession().deleteAll(FriendInfo.class);
      flag = true;
    }catch (Exception e){
      e.printStackTrace();
    }
    return flag;
  }

  public List<UserInfo2> loadUsers(){
    // Returns an empty list when no users are stored; exceptions are not caught here.
    return database.getDaoSession().loadAll(UserInfo2.class);
  }

  public UserInfo2 loadFirstUser(){
    List<UserInfo2> users = database.getDaoSession().loadAll(UserInfo2.class);
    // Returning null for an empty table lets callers treat null as meaning no logged-in user.
    if(users == null || users.size() <= 0){
      return null;
    }
    return database.getDaoSession().loadAll(UserInfo2.class).get(0);
  }

  /**
   * 根据好友代码获得好友
   * @param friendHzCode 好友代码
   * @return 好友实体
   */
  public FriendInfo loadFriend(String friendHzCode){
    // Looks up a friend by the primary key friendHzCode and returns null when no row matches.
    return database.getDaoSession().load(FriendInfo.class, friendHzCode);
  }

  public UserInfo2 loadUser(long key){
    return database.getDaoSession().load(UserInfo2.class, key);
  }

  public List<UserInfo2> queryUsers(String where, String[] params){
    // The where text is appended to greenDAO's SELECT for the user table, so it must begin with a
    // clause keyword such as WHERE. Its ? placeholders are bound from params in order.
    return database.getDaoSession().queryRaw(UserInfo2.class, where, params);
  }
}
