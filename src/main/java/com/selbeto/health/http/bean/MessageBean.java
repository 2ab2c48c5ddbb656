package com.selbeto.health.http.bean;

/**
 * Response data of simple write operations: { "message": "..." }.
 */
public class MessageBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
