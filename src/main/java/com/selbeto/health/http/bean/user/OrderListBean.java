/*
 * One page of the user's orders: _meta holds the paging data and list holds the OrderBean entries
 * of that page.
 */
package com.selbeto.health.http.bean.user;

import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 我的订单（分页）
 */

public class OrderListBean {

    private MetaBean _meta;
    private List<OrderBean> list;

    public MetaBean get_meta() {
        return _meta;
    }

    public List<OrderBean> getList() {
        return list;
    }
}
