package com.selbeto.health.http.service;

import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户相关接口
 */

public interface UserApiService {

    //获取登陆验证码
    @FormUrlEncoded
    @POST("/member/user/login-phone-code")
    Observable<BaseResultEntity<MessageBean>> getLoginPhoneCode(@Field("phone") String phone);

    //手机注册/登录
    @FormUrlEncoded
    @POST("/member/user/phone-login")
    Observable<BaseResultEntity> toPhoneLogin(@Field("phone") String phone,
                                              @Field("captcha") String captcha);

    //绑定手机号
    @FormUrlEncoded
    @POST("/member/user/phone-binding")
    Observable<BaseResultEntity> toPhoneBinding(@Field("phone") String phone,
                                                @Field("captcha") String captcha,
                                                @Field("auth_key") String auth_key,
                                                @Field("type") String type);

    //授权登录
    @FormUrlEncoded
    @POST("/member/user/authorized")
    Observable<BaseResultEntity> toAuthorized(@Field("type") String type,
                                              @Field("openid") String openid,
                                              @Field("nickname") String nickname,
                                              @Field("sex") String sex,
                                              @Field("avatar") String avatar);


    //获取用户信息
    @FormUrlEncoded
    @POST("/member/user/info")
    Observable<BaseResultEntity> getUserInfo(@Field("auth_key") String auth_key);


    //获取融云token
    @FormUrlEncoded
    @POST("/member/user/get-ry-token")
    Observable<BaseResultEntity> getRongToken(@Field("type") String type);


    //我的订单
    @FormUrlEncoded
    @POST("/member/user/my-order")
    Observable<BaseResultEntity> getOrder(@Field("auth_key") String auth_key,
                                          @Field("page_size") String page_size,
                                          @Field("page") String page);


    //提交反馈意见
    @FormUrlEncoded
    @POST("/member/user/user-feedback")
    Observable<BaseResultEntity> commitOpinion(@Field("description") String description);


    //获取反馈意见列表
    @FormUrlEncoded
    @POST("/member/user/feedback-list")
    Observable<BaseResultEntity> getOpinionList(@Field("page") String page,
                                                @Field("page_size") String page_size);


    //检查版本更新
    @GET("system/update/check-update")
    Observable<BaseResultEntity> checkUpdate(@Query("version_code") String version_code);


    //上传用户手机信息
    @FormUrlEncoded
    @POST("/member/user/device-data-report")
    Observable<BaseResultEntity> uploadUserPhoneInfo(
            @Field("user_type") int user_type,
            @Field("device_model") String device_model,
            @Field("platform") String platform,
            @Field("platform_id") String platform_id,
            @Field("idfa") String idfa,
            @Field("os_version") String os_version,
            @Field("ip_address") String ip_address,
            @Field("app_version") String app_version,
            @Field("area") String area,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude
            );

    //我的医生
    @FormUrlEncoded
    @POST("/member/user/my-doctor")
    Observable<BaseResultEntity> getDoctor(
            @Field("auth_key") String auth_key,
            @Field("page_size") String page_size,
            @Field("page") String page
    );

    //我的好友
    @FormUrlEncoded
    @POST("/member/friends/get-all-friends")
    Observable<BaseResultEntity> getMyFriendsList(
            @Field("user_hz_code") String user_hz_code,
            @Field("user_type") int user_type
    );

    //单个好友数据
    @FormUrlEncoded
    @POST("/member/friends/get-one-friends")
    Observable<BaseResultEntity> getFriendInfo(
            @Field("user_hz_code") String user_hz_code,
            @Field("friend_hz_code") String friend_hz_code,
            @Field("user_type") int user_type
    );

    //发送消息
    @FormUrlEncoded
    @POST("/member/friends/send-message")
    Observable<BaseResultEntity> sendMessage(
            @Field("user_hz_code") String user_hz_code,
            @Field("friend_hz_code") String friend_hz_code,
            @Field("user_type") int user_type,
            @Field("content") String content
    );


}
