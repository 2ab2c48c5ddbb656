/*
 * Result of uploading the posture photos: a server message and the stored image urls, with the
 * front photo first and the side photo second.
 */
package com.selbeto.health.http.bean.order;

import java.util.List;

/**
 * 体态检测照片上传结果
 */

public class BodyMeasureDataBean {

    private String message;
    /**
     * [正面, 侧面] image urls
     */
    private List<String> body_image;

    public String getMessage() {
        return message;
    }

    public List<String> getBody_image() {
        return body_image;
    }
}
