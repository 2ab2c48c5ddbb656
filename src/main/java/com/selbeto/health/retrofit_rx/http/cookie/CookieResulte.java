/*
 * Stores one url's latest response body as a greenDAO row, which CookieDbUtil looks up by url and
 * inserts or updates.
 */
package com.selbeto.health.retrofit_rx.http.cookie;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity: the last response body received for one url, and when it was received.
 */
@Entity
public class CookieResulte {
    /**
     * A nullable Long with autoincrement, so a row built with a null id gets one from the database
     * on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String url;
    //返回结果
    private String resulte;
    //保存时间（毫秒）
    private long time;

    public CookieResulte(Long id, String url, String resulte, long time) {
        this.id = id;
        this.url = url;
        this.resulte = resulte;
        this.time = time;
    }

    /**
     * Leaves id null for a new row passed to CookieDbUtil.saveCookie; updateCookie needs a row
     * whose id is set.
     */
    public CookieResulte(String url, String resulte, long time) {
        this.url = url;
        this.resulte = resulte;
        this.time = time;
    }

    public CookieResulte() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResulte() {
        return resulte;
    }

    public void setResulte(String resulte) {
        this.resulte = resulte;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
