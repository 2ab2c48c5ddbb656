package com.selbeto.health.retrofit_rx;

import android.app.Application;

/**
 * Holds the Application for the network layer (cache directory, network state, database). The
 * Application calls init once at start; before that getApplication returns null.
 */
public class RxRetrofitApp {
    private static Application application;

    private RxRetrofitApp() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
