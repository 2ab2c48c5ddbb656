/*
 * Declares the Retrofit endpoints for intelligent plans: usage count, plan list, survey questions
 * and answers, plan detail, and training feedback. Every call returns an RxJava Observable of an
 * untyped BaseResultEntity. Each POST is form-encoded, so its arguments travel as named form
 * fields.
 */
package com.selbeto.health.http.service;

import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations. A request runs only when the returned
 * Observable is subscribed.
 */
public interface AiPlanService {

    /**
     * This endpoint takes no arguments, so it is a plain GET with no form body.
     */
    @GET("/plan/intelligent/plan-apply-num")
    Observable<BaseResultEntity> getUseNum();


    //智能方案列表
    @FormUrlEncoded
    @POST("/plan/intelligent/list")
    Observable<BaseResultEntity> getAiPlanList(
            @Field("current_page") int current_page,
            @Field("page_size") int page_size
    );

    //智能方案问题列表
    @FormUrlEncoded
    @POST("/plan/intelligent/survey-list")
    Observable<BaseResultEntity> getAiQuestionList(
            @Field("survey_version") String survey_version
    );

    //智能方案问题答案回答
    @FormUrlEncoded
    @POST("/plan/intelligent/survey-submit")
    Observable<BaseResultEntity> commitAiQuestionList(
            @Field("parent_id") String parent_id,
            @Field("answer") String answers);

    //智能方案详情
    @FormUrlEncoded
    @POST("/plan/intelligent/detail")
    Observable<BaseResultEntity> getAiPlanDetails(
            @Field("order_number") String order_number
    );

    //智能方案训练反馈问题
    @FormUrlEncoded
    @POST("/plan/intelligent/training-question")
    Observable<BaseResultEntity> getAiPlanFeedBack(
            @Field("course_id") String order_number
    );

    //智能方案训练反馈问题提交
    @FormUrlEncoded
    @POST("/plan/intelligent/training-answer")
    Observable<BaseResultEntity> commitFeedBack(
            @Field("course_id") String course_id,
            @Field("answer") String answer
    );
}
