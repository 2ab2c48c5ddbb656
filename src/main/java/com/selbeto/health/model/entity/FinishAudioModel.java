/*
 * Describes a lesson's closing audio by file name and url, with setters so a parser can fill it.
 */
package com.selbeto.health.model.entity;

/**
 * 课程结束音频（课程 JSON 的 "finish_audio"，由 fastjson 解析）
 */

public class FinishAudioModel {

    private String filename;
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
