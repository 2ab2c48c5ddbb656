package com.selbeto.health.http.bean;

/**
 * Result of a failed request. The state tells the kind of failure; msg and errorCode carry the
 * server's message and code. The constants are shared, so msg and errorCode keep the values of the
 * last failure that set them.
 */
public enum ErrorInfo {
    //网络错误（超时、无法连接）
    NET_WORK_ERROR(1),
    //其他异常
    OTHER_ERROR(2),
    //请求失败（服务器返回失败或数据异常）
    REQUEST_ERROR(3),
    //登录失效
    LOGIN_ERROR(4);

    private final int state;
    private String msg = "";
    private int errorCode;

    ErrorInfo(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
