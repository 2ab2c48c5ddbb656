/*
 * Lets the user cancel an order by choosing preset reason tags and typing a note, then sends both
 * through OrderCancelPresenter. The order id comes from the launching intent's extras under
 * order_id. A text watcher and a tag listener keep the commit button enabled only when a tag is
 * chosen or text is typed, and clickView uses that state to decide whether to send. On success the
 * cached home order gets status 2, the result is set to 1 and the screen closes. On failure the
 * commit button becomes clickable again.
 */
package com.selbeto.health.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.google.gson.Gson;
import com.selbeto.health.R;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.di.order.contract.OrderCancelContract;
import com.selbeto.health.di.order.presenter.OrderCancelPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.order.OrderCancelDataBean;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.widget.statusbar.SystemBarHelper;
import com.vondear.rxtool.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>描述：取消订单</p>
 */
public class OrderCancelActivity extends BaseActivity<OrderCancelPresenter> implements OrderCancelContract.View {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.flowlayout_comment)
    TagFlowLayout flowlayoutComment;
    @BindView(R.id.edit_advise)
    EditText editAdvise;
    @BindView(R.id.tv_font_num)
    TextView tvFontNum;
    @BindView(R.id.tv_comment_commit)
    TextView tvCommentCommit;
    LayoutInflater layoutInflater;
    /**
     * Null when the intent carries no extras; it is sent as it is on commit.
     */
    String orderId;
    Intent intent;
    /**
     * Labels shown in the flow layout. A selected position indexes this array, so its order must
     * match the adapter's.
     */
    String[] tags = new String[]{"不想等了", "去线下店了", "预约错了", "回复不及时", "信息填写错误", "视频不会练"};
    /**
     * Created in initCommentTag, which initViews calls before adding the text watcher that reads
     * it.
     */
    List<String> cancelTagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderCancelPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        hideLoading();
        intent = getIntent();
        // Result 0 stands until a cancel succeeds and sets 1, so leaving without cancelling
        // reports no change.
        setResult(0);
        if (null != intent && null != intent.getExtras())
            orderId = intent.getExtras().getString("order_id");
        SystemBarHelper.tintStatusBar(mActivity, getResources().getColor(R.color.white), 0.3f);
        layoutInflater = LayoutInflater.from(mContext);
        titleBar.b("取消订单");
        titleBar.a(this, false, false, false);
        LLUtils.setBarLeftBack(this, titleBar);
        initCommentTag();
        editAdvise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvFontNum.setText(s.length() + "/" + "200");
                // && binds before ||, so the button is enabled for 1 to 399 characters or for any
                // chosen tag. For example, empty text with one tag enables it.
                if (s.length() < 400&& s.length() > 0 || cancelTagList.size() > 0)
                    tvCommentCommit.setEnabled(true);
                else
                    tvCommentCommit.setEnabled(false);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
    /**
     * 初始化评价标签
     */
    private void initCommentTag() {
        cancelTagList = new ArrayList<>();
        flowlayoutComment.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_comment_tag,
                        flowlayoutComment, false);
                tv.setText(tag);
                return tv;
            }
        });
        // Any number of the six tags can be chosen at once.
        flowlayoutComment.setMaxSelectCount(tags.length);
        flowlayoutComment.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // the set holds the whole current selection, so rebuild the list
                cancelTagList.clear();
                for (Integer integer : selectPosSet) {
                    cancelTagList.add(tags[integer]);
                }
                // Same rule as the text watcher, seen from the tag side: any chosen tag or any
                // typed text enables the button.
                if (selectPosSet.size() > 0 || editAdvise.getText().toString().length() > 0)
                    tvCommentCommit.setEnabled(true);
                else
                    tvCommentCommit.setEnabled(false);
            }
        });
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void cancelOrderSuccess(OrderCancelDataBean bean) {
        hideLoading();
        RxToast.normal("取消成功");
        // The cached home order is rewritten as JSON under home_order_data with status 2; nothing
        // is saved when no cached order exists.
        HomeNowOrderDataBean dataBean = RongHelper.getHomeOrderData();
        if (null != dataBean) {
            dataBean.setOrder_status(2);
            SPUtils.save("home_order_data",GsonUtils.toJson(dataBean));
        }
        setResult(1);
        finish();
    }

    @Override
    public void cancelOrderError(ErrorInfo info) {
        hideLoading();
        tvCommentCommit.setClickable(true);
        RxToast.normal("取消订单失败，" + info.getMsg());
    }

    @OnClick({R.id.tv_comment_commit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_commit:
                showLoading();
                // Blocks repeat taps while the request runs; cancelOrderError makes the button
                // clickable again.
                tvCommentCommit.setClickable(false);
                // The enabled state serves as the check that a reason was given; without one, only
                // a toast is shown.
                if (tvCommentCommit.isEnabled()) {
                    // Reasons go as a JSON array of the chosen labels, for example
                    // ["不想等了","预约错了"], with the typed note as a separate string.
                    mPresenter.cancelOrder(orderId, new Gson().toJson(cancelTagList),
                            editAdvise.getText().toString());
                } else
                    RxToast.normal("为了更好的服务，请说明您取消的理由");

                break;
        }
    }


}
