package com.selbeto.health.http.upload;

/**
 * 对象存储（COS）图片上传的返回
 */

public class UploadPhotoDataBean {

    /**
     * "SUCCESS" when the upload succeeded.
     */
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The public url of the uploaded image.
         */
        private String access_url;

        public String getAccess_url() {
            return access_url;
        }
    }
}
