package com.selbeto.health.http.bean.pay;

/**
 * 健康币支付插队订单的结果（内容未被读取）
 */

public class PayHzCoinDataBean {
}
