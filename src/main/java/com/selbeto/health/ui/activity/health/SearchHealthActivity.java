/*
 * Searches therapists by the typed name through SearchDoctorListPresenter and lists the results
 * with paging, item navigation and per-row actions. Each edit that leaves text, and each search
 * key action, requests page 1 with a fixed "20" argument. onGetDoctorList stores the response,
 * builds the adapter the first time or replaces its rows, and records currentPage and maxPage,
 * which loadMore and loadMore(bean) then advance. An invite records invitePosition so
 * inviteSuccess or inviteError can update that row. loadFinish lets onResume repeat the current
 * search once a result has arrived.
 */
package com.selbeto.health.ui.activity.health;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.di.health.contract.SearchDoctorListContract;
import com.selbeto.health.di.health.presenter.SearchDoctorListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorSearchDataBean;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.ui.activity.order.OrderCreateActivity;
import com.selbeto.health.ui.adapter.health.SearchDoctorListAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.statusbar.SystemBarHelper;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;

public class SearchHealthActivity extends BaseActivity<SearchDoctorListPresenter> implements SearchDoctorListContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.iv_no_doctor)
    TextView ivNoDoctor;
    @BindView(R.id.iv_search_clear)
    HighlightImageView ivSearchClear;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;

    /**
     * Created by initAdapter on the first result, because its initial rows come from dataBean.
     */
    private SearchDoctorListAdapter mAdapter;
    private DoctorSearchDataBean dataBean;
    /**
     * Home order data read in initViews. Its order number is sent with every invite request.
     */
    private HomeNowOrderDataBean order;
    /**
     * currentPage and maxPage are copied from the meta of the latest page-1 or load-more response.
     */
    int currentPage;
    int maxPage;
    /**
     * Set by the first successful result. Until then onResume sends nothing.
     */
    boolean loadFinish;
    /**
     * Holds only the row of the most recent invite, so the invite callbacks act on the last row
     * tapped.
     */
    int invitePosition;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_health;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchDoctorListPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        // The base empty layout is hidden because this screen shows ivNoDoctor when there are no
        // results.
        mEmptyLayout.hide();
        SystemBarHelper.tintStatusBar(mActivity, 0xffffffff);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves text sends a new page-1 search without a loading
                // indicator. Emptying the field sends nothing, so the previous results stay.
                if (editable.length() > 0) {
                    mPresenter.getDoctorList(etSearch.getText().toString(), "1", "20", AppConstants.ZERO_OBJECT);
                }
            }
        });
        order = RongHelper.getHomeOrderData();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is compared with the search IME action and with the KEYCODE_SEARCH and
                // KEYCODE_ENTER constants. Returning true consumes the action.
                if (actionId == KeyEvent.KEYCODE_SEARCH || actionId == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input shows a prompt instead of searching. Otherwise loading is shown,
                    // the search is sent, and the keyboard is hidden.
                    if (RxDataTool.isNullString(etSearch.getText().toString())) {
                        RxToast.normal("请输入康复师名称");
                    } else {
                        showLoading();
                        mPresenter.getDoctorList(etSearch.getText().toString(), "1", "20", AppConstants.ZERO_OBJECT);
                        RxKeyboardTool.hideKeyboard(SearchHealthActivity.this, v);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * dataBean must already be set when this runs, as onGetDoctorList does. Later calls only
     * replace the adapter's rows.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new SearchDoctorListAdapter(mContext, dataBean.getList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSearch.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL);
            rvSearch.addItemDecoration(itemDecoration);
            rvSearch.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Taps anywhere except tv_invite open the detail screen with the doctor code
                    // under "health_code". Taps on tv_invite branch on the button's current label
                    // text.
                    if (itemView.getId() != R.id.tv_invite) {
                        Bundle bundle = new Bundle();
                        bundle.putString("health_code", mAdapter.getItem(position).getDoctor_hz_code() + "");
                        ActivityUtils.startActivity(bundle, HealtherDetailsActivity.class);
                    } else {
                        InviteDoctorListDataBean.ListBean bean = mAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        TextView tv = (TextView) itemView;
                        if (tv.getText().toString().equals("定制方案")) {
                            // The stored "islogin" flag decides the path. When it is set,
                            // showReOrderDialog runs. Otherwise the login-checked order screen
                            // opens with an empty bundle.
                            if ((boolean) SPUtils.get("islogin", false)) {
                                showReOrderDialog(bundle, bean.getDoctor_hz_code());
                            } else {
                                openActivityVerifyLogin(OrderCreateActivity.class, bundle);
                            }
                        } else if (tv.getText().toString().equals("立即沟通")) {
                            RongHelper.startPrivateChat2(mContext, bean.getDoctor_hz_code(), bean.getNickname());
                        } else if (tv.getText().toString().equals("邀请接单")) {
                            // The selected state blocks a second request. The first tap sends the
                            // invite, marks the view selected, records the row, and relabels it
                            // "已邀请".
                            if (!tv.isSelected()) {
                                mPresenter.inviteDoctor(order.getOrder_number(), bean.getDoctor_hz_code());
                                tv.setSelected(true);
                                invitePosition = position;
                                tv.setText("已邀请");
                            }
                        } else if (tv.getText().toString().equals("已邀请")) {
                            // A view that carries this label but is not selected shows the
                            // repeat-invite toast. A selected one does nothing.
                            if (!tv.isSelected()) {
                                RxToast.normal("请勿重复邀请");
                            }
                        } else {
                            // For any other label, a logged-in user goes to checkOrderNum with the
                            // doctor code. Otherwise the login-checked order screen opens.
                            if ((boolean) SPUtils.get("islogin", false)) {
                                bundle.putString("health_code", bean.getDoctor_hz_code());
                                checkOrderNum(bean.getDoctor_hz_code());
                            } else {
                                openActivityVerifyLogin(OrderCreateActivity.class, bundle);
                            }

                        }
                    }
                }

                @Override
                public void onItemLongClick(View itemView, int position) {

                }
            });
        } else {
            mAdapter.refreshData(dataBean.getList());
        }
    }

    private void showReOrderDialog(Bundle bundle, String healthCode) {
        // Parses the stored "home_order_data" JSON into a HomeNowOrderDataBean, defaulting to an
        // empty string when nothing is stored. It then hands the doctor code to checkOrderNum.
        HomeNowOrderDataBean homeOrder = GsonUtils.fromJson((String) SPUtils.get("home_order_data", ""),
                HomeNowOrderDataBean.class);
        checkOrderNum(healthCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a result exists, returning to this screen re-sends page 1 for whatever is in the
        // search box, which replaces the list.
        if (loadFinish) {
            mPresenter.getDoctorList(etSearch.getText().toString(), "1", "20", AppConstants.ZERO_OBJECT);
        }

    }

    @Override
    protected void loadMore() {
        // Example: with currentPage 1 and maxPage 3, page 2 is requested, then page 3. After the
        // last page, nothing further is requested.
        if (currentPage < maxPage) {
            mPresenter.getDoctorList(etSearch.getText().toString(), String.valueOf(currentPage + 1), "20", AppConstants.TWO_OBJECT);
        } else {
            refreshLayout.i();
        }
    }

    @Override
    public void onGetDoctorList(DoctorSearchDataBean dataBean) {
        loadFinish = true;
        this.dataBean = dataBean;
        maxPage = dataBean.get_meta().getPageCount();
        currentPage = dataBean.get_meta().getCurrentPage();
        // Example: the meta reports page 1 of 1. Since 1 >= 1, refreshLayout.i() is called before
        // the adapter is filled.
        if (currentPage >= maxPage) {
            refreshLayout.i();
        }
        initAdapter();
        hideLoading();
        // A null or empty list shows ivNoDoctor. Any rows hide it.
        if (dataBean.getList() != null && dataBean.getList().size() != 0) {
            ivNoDoctor.setVisibility(View.GONE);
        } else {
            ivNoDoctor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMore(DoctorSearchDataBean dataBean) {
        // The counters are read from the load-more response passed in.
        maxPage = dataBean.get_meta().getPageCount();
        currentPage = dataBean.get_meta().getCurrentPage();
        // Example: after page 3 of 3, i() is called. After page 2 of 3, h() is called instead.
        if (currentPage >= maxPage) {
            refreshLayout.i();
        } else {
            refreshLayout.h();
        }
        // Appends the rows, so the adapter must already exist from an earlier page-1 result.
        mAdapter.loadMoreData(dataBean.getList());
    }

    @Override
    public void onGetDoctorListError(ErrorInfo error) {
        NetUtil.showErrorInfo(error);
        hideLoading();
        // Every failure, including one during load-more, makes ivNoDoctor visible.
        ivNoDoctor.setVisibility(View.VISIBLE);
    }

    @Override
    public void inviteSuccess(MessageBean messageBean) {
        RxToast.normal("邀请成功");
        // Marks the recorded row's data as invited with "1". The row's view already had its label
        // and selection changed at click time.
        mAdapter.getItem(invitePosition).setIs_invited("1");
    }

    @Override
    public void inviteError(ErrorInfo error) {
        NetUtil.showErrorInfo(error);
        // Asks the adapter to rebind the recorded row from its data. Only inviteSuccess sets the
        // invited mark on that data.
        mAdapter.notifyItemChanged(invitePosition);
    }

    @OnClick({R.id.iv_search_clear, R.id.tv_search_cancel})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text fires afterTextChanged with length 0, so no search is sent and
                // the current results stay.
                etSearch.setText("");
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
        }
    }


}
