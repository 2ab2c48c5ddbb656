/*
 * Adds shared parameters to outgoing requests and, outside the debug branch, packs them into one
 * encrypted field before the call continues. For GET, timestamp, platform, app_version_code and a
 * stored non-blank auth_key are added to the query. The whole query is then turned into JSON,
 * encrypted by DBWebSignature and sent as the single data query parameter. Form POST bodies are
 * rebuilt the same way into one data form field, while multipart and other bodies pass unchanged.
 * Every response body is read into a string and re-wrapped before it is returned.
 */
package com.selbeto.health.http.interceptor;

import com.google.gson.Gson;
import com.selbeto.health.app.SelbetoApplication;
import com.selbeto.health.http.jwt.DBWebSignature;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.subutil.utilcode.util.LogUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.vondear.rxtool.RxAppTool;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description:统一请求参数
 */

public class CommonInterceptor implements Interceptor {

    /**
     * Runs once per call in the OkHttp chain. Only GET and POST are rewritten; any other method
     * reaches chain.proceed exactly as built.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The method is compared case-sensitively against the exact strings GET and POST.
        if (request.method().equals("GET")) {
            String[] strings = null;
            //调试环境：明文参数并附加 __debug__
            if ("https://app.clinic.example".startsWith("http://t")) {
                // Debug GET: parameters stay readable in the query with __debug__=1 added, and
                // app_version_code is not sent, unlike the encrypted branch.
                HttpUrl.Builder authorizedUrlBuilder = request.url()
                        .newBuilder()
                        .host(request.url().host())
                        .encodedPath(request.url().encodedPath())
                        .addQueryParameter("timestamp", getTimestamp())
                        .addQueryParameter("platform", "android")
                        .addQueryParameter("__debug__", "1");

                // auth_key is added only when the value stored under that key is not blank; a
                // whitespace-only value is skipped.
                if (!StringUtils.isTrimEmpty((String) SPUtils.get("auth_key", ""))) {
                    authorizedUrlBuilder.addQueryParameter("auth_key", (String) SPUtils.get("auth_key", ""));
                }
                Request newRequest = request.newBuilder()
                        .method(request.method(), request.body())
                        .url(authorizedUrlBuilder.build())
                        .build();
                request = newRequest;
            } else {
                // timestamp and platform are always added here, so the built URL always carries a
                // query string, which the split below relies on.
                HttpUrl.Builder authorizedUrlBuilder = request.url()
                        .newBuilder()
                        .addQueryParameter("timestamp", getTimestamp())
                        .addQueryParameter("app_version_code", String.valueOf(RxAppTool.getAppVersionCode(SelbetoApplication.getInstance())))
                        .addQueryParameter("platform", "android");
                if (!StringUtils.isTrimEmpty((String) SPUtils.get("auth_key", ""))) {
                    authorizedUrlBuilder.addQueryParameter("auth_key", (String) SPUtils.get("auth_key", ""));
                }


                String fullUrl = authorizedUrlBuilder.build().toString();
                strings = fullUrl.split("\\?");
                String url = strings[0];

                String urlParams = strings[1];
                if (urlParams != null) {
                    //有参数转为JSON字符串加密
                    Map<String, String> map = new HashMap<>();
                    // Each name=value pair is cut at its first '=', so a value containing '='
                    // keeps the rest intact. A repeated name keeps only its last value, because
                    // HashMap.put overwrites.
                    String[] splitParam = urlParams.split("&");
                    if (splitParam != null && splitParam.length > 0) {
                        for (int j = 0; j < splitParam.length; j++) {
                            int index = splitParam[j].indexOf('=');
                            // Values are copied from the URL text, so they stay percent-encoded
                            // inside the JSON, unlike the POST branch, which decodes them.
                            map.put(splitParam[j].substring(0, index), splitParam[j].substring(index + 1));
                        }
                    }
                    // Gson writes the HashMap in its iteration order, not the order the parameters
                    // were added, so JSON key order is not fixed.
                    String paramsJsonString = new Gson().toJson(map);
                    String data = null;
                    try {
                        // If encryption throws, the stack trace is printed and data stays null,
                        // which String.valueOf below turns into the text null.
                        data = DBWebSignature.getEncryption(paramsJsonString);
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    // The encrypted text is URL-encoded as UTF-8 and becomes the only query
                    // parameter, replacing every original one.
                    String path = url + "?data=" + URLEncoder.encode(String.valueOf(data), "UTF-8");
                    URL newUrl = new URL(path);
                    request = request.newBuilder()
                            .url(newUrl)
                            .build();
                } else {
                    //无参数直接使用完整URL
                    request = request.newBuilder()
                            .url(fullUrl)
                            .build();
                }
            }
        } else if (request.method().equals("POST")) {
            // The builder starts empty, so only what is added below reaches the server. In the
            // encrypted branch the original fields survive only inside data.
            FormBody.Builder formBuilder;
            formBuilder = new FormBody.Builder();

            // Only a FormBody is rebuilt. Any other POST body, multipart or not, leaves the
            // request untouched, because the rebuild at the end of this branch is never reached.
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();


                //请求参数
                if ("https://app.clinic.example".startsWith("http://t")) {
                    if (request.body() instanceof FormBody) {
                        StringBuilder sb = new StringBuilder();
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                        }
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        LogUtils.e("请求参数--->| RequestParams:{" + sb.toString() + "}");


                    }
                    // Debug POST appends __debug__=1 to the URL and keeps the fields as plain form
                    // entries instead of encrypting them.
                    Request newRequest = request.newBuilder()
                            .url(request.url() + "?__debug__=1")
                            .build();
                    request = newRequest;
                    // addEncoded reuses the names and values in their already-encoded form, so
                    // they are not encoded a second time.
                    for (int i = 0; i < formBody.size(); i++) {
                        formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }

                    formBuilder.addEncoded("timestamp", getTimestamp());
                    if (!StringUtils.isTrimEmpty((String) SPUtils.get("auth_key", ""))) {
                        formBuilder.addEncoded("auth_key", (String) SPUtils.get("auth_key", ""));
                    }
                    formBuilder.addEncoded("platform", "android");
                } else {
                    //请求参数

                    if (request.body() instanceof FormBody) {
                        StringBuilder sb = new StringBuilder();
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                        }
                        // Drops the trailing comma, so "a=1,b=2," is logged as "a=1,b=2".
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        LogUtils.e("请求参数--->| RequestParams:{" + sb.toString() + "}");
                    }

                    Map<String, String> map = new HashMap<>();
                    for (int j = 0; j < formBody.size(); j++) {
                        // Names stay encoded but values are decoded with value(j), so the JSON
                        // holds readable values. A repeated name keeps its last value.
                        map.put(formBody.encodedName(j), formBody.value(j));
                    }
                    map.put("timestamp", getTimestamp());
                    if (!StringUtils.isTrimEmpty((String) SPUtils.get("auth_key", ""))) {
                        map.put("auth_key", (String) SPUtils.get("auth_key", ""));
                    }
                    // Unlike the debug branch, the encrypted payload also carries
                    // app_version_code.
                    map.put("app_version_code", String.valueOf(RxAppTool.getAppVersionCode(SelbetoApplication.getInstance())));
                    map.put("platform", "android");
                    String paramsJsonString = new Gson().toJson(map);
                    String data = null;
                    try {
                        data = DBWebSignature.getEncryption(paramsJsonString);
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }


                    // add, not addEncoded, is used, so FormBody encodes the encrypted text itself;
                    // data is the rebuilt body's only field.
                    formBuilder.add("data", data);

                }

                // Keeps the method and headers and swaps in the rebuilt body.
                request = request.newBuilder().method(request.method(), formBuilder.build()).build();
            } else if (request.body() instanceof MultipartBody) {
                //multipart 请求体保持不变
            }
        }

        // Every request, rewritten or not, reaches the server here, and every response passes
        // through the steps below.
        Response originalResponse = chain.proceed(request);
        MediaType mediaType = originalResponse.body().contentType();//获取content类型
        //获取原字符串
        String origString = originalResponse.body().string();
        // A ResponseBody can be read only once. After string() has consumed it, a new body with
        // the same media type is built from the saved text so the caller can still read it.
        Response newResonse = originalResponse.newBuilder()
                .body(ResponseBody.create(mediaType, origString))
                .build();
        return newResonse;
    }

    /**
     * 获取时间戳
     */
    private String getTimestamp() {
        // The time comes from TimeUtil.getCurrentSeconds, and each call reads it afresh.
        long currentSeconds = TimeUtil.getCurrentSeconds();
        //时间差读取后未使用
        long timeDifference = Long.valueOf(String.valueOf((long) SPUtils.get("time_difference", 0L)));
        // Returns the seconds as a decimal string; for example, 1234 becomes "1234".
        return currentSeconds + "";
    }
}
