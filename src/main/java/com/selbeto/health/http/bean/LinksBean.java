package com.selbeto.health.http.bean;

/**
 * Paging links of a list response (the "_links" block). The app never reads them.
 */
public class LinksBean {
}
