/*
 * Lifecycle contract for presenters, covering view binding, unbinding and injection of the
 * lifecycle owner.
 */
package com.selbeto.health.di.base;

/**
 * 功能描述：Presenter基类接口类
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();

    void setRxActivity(Object rxActivity);

}
