/*
 * Defines the stored friend row from which greenDAO generates its table and DAO. friendHzCode is
 * the primary key, so UserDao's insertOrReplace and load both work by that code. Every field is a
 * string as copied from the friend bean, including the blacklist flag.
 */
package com.selbeto.health.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FriendInfo {
  // 好友代码
  @Id(autoincrement = false)
  private String friendHzCode;
  // 昵称
  private String nickname;
  // 头像
  private String avatar;
  // 备注
  private String remarks;
  // 黑名单
  private String black;

  /**
   * Sets all five fields at once, in declaration order.
   */
  public FriendInfo(String friendHzCode, String nickname, String avatar, String remarks,
      String black) {
    this.friendHzCode = friendHzCode;
    this.nickname = nickname;
    this.avatar = avatar;
    this.remarks = remarks;
    this.black = black;
  }

  /**
   * UserInfoHelper.toFriendEntity starts from this empty object and fills it through the setters.
   */
  public FriendInfo() {
  }

  public String getFriendHzCode() {
    return this.friendHzCode;
  }

  public void setFriendHzCode(String friendHzCode) {
    this.friendHzCode = friendHzCode;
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

  public String getRemarks() {
    return this.remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public String getBlack() {
    return this.black;
  }

  public void setBlack(String black) {
    this.black = black;
  }
}
