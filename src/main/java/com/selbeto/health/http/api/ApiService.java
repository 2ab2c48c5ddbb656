/*
 * Holds the app's fixed network settings as pairs of production and test constants: API base URLs,
 * agreement and share page URLs, and JWT and cloud-service app keys, plus a test-mode flag.
 */
package com.selbeto.health.http.api;

/**
 * Interface fields are implicitly public static final, so each value here is a compile-time
 * constant that callers read as ApiService.NAME.
 */
public interface ApiService {

    //是否是测试环境
    boolean IS_TEST_APP = false;

    //API前环境切换(正式环境域名)  ——>@api
    String BASE_URL = "https://app.rehab-portal.example";

    //API前环境切换(测试环境域名) ——>@test
    String BASE_URL_TEST = "http://t.app.rehab-portal.example";

    //用户注册页面协议
    String URL_USER_LOGIN_AGREE = "https://m.rehab-portal.example/agreement";
    /**
     * Each _TEST constant is the test-environment counterpart of the unsuffixed constant declared
     * just before or after it.
     */
    String URL_USER_LOGIN_AGREE_TEST = "http://t.h5.rehab-portal.example/agreement";

    //训练邀请页面
    String URL_TRAIN_SHARE = "https://m.rehab-portal.example/share";
    String URL_TRAIN_SHARE_TEST = "http://t.h5.rehab-portal.example/share";

    //jwt key -test
    String JWT_APP_KEY_TEST = "YOUR_JWT_APP_KEY_TEST";

    //jwt key -正式
    String JWT_APP_KEY = "YOUR_JWT_APP_KEY";

    //融云key -test
    String RONG_CLOUD_APP_KEY_TEST = "YOUR_RONG_CLOUD_APP_KEY_TEST";

    //融云key -正式
    String RONG_CLOUD_APP_KEY = "YOUR_RONG_CLOUD_APP_KEY";


}
