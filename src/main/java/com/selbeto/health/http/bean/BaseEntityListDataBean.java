/*
 * Shared base for paged list responses that holds the _links and _meta sections; both fields are
 * protected, so subclasses can read them directly.
 */
package com.selbeto.health.http.bean;

public class BaseEntityListDataBean {
    protected LinksBean _links;
    protected MetaBean _meta;

    public LinksBean get_links() {
        return _links;
    }

    public void set_links(LinksBean links) {
        this._links = links;
    }

    public MetaBean get_meta() {
        return _meta;
    }

    public void set_meta(MetaBean meta) {
        this._meta = meta;
    }
}
