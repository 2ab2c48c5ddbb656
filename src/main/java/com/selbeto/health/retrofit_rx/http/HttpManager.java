package com.selbeto.health.retrofit_rx.http;

import android.app.Application;

import com.selbeto.health.http.api.ApiService;
import com.selbeto.health.http.interceptor.CommonInterceptor;
import com.selbeto.health.retrofit_rx.RxRetrofitApp;
import com.selbeto.health.retrofit_rx.http.cookie.CacheInterceptor;
import com.selbeto.health.retrofit_rx.http.cookie.CookieInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services: Retrofit with the RxJava 1 call adapter and Gson, over one OkHttp client
 * that adds the common parameters (CommonInterceptor), stores each response body per url
 * (CookieInterceptor) and caches responses on disk (CacheInterceptor).
 */
public class HttpManager {
    /**
     * JVM system property that replaces the server address (used to point the app at another
     * server, e.g. a local one in tests).
     */
    private static final String BASE_URL_PROPERTY = "selbeto.base_url";

    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static OkHttpClient client;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    private HttpManager() {
    }

    /**
     * The server address: the system property selbeto.base_url when set, otherwise
     * ApiService.BASE_URL_TEST or BASE_URL by ApiService.IS_TEST_APP. Always ends with '/'.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().length() == 0) {
            url = ApiService.IS_TEST_APP ? ApiService.BASE_URL_TEST : ApiService.BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 获取接口服务
     */
    public static <T> T getService(Class<T> service) {
        return getRetrofit(getBaseUrl()).create(service);
    }

    private static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(getClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
            // CookieInterceptor goes first, so it keys the stored body by the url as the service
            // declared it, before CommonInterceptor appends the timestamp and encrypts the query.
            Application application = RxRetrofitApp.getApplication();
            if (application != null) {
                builder.addInterceptor(new CookieInterceptor());
            }
            builder.addInterceptor(new CommonInterceptor());
            // Cookie and cache need the Application (database, network state, cache directory);
            // without RxRetrofitApp.init the client only adds the common parameters.
            if (application != null) {
                CacheInterceptor cacheInterceptor = new CacheInterceptor();
                builder.cache(new Cache(new File(application.getCacheDir(), "http_cache"), CACHE_SIZE))
                        // As an application interceptor it forces the cache while offline; as a
                        // network interceptor it sets the headers the cache stores.
                        .addInterceptor(cacheInterceptor)
                        .addNetworkInterceptor(cacheInterceptor);
            }
            client = builder.build();
        }
        return client;
    }
}
