/*
 * Callback base for downloads: subclasses must handle results, start, completion and progress as
 * bytes read against total length, while stop, error and pause default to no-ops.
 */
package com.selbeto.health.retrofit_rx.listener;

/**
 * 回调类
 */
public abstract class HttpDownOnNextListener<T> {
    public abstract void onNext(T t);
    public void onStop(){}
    public void onError(Throwable e){}

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    public void onPuase() {
    }
}
