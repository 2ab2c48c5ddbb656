/*
 * Callback base for requests: subclasses must handle results and ErrorInfo failures, and must give
 * a concrete type argument, because ProgressSubscriber reads it by reflection to decode data.
 */
package com.selbeto.health.retrofit_rx.listener;

import com.selbeto.health.http.bean.ErrorInfo;

import rx.Observable;

/**
 * 回调虚拟类
 */
public abstract class HttpOnNextListener<T> {
    public abstract void onNext(T t);

    public void onCancel() {
    }

    public void onNext(Observable event) {
    }

    public abstract void onError(ErrorInfo errorInfo);

    public void onCacheNext(String string) {
    }

}
