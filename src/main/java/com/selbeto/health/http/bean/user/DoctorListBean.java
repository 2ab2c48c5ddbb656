/*
 * One page of the user's therapists: _meta holds the paging data and list holds the DoctorBean
 * entries of that page.
 */
package com.selbeto.health.http.bean.user;

import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 我的康复师（分页）
 */

public class DoctorListBean {

    private MetaBean _meta;
    private List<DoctorBean> list;

    public MetaBean get_meta() {
        return _meta;
    }

    public List<DoctorBean> getList() {
        return list;
    }
}
