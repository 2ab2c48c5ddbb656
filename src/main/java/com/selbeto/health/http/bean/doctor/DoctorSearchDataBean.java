/*
 * One page of therapist search results. Its items are of type InviteDoctorListDataBean.ListBean,
 * so a change to that class also changes these results.
 */
package com.selbeto.health.http.bean.doctor;

import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 康复师搜索结果（分页），列表项与邀请列表相同
 */

public class DoctorSearchDataBean {

    private MetaBean _meta;
    private List<InviteDoctorListDataBean.ListBean> list;

    public MetaBean get_meta() {
        return _meta;
    }

    public List<InviteDoctorListDataBean.ListBean> getList() {
        return list;
    }
}
