/*
 * Declares the Retrofit form-POST endpoints that page through and delete house plans, each
 * returning an Observable of BaseResultEntity.
 */
package com.selbeto.health.http.service;

import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The list is paged by page and page_size, and deletion is keyed by the plan_id string.
 */
public interface HousePlanApiService {

    /**
     * 获取房子方案列表
     */
    @FormUrlEncoded
    @POST("/member/user/family-plan-list")
    Observable<BaseResultEntity> getHousePlanList(
            @Field("page_size") int page_size,
            @Field("page") int page
    );

    /**
     * 删除房子方案
     */
    @FormUrlEncoded
    @POST("/member/user/family-plan-del")
    Observable<BaseResultEntity> deleteHousePlan(
            @Field("plan_id") String plan_id
    );

    
}
