package com.selbeto.health.model.entity;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

/**
 * 课程包中的一段视频（课程 JSON 的 "video" 数组项，由 fastjson 解析）。
 * It is also a play-list entry of the lesson player: url is the remote file at first and is
 * replaced by the local muxed segment via {@link #setFilePath(String)}.
 */

public class VideoModel extends GSYVideoModel {

    private String filename;
    /**
     * Offset of the segment within the lesson.
     */
    private int start_at;
    /**
     * Length of the segment.
     */
    private int due;
    /**
     * Length of the action video; 0 until it has been probed.
     */
    private int action_video_due;
    /**
     * Key into the lesson's explain_video map.
     */
    private String action_id;
    private String name;

    public VideoModel() {
        super(null, null);
    }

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

    public int getDue() {
        return due;
    }

    public void setDue(int due) {
        this.due = due;
    }

    public int getAction_video_due() {
        return action_video_due;
    }

    public void setAction_video_due(int action_video_due) {
        this.action_video_due = action_video_due;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Points the entry at a local file ("file://..."), which the player then plays.
     */
    public void setFilePath(String filePath) {
        setUrl(filePath);
    }
}
