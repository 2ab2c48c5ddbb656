/*
 * Holds one download task as a greenDAO row: url, save path, total and read lengths, whether to
 * report progress, and the state as an int. HttpDownManager changes readLength, countLength and
 * state while it downloads and saves the object through DbDownUtil, and calls the listener on the
 * main thread.
 */
package com.selbeto.health.retrofit_rx.download;

import com.selbeto.health.retrofit_rx.listener.HttpDownOnNextListener;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * greenDAO entity of one download task: where it comes from, where it is saved, how far it got and
 * its state. The id is given by the caller (course or video id). The listener is not stored.
 */
@Entity
public class DownInfo {
    /**
     * The key is a primitive long with no autoincrement, so a DownInfo saved without setId has id
     * 0 and, through DbDownUtil.save's insertOrReplace, replaces any record already stored with id
     * 0.
     */
    @Id
    private long id;
    //存储位置
    private String savePath;
    //文件总长度
    private long countLength;
    //已下载长度
    private long readLength;
    //下载状态，DownState的值
    private int stateInte;
    //下载地址
    private String url;
    //是否回调进度
    private boolean updateProgress;

    @Transient
    private HttpDownOnNextListener<DownInfo> listener;

    /**
     * Takes every stored column in field order; the listener stays null, so it has to be set again
     * on a loaded record before callbacks arrive.
     */
    public DownInfo(long id, String savePath, long countLength, long readLength, int stateInte,
                    String url, boolean updateProgress) {
        this.id = id;
        this.savePath = savePath;
        this.countLength = countLength;
        this.readLength = readLength;
        this.stateInte = stateInte;
        this.url = url;
        this.updateProgress = updateProgress;
    }

    /**
     * Only the url is set; savePath must be set before HttpDownManager.startDown, which builds a
     * File from it.
     */
    public DownInfo(String url) {
        this.url = url;
    }

    public DownInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    /**
     * Also the Range start of the next startDown, which resets it to 0 when the file on disk is
     * missing or shorter.
     */
    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public int getStateInte() {
        return stateInte;
    }

    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }

    /**
     * Maps stateInte back to its DownState; a value no constant has, for example 9, yields START,
     * the same as a new DownInfo whose stateInte is 0.
     */
    public DownState getState() {
        for (DownState state : DownState.values()) {
            if (state.getState() == stateInte) {
                return state;
            }
        }
        return DownState.START;
    }

    /**
     * Only the int is kept, so the state survives a database round trip.
     */
    public void setState(DownState state) {
        this.stateInte = state.getState();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUpdateProgress() {
        return updateProgress;
    }

    public void setUpdateProgress(boolean updateProgress) {
        this.updateProgress = updateProgress;
    }

    public HttpDownOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener<DownInfo> listener) {
        this.listener = listener;
    }
}
