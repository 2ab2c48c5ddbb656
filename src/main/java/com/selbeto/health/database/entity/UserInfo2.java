/*
 * Defines the stored user row that greenDAO turns into a table and DAO, with hzCode as a
 * caller-supplied primary key rather than a generated one. UserInfoHelper fills it from the login
 * bean and reads it back. UserDao treats the first row as the signed-in account whose tokens,
 * phone and avatar the app reads. Training counts are kept as text, so they pass through string
 * concatenation on save and through Integer.parseInt on the way back out.
 */
package com.selbeto.health.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserInfo2{
  //用户ID
  @Id(autoincrement = false)
  private String hzCode;
  //昵称
  private String nickname;
  //头像
  private String avatar;
  //手机号
  private String phone;
  //我的训练天数
  private String trainingDaysNum;
  //我的训练时长
  private String trainingDuration;
  //token
  private String authKey;
  //融云token
  private String ryToken;
  //检测
  private String detection;

  /**
   * Sets all nine fields at once, in declaration order.
   */
  public UserInfo2(String hzCode, String nickname, String avatar, String phone,
      String trainingDaysNum, String trainingDuration, String authKey, String ryToken,
      String detection) {
    this.hzCode = hzCode;
    this.nickname = nickname;
    this.avatar = avatar;
    this.phone = phone;
    this.trainingDaysNum = trainingDaysNum;
    this.trainingDuration = trainingDuration;
    this.authKey = authKey;
    this.ryToken = ryToken;
    this.detection = detection;
  }

  /**
   * UserInfoHelper.toUserEntity starts from this empty object, so any field the bean leaves null
   * stays null in the row.
   */
  public UserInfo2() {
  }

  public String getHzCode() {
    return this.hzCode;
  }

  public void setHzCode(String hzCode) {
    this.hzCode = hzCode;
  }

  public String getNickname() {
    return this.nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getPhone() {
    return this.phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  /**
   * Holds digits such as "12" when written by toUserEntity; any other text makes toUserModel
   * throw.
   */
  public String getTrainingDaysNum() {
    return this.trainingDaysNum;
  }

  public void setTrainingDaysNum(String trainingDaysNum) {
    this.trainingDaysNum = trainingDaysNum;
  }

  public String getTrainingDuration() {
    return this.trainingDuration;
  }

  public void setTrainingDuration(String trainingDuration) {
    this.trainingDuration = trainingDuration;
  }

  public String getAuthKey() {
    return this.authKey;
  }

  public void setAuthKey(String authKey) {
    this.authKey = authKey;
  }

  public String getRyToken() {
    return this.ryToken;
  }

  public void setRyToken(String ryToken) {
    this.ryToken = ryToken;
  }

  /**
   * isDetected treats only "1" as true.
   */
  public String getDetection() {
    return this.detection;
  }

  public void setDetection(String detection) {
    this.detection = detection;
  }
}
