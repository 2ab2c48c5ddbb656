package com.selbeto.health.http.bean;

/**
 * The data of an unsuccessful response: { "code": 200001, "message": "..." }.
 */
public class MessageBeanError {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
