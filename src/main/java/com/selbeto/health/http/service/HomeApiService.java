/*
 * Declares the Retrofit endpoints behind the home screen: dynamic feed, copywriting images, latest
 * order, unread house plan, the setting that decides whether Alipay is shown, and video error
 * reporting. GET methods pass their values as query parameters, while most POST methods send form
 * fields.
 */
package com.selbeto.health.http.service;

import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths that start with '/' resolve from the host root, while those without it resolve against the
 * base URL's path. uploadVideoErrorInfo is a POST that carries all its data in the query string
 * and sends no form body.
 */
public interface HomeApiService {


    //首页动态
    @GET("/plan/order/dynamic")
    Observable<BaseResultEntity> getHomeNewDynam(
            @Query("page_size") int page_size
    );

    //首页动态图片
    @GET("/system/copywriting/list")
    Observable<BaseResultEntity> getSystemCopywriting(@Query("copywriting_version")
                                                              String copywriting_version);

    //首页最近订单
    @FormUrlEncoded
    @POST("/plan/order/lastest-one-order")
    Observable<BaseResultEntity> getHomeNowOrder(
            @Field("auth_key") String auth_key
    );


    //获取设置中是否展示支付宝接口
    @GET("system/update/ali-display")
    Observable<BaseResultEntity> aliPayShowState();


    //获取最新一张房子方案未读得一张（无论什么房子都传）
    @FormUrlEncoded
    @POST("/plan/order/pending-view-plan")
    Observable<BaseResultEntity> getUnreadHousePlan(
            @Field("auth_key") String auth_key
    );

    //上传声网视频信息
    @POST("system/report/abnormal-report")
    Observable<BaseResultEntity> uploadVideoErrorInfo(
            @Query("user_type") String user_type,
            @Query("platform") String platform,
            @Query("step") String step,
            @Query("alarm_content") String alarm_content
                                                      );

}
