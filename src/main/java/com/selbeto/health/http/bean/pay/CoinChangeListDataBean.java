/*
 * Models one page of a coin change history: a list of entries plus _links and _meta beans from the
 * parent package. Each entry keeps a transaction number, a signed amount stored as text, a
 * description and a creation time.
 */
package com.selbeto.health.http.bean.pay;

import com.selbeto.health.http.bean.LinksBean;
import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

public class CoinChangeListDataBean {

    /**
     * Null until set, so callers should not assume an empty list is present.
     */
    private List<ListBean> list;
    private LinksBean _links;
    private MetaBean _meta;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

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

    public static class ListBean {
        /**
         * transaction_number : 2019040119141895164
         * gold : +20
         * content : “每日签到”获得杏币
         * created_at : 1554117258
         */

        private String transaction_number;
        /**
         * Kept as a String so the sign stays in the text, as in the sample +20. Code that needs a
         * number must parse it and handle the leading sign.
         */
        private String gold;
        private String content;
        /**
         * A boxed Integer, unlike the int created_at fields in the other beans, so it can be null.
         * Unboxing a null into an int throws NullPointerException.
         */
        private Integer created_at;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTransaction_number() {
            return transaction_number;
        }

        public void setTransaction_number(String transaction_number) {
            this.transaction_number = transaction_number;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public Integer getCreated_at() {
            return created_at;
        }

        public void setCreated_at(Integer created_at) {
            this.created_at = created_at;
        }
    }


}
