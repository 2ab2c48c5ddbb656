/*
 * Mutable holder for one video file: its path, display name and duration text, all null until
 * their setters run.
 */
package com.selbeto.health.ui.bean;

/**
 * 视频文件参数：路径、名称，以及探测得到的时长（VideoUtils.getPlayTime 填入）
 */

public class VideoParam {

    private String path;
    private String name;
    /**
     * Duration as text; empty until probed.
     */
    private String due;

    /**
     * Fields change only through the setters below.
     */
    public VideoParam() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }
}
