/*
 * Gives MVP fragments a fixed setup order and a one-time lazy data load. onViewCreated sets
 * mContext and mmkv, then calls initValue, initPresenter, initViews and updateViews(false) in that
 * order, so initViews can use the presenter made just before. loadData runs once the view exists
 * and the fragment is visible, triggered by whichever of onViewCreated or setUserVisibleHint comes
 * last. onDestroyView clears both flags, so a recreated view loads again. The BaseView callbacks
 * drive the EmptyLayout when one is set, and the openActivity helpers start screens, showing the
 * login screen first when the saved login flag is off.
 */
package com.selbeto.health.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.health.app.SelbetoApplication;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.util.SPUtils;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the MVP fragments, the counterpart of BaseActivity: inflates attachLayoutRes(), binds
 * the optional empty_layout, then runs the same hooks once the view exists. loadData() runs the
 * first time the fragment is both created and visible.
 */
public abstract class BaseFragment<T extends BasePresenterImpl> extends RxFragment implements BaseView,
        EmptyLayout.OnRetryListener {

    /**
     * Set by the subclass in initPresenter, and detached in onDestroyView if not null.
     */
    protected T mPresenter;
    protected Activity mContext;
    protected EmptyLayout mEmptyLayout;
    protected MMKV mmkv;

    private Unbinder baseUnbinder;
    /**
     * True from onViewCreated until onDestroyView; it tells setUserVisibleHint whether it may load
     * yet.
     */
    private boolean viewCreated;
    private boolean dataLoaded;

    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    protected abstract void loadMore();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(attachLayoutRes(), container, false);
        // Bound views stay valid until onDestroyView unbinds them.
        baseUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        mmkv = MMKV.defaultMMKV();
        initValue();
        initPresenter();
        initViews();
        updateViews(false);
        viewCreated = true;
        // Covers a visibility hint that was set before the view existed and so could not load at
        // that point.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!dataLoaded) {
            // Set before loadData, so a visibility change raised during loading does not start a
            // second load.
            dataLoaded = true;
            loadData();
        }
    }

    public void initValue() {
    }

    public Context getApplicationContext() {
        return mContext.getApplicationContext();
    }

    /**
     * Runs once, the first time the fragment is shown.
     */
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Reset so the next created view loads its data again once visible.
        dataLoaded = false;
        if (mPresenter != null) {
            // The presenter is detached before the bound views are released below.
            mPresenter.detachView();
        }
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    @Override
    public void close() {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void showLoading() {
        if (null != mEmptyLayout) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    @Override
    public void hideLoading() {
        if (null != mEmptyLayout) {
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError() {
        if (null != mEmptyLayout) {
            mEmptyLayout.setEmptyStatus(2);
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void finishRefresh(boolean success) {
    }

    @Override
    public void finishLoadMore(boolean success) {
    }

    @Override
    public void onRetry() {
        // Retry reruns updateViews(false), not loadData.
        updateViews(false);
    }

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(mContext, pClass);
        if (pBundle != null) intent.putExtras(pBundle);
        startActivity(intent);
    }

    public void openActivityVerifyLogin(Class<?> cls) {
        openActivityVerifyLogin(cls, null);
    }

    public void openActivityVerifyLogin(Class<?> cls, Bundle bundle) {
        // A missing flag counts as logged out.
        final boolean isLogin = (boolean) SPUtils.get("islogin", false);
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) intent.putExtras(bundle);

        if (isLogin) {
            startActivity(intent);
        } else {
            // The target intent is kept on the application object, and only the login screen is
            // started here.
            SelbetoApplication.getInstance().setTargetIntent(intent);
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
}
