/*
 * Shows the current user's therapist list page by page through MyDoctorListPresenter and switches
 * between the list and an empty-state panel. updateViews always asks for page 1 using the stored
 * auth key. onGetDoctorList takes both page counters from that response and replaces the adapter's
 * data. loadMore asks for the next page, and loadMore(bean) appends the rows it returns. currPage,
 * totalPage and loadingMore are shared between the request methods and the callbacks. The error
 * callback uses loadingMore to undo the page increment of a failed load-more.
 */
package com.selbeto.health.ui.activity.health;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.health.contract.MyDoctorListContract;
import com.selbeto.health.di.health.presenter.MyDoctorListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.DoctorListBean;
import com.selbeto.health.ui.activity.order.OrderCreateActivity;
import com.selbeto.health.ui.adapter.health.HealthListAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.jude.easyrecyclerview.b.a_2;
import com.vondear.rxtool.view.RxToast;

public class MyHealthListActivity extends BaseActivity<MyDoctorListPresenter> implements MyDoctorListContract.View {

    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.tv_custom_scheme)
    TextView tvCustomScheme;
    @BindView(R.id.ll_no_therapists)
    LinearLayout llNoTherapists;
    @BindView(R.id.rv_therapists_list)
    RecyclerView rvTherapistsList;
    /**
     * Created with no data in initViews. refreshData fills it from a first-page result, and
     * loadMoreData extends it with later pages.
     */
    private HealthListAdapter mAdapter;
    private DoctorListBean mDoctorListBean;
    private String authkey;
    /**
     * Sent as the page-size argument of every list request.
     */
    private String page_sizi = "10";
    /**
     * Both counters start at 1. So a loadMore before any result computes 2, finds it above
     * totalPage 1, rolls back, and sends nothing.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * True only while a load-more request is in flight. It tells the shared error callback whether
     * a page increment must be undone.
     */
    private boolean loadingMore = false;

    @Override
    protected void initPresenter() {
        mPresenter = new MyDoctorListPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    public void initValue() {
        super.initValue();
        // Read once at start-up. If it is empty, updateViews sends no request.
        authkey = UserInfoHelper.getCurrentAuthKey(mContext);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setbackLayoutVisible(0);
        mTitleLayout.setTvCenterTitle("我的康复师");
        mTitleLayout.setTitleBarColors(R.color.window_background);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);

        mAdapter = new HealthListAdapter(mContext, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTherapistsList.setLayoutManager(layoutManager);
        a_2 dividers = new a_2(Color.parseColor("#1f000000"), 1, 10, 10);
        rvTherapistsList.addItemDecoration(dividers);
        rvTherapistsList.setAdapter(mAdapter);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_health_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both branches ask for page 1 with the ZERO_OBJECT argument. Only the non-refresh path
        // shows the loading indicator first.
        if (isRefresh) {
            if (!StringUtils.isEmpty(authkey)) {
                mPresenter.getDoctorList(authkey, page_sizi, "1", AppConstants.ZERO_OBJECT);
            }
        } else {
            if (!StringUtils.isEmpty(authkey)) {
                showLoading();
                mPresenter.getDoctorList(authkey, page_sizi, "1", AppConstants.ZERO_OBJECT);
            }
        }
    }

    @Override
    protected void loadMore() {
        // Example: with currPage 3 and totalPage 3, the increment gives 4. That exceeds the total,
        // so it is set back to 3 and no request is sent.
        currPage += 1;
        if (currPage > totalPage) {
            currPage = currPage - 1;
            refreshLayout.h();
        } else {
            // The page number is not re-read from the load-more response. It stays at this
            // incremented value until the next first-page result, unless the request fails.
            loadingMore = true;
            mPresenter.getDoctorList(authkey, page_sizi, currPage + "", AppConstants.TWO_OBJECT);
        }
    }

    @OnClick({R.id.tv_custom_scheme, R.id.ll_no_therapists})
    public void onViewClicked(View view) {
        // Only tv_custom_scheme has a case here. It opens order creation through the login check
        // and then closes this screen.
        switch (view.getId()) {
            case R.id.tv_custom_scheme:
                openActivityVerifyLogin(OrderCreateActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onGetDoctorList(DoctorListBean bean) {
        hideLoading();
        mDoctorListBean = bean;
        // Both counters are overwritten from the response meta, so a page-1 result resets paging
        // to whatever the server reports.
        currPage = mDoctorListBean.get_meta().getCurrentPage();
        totalPage = mDoctorListBean.get_meta().getPageCount();
        // A missing or empty list hides the refresh container and shows the no-therapists panel.
        // Otherwise the adapter's rows are replaced.
        if (StringUtils.isListBlank(bean.getList())) {
            ViewUtils.gone(refreshLayout);
            ViewUtils.visible(llNoTherapists);
        } else {
            ViewUtils.visible(refreshLayout);
            ViewUtils.gone(llNoTherapists);
            mAdapter.refreshData(bean.getList());
        }
        refreshLayout.g();
    }

    @Override
    public void loadMore(DoctorListBean bean) {
        // Cleared on success so a later error is not treated as a failed load-more.
        loadingMore = false;
        mAdapter.loadMoreData(bean.getList());
        refreshLayout.h();
    }

    @Override
    public void onGetDoctorListError(ErrorInfo error) {
        this.hideLoading();
        // Example: a load-more raised currPage from 1 to 2 and then failed. It goes back to 1, so
        // the next loadMore asks for page 2 again.
        if (loadingMore) {
            currPage -= 1;
            loadingMore = false;
        }
        // Network and other errors show the base network-error view. Any other state shows the
        // server's message as a toast.
        if (error.getState() == ErrorInfo.NET_WORK_ERROR.getState() || error.getState() == ErrorInfo.OTHER_ERROR.getState()) {
            showNetError();
        } else {
            RxToast.normal(error.getMsg());
        }
    }
}
