package com.selbeto.health.http.bean;

/**
 * Paging information of a list response (the "_meta" block).
 */
public class MetaBean {

    private int currentPage;
    private int pageCount;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }
}
