/*
 * Declares the Retrofit endpoints for plan orders. They cover creation and order-limit checks,
 * details, image upload signing, closing, cancelling, publishing and inviting. They also cover
 * prepayment, reminders, unpaid and draft lookups, and the training-session flow of review list,
 * detail, adding, punching in and finishing. Most calls are keyed by an order_number, and the
 * training-session calls by course_id or plan_id. Each method returns an RxJava Observable of an
 * untyped BaseResultEntity, and Retrofit sends the request only when that Observable is
 * subscribed.
 */
package com.selbeto.health.http.service;

import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Every method is a form-encoded POST except uploadBodyMeasureImg, which is multipart. For that
 * method each map key becomes a part name and each RequestBody becomes that part's content, so
 * callers must build the bodies themselves. Its path has no leading '/', so it resolves against
 * the base URL's path rather than the host root. markTrain sends its single argument as the
 * course_id field. checkCancelOrder takes only a __debug__ field.
 */
public interface OrderAndPlanApiService {


    //创建订单
    @FormUrlEncoded
    @POST("/plan/order/create")
    Observable<BaseResultEntity> planOrderCreate(
            @Field("sex") int sex,
            @Field("birthday") String birthday,
            @Field("part") String part,
            @Field("symptom_desc") String symptom_desc,
            @Field("hospital_image") String hospital_image,
            @Field("doctor_hz_code") String doctor_hz_code,
            @Field("last_body") int last_body
    );

    // 获取订单信息
    @FormUrlEncoded
    @POST("/plan/order/detail")
    Observable<BaseResultEntity> getOrderDetails(
            @Field("order_number") String orderNumber,
            @Field("hz_code") String hzCode
    );

    // 上传腾讯cos签名（图片上传）
    @FormUrlEncoded
    @POST("/member/user/cos-sign")
    Observable<BaseResultEntity> getImageCosPath(
            @Field("type") int type,
            @Field("extension") String extension
    );

    //一键关闭相似订单
    @FormUrlEncoded
    @POST("/plan/order/close")
    Observable<BaseResultEntity> closeOrder(
            @Field("order_number") String order_number
    );

    //取消待尾款订单
    @FormUrlEncoded
    @POST("/plan/order/cancel-reserve")
    Observable<BaseResultEntity> cancelPayOrder(
            @Field("order_number") String order_number
    );

    //发布免费抢单
    @FormUrlEncoded
    @POST("/plan/order/publish")
    Observable<BaseResultEntity> publishFreeOrder(
            @Field("order_number") String order_number);

    //一键邀约订单
    @FormUrlEncoded
    @POST("/plan/order/invitation")
    Observable<BaseResultEntity> inviteOrder(
            @Field("order_number") String order_number,
            @Field("doctor_hz_code") String doctor_hz_code
    );

    //获取抢单支付信息
    @FormUrlEncoded
    @POST("/plan/order/prepaid")
    Observable<BaseResultEntity> getQueueOrderPayInfo(
            @Field("order_number") String orderNumber
    );

    //查询是否可下单
    @FormUrlEncoded
    @POST("/plan/order/get-order-limit")
    Observable<BaseResultEntity> checkCreateOrder(@Field("doctor_hz_code") String doctor_hz_code,  @Field("plan_type")String plan_type);

    //取消订单
    @FormUrlEncoded
    @POST("/plan/order/cancel")
    Observable<BaseResultEntity> cancelOrder(
            @Field("order_number") String order_number,
            @Field("reason") String reason,
            @Field("content") String content
    );

    //查询取消订单次数
    @FormUrlEncoded
    @POST("/plan/order/order-cancel-num")
    Observable<BaseResultEntity> checkCancelOrder(@Field("__debug__") String __debug__);

    //查询当日预约订单（明日预约订单提示接口，支付回调后，前端以决定是否拉起）
    @FormUrlEncoded
    @POST("/plan/order/reserve-remind")
    Observable<BaseResultEntity> tomorrowOrderNotice(@Field("auth_key") String auth_key);

    //获取未支付订单(领养阶段)
    @FormUrlEncoded
    @POST("/plan/order/unpaid-notice")
    Observable<BaseResultEntity> getUnPayOrderInfo(@Field("auth_key")String auth_key);

    //获取未提交订单(领养阶段)
    @FormUrlEncoded
    @POST("/plan/order/draft")
    Observable<BaseResultEntity> getUnCommitOrderInfo(@Field("auth_key")String auth_key);

    //获取方案回顾列表
    @FormUrlEncoded
    @POST("/plan/order/regain-list")
    Observable<BaseResultEntity> getPlanSessionList(@Field("order_number")String order_number);

    //获取方案回顾详情（历史问题和未针对方案提交时）
    @FormUrlEncoded
    @POST("/plan/order/regain-detail")
    Observable<BaseResultEntity> getPlanSessionDetail(
            @Field("course_id")String course_id,
            @Field("plan_id")String plan_id
    );

    //添加新回复
    @FormUrlEncoded
    @POST("/plan/order/regain-add")
    Observable<BaseResultEntity> addPlan(
            @Field("order_number")String order_number,
            @Field("training_time")String training_time,
            @Field("plan_id")String plan_id
    );

    //打卡 接口
    @FormUrlEncoded
    @POST("/plan/order/punch")
    Observable<BaseResultEntity> markTrain(
            @Field("course_id")String plan_id
    );

    //完成训练(再次获取训练次数和完成公式等)
    @FormUrlEncoded
    @POST("/plan/order/regain-end")
    Observable<BaseResultEntity> getTrainFinishInfo(
            @Field("course_id")String course_id);

    //查询订单详情
    @FormUrlEncoded
    @POST("/plan/order/made-detail")
    Observable<BaseResultEntity> getPlanReportDetails(
            @Field("order_number")String orderNumber
    );

    //体态测量上传照片
    @Multipart
    @POST("plan/order/body-detect")
    Observable<BaseResultEntity> uploadBodyMeasureImg(
            @PartMap Map<String, RequestBody> files);


}
