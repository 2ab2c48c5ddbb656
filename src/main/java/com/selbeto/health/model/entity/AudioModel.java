package com.selbeto.health.model.entity;

/**
 * 课程包中的一段音频（课程 JSON 的 "audio" 数组项，由 fastjson 解析）
 */

public class AudioModel {

    private String filename;
    /**
     * Offset of the audio within the lesson.
     */
    private int start_at;
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getStart_at() {
        return start_at;
    }

    public void setStart_at(int start_at) {
        this.start_at = start_at;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
