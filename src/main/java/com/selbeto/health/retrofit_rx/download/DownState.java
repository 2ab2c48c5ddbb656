package com.selbeto.health.retrofit_rx.download;

/**
 * State of a download. The int value is what DownInfo stores in the database.
 */
public enum DownState {
    //未开始
    START(0),
    //下载中
    DOWN(1),
    //暂停
    PAUSE(2),
    //停止
    STOP(3),
    //出错
    ERROR(4),
    //完成
    FINISH(5);

    private final int state;

    DownState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
