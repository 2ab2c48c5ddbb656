package com.selbeto.health.retrofit_rx.Api;

/**
 * Envelope of every API response: { "success": .., "data": .., "time_point": .. }. When success is
 * false, data holds { "code", "message" } (see MessageBeanError).
 */
public class BaseResultEntity<T> {
    private boolean success;
    private T data;
    //服务器时间（秒）
    private long time_point;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public long getTime_point() {
        return time_point;
    }
}
