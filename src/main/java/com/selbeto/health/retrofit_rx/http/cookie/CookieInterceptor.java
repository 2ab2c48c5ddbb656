/*
 * Saves every response body in a local store, keyed by the full request URL. After the request
 * proceeds, the whole body is buffered and read as text from a copy, so the caller still receives
 * an unread body. A lookup by URL decides between inserting a new record and updating the body and
 * timestamp of the existing one.
 */
package com.selbeto.health.retrofit_rx.http.cookie;

import com.selbeto.health.retrofit_rx.utils.CookieDbUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CookieInterceptor implements Interceptor {
    private CookieDbUtil dbUtil;
    private String url;

    public CookieInterceptor() {
        dbUtil = CookieDbUtil.getInstance();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        url = request.url().url().toString();

        source.request(Long.MAX_VALUE); // Buffer the entire body.

        Buffer buffer = source.buffer();
        // The default charset applies only when the response has no content type, or when its
        // content type names no charset.
        Charset charset = Charset.defaultCharset();

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        // Reading a clone leaves the original buffer untouched, so the response body returned
        // below still yields the full content.
        String bodyString = buffer.clone().readString(charset);

        CookieResulte cookieResulte = dbUtil.queryCookieBy(url);
        long time = System.currentTimeMillis();
        if (cookieResulte == null) {
            cookieResulte = new CookieResulte(url, bodyString, time);
            dbUtil.saveCookie(cookieResulte);
        } else {
            cookieResulte.setResulte(bodyString);
            cookieResulte.setTime(time);
            dbUtil.updateCookie(cookieResulte);
        }
        return response;
    }
}
