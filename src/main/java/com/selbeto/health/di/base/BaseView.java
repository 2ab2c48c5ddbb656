/*
 * Callbacks that every screen offers its presenter for closing, for user feedback and for ending
 * pull-to-refresh or load-more states.
 */
package com.selbeto.health.di.base;

/**
 * 功能描述：View基类接口
 */
public interface BaseView<T> {
    /** 关闭当前页面*/
    void close();

    void showMsg(String msg);

    void showLoading();

    void hideLoading();

    void showNetError();

    void showErrorMsg(String code, String msg);

    boolean isActive();

    void finishRefresh(boolean enableLoadmore);

    void finishLoadMore(boolean enableLoadmore);

}
