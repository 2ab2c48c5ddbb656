/*
 * Holds the object path and signature that the server returns for one image upload; the two are
 * used as a pair.
 */
package com.selbeto.health.http.bean.order;

/**
 * 图片上传到对象存储（COS）的路径与签名
 */

public class ImageCosDataBean {

    private String path;
    private String signature;

    public String getPath() {
        return path;
    }

    public String getSignature() {
        return signature;
    }
}
