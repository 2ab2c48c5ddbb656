/*
 * Maps between network beans and stored entities, and answers questions about the current user by
 * reading the first row that UserDao holds. Each current-user accessor reloads that row on every
 * call and returns an empty string or false when nothing is stored. loadCurrentUser also shows a
 * toast asking the user to log in again when no row exists. logout deletes the stored row and
 * removes the login values kept in SPUtils.
 */
package com.selbeto.health.database.dao;

import android.content.Context;

import com.selbeto.health.database.entity.FriendInfo;
import com.selbeto.health.database.entity.UserInfo2;
import com.selbeto.health.http.bean.user.FriendInfoDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.util.SPUtils;
import com.vondear.rxtool.view.RxToast;

public class UserInfoHelper {
  public static UserInfo2 toUserEntity(UserInfoModelBean userModel){
    // A null bean yields an empty entity whose key hzCode is null.
    UserInfo2 userEntity = new UserInfo2();
    if(userModel != null){
      userEntity.setAuthKey(userModel.getAuth_key());
      userEntity.setAvatar(userModel.getAvatar());
      userEntity.setHzCode(userModel.getHz_code());
      userEntity.setNickname(userModel.getNickname());
      userEntity.setPhone(userModel.getPhone());
      userEntity.setRyToken(userModel.getRy_token());
      // Concatenating with "" turns each training count into text, so a count of 12 is stored as
      // "12".
      userEntity.setTrainingDaysNum(""+userModel.getTraining_days_num());
      userEntity.setTrainingDuration(""+userModel.getTraining_duration());
      userEntity.setDetection(userModel.getDetection());
    }
    return userEntity;
  }

  public static FriendInfo toFriendEntity(FriendInfoDataBean friendModel){
    FriendInfo friendEntity = new FriendInfo();
    if(friendModel != null){
      friendEntity.setFriendHzCode(friendModel.getFriend_hz_code());
      friendEntity.setAvatar(friendModel.getAvatar());
      friendEntity.setNickname(friendModel.getNickname());
      friendEntity.setRemarks(friendModel.getRemarks());
      friendEntity.setBlack(friendModel.getBlack());
    }
    return friendEntity;
  }

  public static UserInfoModelBean toUserModel(UserInfo2 userEntity){
    UserInfoModelBean userModel = new UserInfoModelBean();
    if(userEntity != null){
      userModel.setAuth_key(userEntity.getAuthKey());
      userModel.setAvatar(userEntity.getAvatar());
      userModel.setHz_code(userEntity.getHzCode());
      userModel.setNickname(userEntity.getNickname());
      userModel.setPhone(userEntity.getPhone());
      userModel.setRy_token(userEntity.getRyToken());
      // parseInt throws NumberFormatException when a stored training value is not a decimal
      // integer, including when it is null.
      userModel.setTraining_days_num(Integer.parseInt(userEntity.getTrainingDaysNum()));
      userModel.setTraining_duration(Integer.parseInt(userEntity.getTrainingDuration()));
      userModel.setDetection(userEntity.getDetection());
    }
    return userModel;
  }

  /**
   * Returns null after showing the toast when no user row exists, so callers must check the result
   * before using it.
   */
  public static UserInfo2 loadCurrentUser(Context context){
    UserInfo2 user = UserDao.getInstance(context).loadFirstUser();
    if(user == null){
      RxToast.normal("账号过期，请重新登录");
      return null;
    }
    return user;
  }

  /**
   * 获得用户手机号
   */
  public static String getCurrentPhone(Context context){
    UserInfo2 user = UserDao.getInstance(context).loadFirstUser();
    if(user == null){
      return "";
    }
    return user.getPhone();
  }

  /**
   * 获得当前用户id
   */
  public static String getCurrentHzCode(Context context){
    UserInfo2 user = UserDao.getInstance(context).loadFirstUser();
    if(user == null){
      return "";
    }
    return user.getHzCode();
  }

  /**
   * 获得当前用户头像
   */
  public static String getCurrentAvatar(Context context){
    UserInfo2 user = UserDao.getInstance(context).loadFirstUser();
    if(user == null){
      return "";
    }
    return user.getAvatar();
  }

  public static String getCurrentAuthKey(Context context){
    UserInfo2 user = UserDao.getInstance(context).loadFirstUser();
    if(user == null){
      return "";
    }
    return user.getAuthKey();
  }

  /**
   * Only the exact text "1" counts as detected; "0", "true" or a missing value all give false.
   */
  public static boolean isDetected(Context context){
    UserInfo2 user = UserDao.getInstance(context).loadFirstUser();
    if(user == null || user.getDetection() == null){
      return false;
    }

    return user.getDetection().equals("1");
  }

  public static void logout(Context context){
    // The row is removed before the SPUtils keys. The keys are removed even when no user was
    // stored, and deleteUser's result is not checked, so a failed delete still clears them.
    UserInfo2 user = UserDao.getInstance(context).loadFirstUser();
    if(user != null){
      UserDao.getInstance(context).deleteUser(user);
    }

    SPUtils.remove("rong_user_id");
    SPUtils.remove("rong_token");
    SPUtils.remove("auth_key");
    SPUtils.remove("islogin");
  }

}
