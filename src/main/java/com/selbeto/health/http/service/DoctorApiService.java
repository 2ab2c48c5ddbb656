/*
 * Declares the Retrofit endpoints for doctors: detail, comments and comment tags, posting a
 * rating, nickname search, and the invite list. All but one are form-encoded POSTs. The
 * comment-tag lookup is a parameterless GET, and each call returns an Observable of
 * BaseResultEntity.
 */
package com.selbeto.health.http.service;

import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Page fields are typed String in some methods and int in getInviteDoctorList; Retrofit writes
 * either one as text in the form body. The invite list sits under the plan order path, not the
 * doctors path.
 */
public interface DoctorApiService {

    //获取医生详情
    @FormUrlEncoded
    @POST("/doctors/doctor/detail")
    Observable<BaseResultEntity> getDoctorDetails(
            @Field("doctor_hz_code") String doctor_hz_code
    );

    //医生评论列表
    @FormUrlEncoded
    @POST("/doctors/doctor/comment-list")
    Observable<BaseResultEntity> getCommentlist(
            @Field("doctor_hz_code") String doctor_hz_code,
            @Field("page_size") String page_size,
            @Field("page") String page
    );

    //评价医生
    @FormUrlEncoded
    @POST("/doctors/doctor/comment")
    Observable<BaseResultEntity> commentDoctor(
            @Field("order_number") String order_number,
            @Field("star") int star,
            @Field("content") String content,
            @Field("tag") String tag
    );

    //医生评价可选标签
    @GET("/doctors/doctor/comment-star")
    Observable<BaseResultEntity> getCommentStarLab();


    //搜索医生
    @FormUrlEncoded
    @POST("/doctors/doctor/search")
    Observable<BaseResultEntity> searchDoctors(
            @Field("nickname") String nickname,
            @Field("page") String page,
            @Field("page_size") String page_size
    );

    //邀请医生列表
    @FormUrlEncoded
    @POST("/plan/order/invite-doctor-list")
    Observable<BaseResultEntity> getInviteDoctorList(
            @Field("page_size") int page_size,
            @Field("page") int page
    );
}
