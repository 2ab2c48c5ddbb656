package com.selbeto.health.http.bean.order;

/**
 * 订单可取消次数检查
 */

public class OrderCancelNumDataBean {

    /**
     * 1 = the order may be cancelled without a warning.
     */
    private int order_status;
    private String message;

    public int getOrder_status() {
        return order_status;
    }

    public String getMessage() {
        return message;
    }
}
