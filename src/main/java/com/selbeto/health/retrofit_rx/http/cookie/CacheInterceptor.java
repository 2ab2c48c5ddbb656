package com.selbeto.health.retrofit_rx.http.cookie;

import com.selbeto.health.retrofit_rx.RxRetrofitApp;
import com.selbeto.health.retrofit_rx.utils.AppUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When offline, the request is rebuilt with CacheControl.FORCE_CACHE before it proceeds.
        if (!AppUtil.isNetworkAvailable(RxRetrofitApp.getApplication())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();

        }
        Response response = chain.proceed(request);
        Response.Builder responseBuilder = response.newBuilder();
        if (AppUtil.isNetworkAvailable(RxRetrofitApp.getApplication())) {
            // Online responses may be reused for 60 seconds, while offline responses accept cached
            // data up to 21600 seconds stale.
            return responseBuilder.removeHeader("Pragma").removeHeader("Cache-Control").header("Cache-Control", "public, max-age=" + 60).build();
        } else {
            return responseBuilder.removeHeader("Pragma").removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 21600).build();
        }
    }
}
