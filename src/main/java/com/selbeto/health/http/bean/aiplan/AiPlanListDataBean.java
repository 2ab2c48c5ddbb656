/*
 * Models one page of the smart rehab plan list as _links, _meta and a list of ListBean entries,
 * each giving a plan's name, order status, day counts, creation value and order number. It
 * declares its own _links and _meta fields rather than extending BaseEntityListDataBean, so it is
 * not a subtype of that base and shares no code with it.
 */
package com.selbeto.health.http.bean.aiplan;

import com.selbeto.health.http.bean.LinksBean;
import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 智能康复计划列表
 */

public class AiPlanListDataBean {

    private LinksBean _links;
    private MetaBean _meta;
    private List<ListBean> list;

    public LinksBean get_links() {
        return _links;
    }

    public void set_links(LinksBean _links) {
        this._links = _links;
    }

    public MetaBean get_meta() {
        return _meta;
    }

    public void set_meta(MetaBean _meta) {
        this._meta = _meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One plan in the list. It is a lighter view than AiPlanAddDetailsDataBean and carries no
     * prices, description or weekly sections.
     */
    public static class ListBean {

        private String name;
        /**
         * This is an int here but a String in AiPlanAddDetailsDataBean, so comparing statuses
         * between the two needs a conversion.
         */
        private int order_status;
        /**
         * training_days and all_days are separate counts. Nothing here relates them or checks one
         * against the other.
         */
        private int training_days;
        private int all_days;
        private int created_at;
        private String order_number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getTraining_days() {
            return training_days;
        }

        public void setTraining_days(int training_days) {
            this.training_days = training_days;
        }

        public int getAll_days() {
            return all_days;
        }

        public void setAll_days(int all_days) {
            this.all_days = all_days;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }


    }
}
