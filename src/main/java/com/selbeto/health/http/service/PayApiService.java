/*
 * Declares the Retrofit form-POST endpoints for payment: balance payment, creating Alipay and
 * WeChat Pay orders, the product list, and paged coin-change and recharge records.
 */
package com.selbeto.health.http.service;

import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayApiService {

    //余额支付
    @FormUrlEncoded
    @POST("/payment/pay/gold")
    Observable<BaseResultEntity>hzCoinPayOrder(@Field("auth_key") String auth_key);

    //支付宝支付
    @FormUrlEncoded
    @POST("/payment/pay/alipay")
    Observable<BaseResultEntity> getAliPayOrder(@Field("recharge_type") String recharge_type, @Field("fee")int fee);

    //微信支付
    @FormUrlEncoded
    @POST("/payment/pay/wxpay")
    Observable<BaseResultEntity> getWxPayOrder(@Field("recharge_type") String recharge_type, @Field("fee")int fee);

    //知币直购(兑换汇珍币)获取产品列表
    @FormUrlEncoded
    @POST("/payment/pay/product-list")
    Observable<BaseResultEntity> getProductList(@Field("__debug__") String __debug__);

    //变动记录
    @FormUrlEncoded
    @POST("/payment/pay/gold-record")
    Observable<BaseResultEntity> getCoinChangeList(@Field("page") Integer pape, @Field("page_size")Integer page_size);

    //充值记录
    @FormUrlEncoded
    @POST("/payment/pay/recharge-record")
    Observable<BaseResultEntity> getMoneyRechargeList(@Field("page") Integer pape, @Field("page_size")Integer page_size);

}
