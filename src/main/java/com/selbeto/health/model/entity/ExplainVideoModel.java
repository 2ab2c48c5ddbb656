package com.selbeto.health.model.entity;

/**
 * 动作讲解视频（课程 JSON 的 "explain_video" 映射值，由 fastjson 解析）
 */

public class ExplainVideoModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
