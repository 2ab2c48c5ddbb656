package com.selbeto.health.http.upload;

import com.google.gson.JsonObject;
import com.selbeto.health.retrofit_rx.http.HttpManager;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 腾讯云对象存储（COS）图片上传。
 * <p>
 * Blocking: call it from a worker thread. The target and the signature come from
 * /member/user/cos-sign; the reply is the store's JSON, e.g.
 * {"message":"SUCCESS","data":{"access_url":"..."}}, read as {@link UploadPhotoDataBean}.
 */
public class TwUpdateUtil {

    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 60;

    private final OkHttpClient client;

    public TwUpdateUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 上传一张本地图片
     *
     * @param localPath the picture on the device
     * @param maxTries  how many times the upload is tried when the connection fails
     * @param signature the COS signature, sent as the Authorization header
     * @param host      the upload target from cos-sign: a full url, or a path on the API server
     * @return the reply JSON. When nothing usable came back, a JSON whose message says why, so the
     * caller's "SUCCESS" check fails.
     */
    public String update(String localPath, int maxTries, String signature, String host) {
        File file = new File(localPath);
        HttpUrl url = resolve(host);
        if (url == null) {
            return failure("bad upload url: " + host);
        }
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("op", "upload")
                .addFormDataPart("insertOnly", "0")
                .addFormDataPart("filecontent", file.getName(),
                        RequestBody.create(MediaType.parse(contentType), file))
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (signature != null) {
            builder.header("Authorization", signature);
        }
        Request request = builder.build();

        String error = "upload failed";
        for (int i = 0; i < Math.max(1, maxTries); i++) {
            try (Response response = client.newCall(request).execute()) {
                String reply = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful() && reply.trim().length() > 0) {
                    return reply;
                }
                // The store answered; trying again would get the same answer.
                return failure("HTTP " + response.code() + " " + reply);
            } catch (IOException e) {
                error = e.toString();
            }
        }
        return failure(error);
    }

    /**
     * An absolute url is used as it is; anything else is a path on the API server.
     */
    private static HttpUrl resolve(String host) {
        if (host == null) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(host.trim());
        if (url != null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(HttpManager.getBaseUrl());
        return base == null ? null : base.resolve(host.trim());
    }

    private static String failure(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        return json.toString();
    }
}
