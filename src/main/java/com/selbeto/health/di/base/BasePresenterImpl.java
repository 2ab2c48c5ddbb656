/*
 * Base presenter that holds the attached view and a SubscriptionList of running RxJava requests.
 * attachView sets the view and starts an empty list. addSubscription binds each request to the
 * activity or fragment passed through setRxActivity, runs it on IO and delivers it on the main
 * thread. detachView unsubscribes everything and clears the view.
 */
package com.selbeto.health.di.base;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

/**
 * 功能描述：Presenter基类接口实现类
 */
public abstract class BasePresenterImpl<T extends BaseView> implements BasePresenter<T>{

    protected T mView;

    /**
     * This holds an RxAppCompatActivity or an RxFragment. Any other type, or null, leaves requests
     * unbound from the lifecycle.
     */
    protected Object rxActivity;

    public T getMvpView() {
        return mView;
    }

    @Override
    public void attachView(T mvpView) {
        mView = mvpView;
        mSubscriptions = new SubscriptionList();
    }

    @Override
    public void detachView() {
        // Unsubscribing before clearing mView stops pending callbacks from calling into a view
        // that is now null.
        unsubscribe();
        mView = null;
        mSubscriptions = null;
    }

    /**
     * 设置RxActivity，用以适配RxLifecycle
     * @param rxActivity
     */
    @Override
    public void setRxActivity(Object rxActivity) {
        this.rxActivity = rxActivity;
    }

    protected SubscriptionList mSubscriptions;

    //RxJava取消注册
    public void unsubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * 判断view是否绑定
     */
    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * 判断view是否绑定没有则 抛出异常
     */
    public void checkViewAttached() {
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" +
                    " requesting data to the Presenter");
        }
    }


    public void addSubscription(Observable observable, Subscriber subscriber) {
        // The method returns silently without a view, so requests issued before attachView or
        // after detachView never run.
        if (observable == null || subscriber == null || mView == null) {
            return;
        }
        if (mSubscriptions == null) {
            mSubscriptions = new SubscriptionList();
        }
        if(rxActivity instanceof RxAppCompatActivity){
            // bindUntilEvent(DESTROY) ends the stream when the activity or fragment is destroyed,
            // even if detachView is never called.
            observable = observable.compose(((RxAppCompatActivity) rxActivity).bindUntilEvent(ActivityEvent.DESTROY));
        } else if(rxActivity instanceof RxFragment){
            observable = observable.compose(((RxFragment) rxActivity).bindUntilEvent(FragmentEvent.DESTROY));
        }
        // subscribeOn keeps the network work off the main thread, and observeOn lets subscriber
        // callbacks update views directly.
        mSubscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

}
