package com.selbeto.health.http.bean.order;

/**
 * 取消订单结果（内容未被读取）
 */

public class OrderCancelDataBean {
}
