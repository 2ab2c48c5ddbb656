/*
 * Lets the user rate an order with stars, pick a label that fits that star level, type advice and
 * submit the review. The presenter is created and attached first. Then initViews reads the order
 * id and wires the listeners, and updateViews asks the presenter for the star-label data, which
 * comes back through showCommentStarLabList. Each star change rebuilds the tag adapter from the
 * matching label list and clears tagList, and each tag selection refills tagList. Submitting sends
 * the order id, the whole-number rating, the typed text and tagList as JSON, and the result
 * arrives in commentSuccess or commentError.
 */
package com.selbeto.health.ui.activity.order;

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
import com.selbeto.health.di.health.contract.CommentDoctorContract;
import com.selbeto.health.di.health.presenter.CommentDoctorPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorCommentStarLabDataBean;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.LLUtils;
import com.vondear.rxtool.view.RxToast;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 订单评价页面
 */

public class OrderCommentActivity extends BaseActivity<CommentDoctorPresenter> implements CommentDoctorContract.View {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rating_bar_comment)
    ScaleRatingBar ratingBarComment;
    @BindView(R.id.flowlayout_comment)
    TagFlowLayout flowlayoutComment;
    @BindView(R.id.edit_advise)
    EditText editAdvise;
    @BindView(R.id.tv_font_num)
    TextView tvFontNum;
    @BindView(R.id.tv_comment_commit)
    TextView tvCommentCommit;

    String[] tags = {"很棒", "效果很好", "一般", "完全没作用", "很给力", "疗效不大"};
    /**
     * starTagList starts as an empty list, so a rating that matches no case in changeTagByStar
     * (such as 0) builds an adapter with no tags.
     */
    List<String> tagList, starTagList = new ArrayList<>();
    /**
     * Read from the "order_id" extra and passed unchanged to commentDoctor on submit.
     */
    String orderId;
    private c_2<String> tagAdapter;
    LayoutInflater layoutInflater;
    /**
     * Null until the presenter delivers label data; changeTagByStar returns early while it is
     * null, so star changes made before then show no tags.
     */
    DoctorCommentStarLabDataBean starLabDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initPresenter() {
        // Attaching this activity as the view lets the presenter's results reach
        // showCommentStarLabList, commentSuccess and the two error callbacks below.
        mPresenter = new CommentDoctorPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            // The value is null if the extra is absent, and it is sent as is with the review.
            orderId = getIntent().getStringExtra("order_id");
        } else {
            RxToast.normal("订单异常");
            finish();
        }
        layoutInflater = LayoutInflater.from(mContext);
        titleBar.b("评价");
        titleBar.a(this, false, true, false);
        LLUtils.setBarLeftBack(this, titleBar);
        tagList = new ArrayList<>();

        /**
         * 星级改变
         */
        ratingBarComment.setOnRatingChangeListener(new BaseRatingBar.a_2() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float RatingCount) {
                // The rating is truncated, so 4.5 stars picks the four-star labels and 0.5 becomes
                // 0, which matches no case and keeps the current list.
                changeTagByStar((int) RatingCount);
            }
        });

        /**
         * 输入字数改变
         */
        editAdvise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200; for example, 37 typed characters
                // read "37/200".
                tvFontNum.setText(s.length() + "/200");
                // Submit is disabled only when the text is empty and no tag has been
                // collected. Any other edit enables it.
                if (s.length() <= 0 && tagList.size() <= 0) {
                    //不可点击
                    tvCommentCommit.setEnabled(false);
                } else tvCommentCommit.setEnabled(true);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The labels arrive later in showCommentStarLabList, which builds the tags for whatever
        // rating is set by then.
        mPresenter.getCommentStarLabList();
    }

    @Override
    protected void loadMore() {

    }

    /**
     * 根据星级改变标签内容
     *
     * @param ratingCount 星级
     */
    private void changeTagByStar(int ratingCount) {
        if (starLabDataBean == null) return;
        // Ratings outside 1 to 5 fall to default and keep the previous starTagList, which is still
        // rebuilt into a fresh adapter.
        switch (ratingCount) {
            case 1:
                starTagList = starLabDataBean.getOneStarLabels();
                break;
            case 2:
                starTagList = starLabDataBean.getTwoStarLabels();
                break;
            case 3:
                starTagList = starLabDataBean.getThreeStarLabels();
                break;
            case 4:
                starTagList = starLabDataBean.getFourStarLabels();
                break;
            case 5:
                starTagList = starLabDataBean.getFiveStarLabels();
                break;
            default:
                break;
        }
        changeTag();
    }

    private void changeTag() {
        // A new adapter is made on every change. Each label becomes a TextView inflated from
        // item_comment_tag without attaching it to the flow layout, which adds it itself.
        tagAdapter = new c_2<String>(starTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_comment_tag,
                        flowlayoutComment, false);
                tv.setText(s);
                return tv;
            }
        };
        initCommentTag();
    }

    /**
     * 创建标签布局
     */

    private void initCommentTag() {
        flowlayoutComment.setAdapter(tagAdapter);
        // Drops labels picked under the previous star level, so they are not submitted with a
        // rating they were not offered for.
        tagList.clear();
        // At most one label can be selected, so tagList holds zero or one entry.
        flowlayoutComment.setMaxSelectCount(1);
        flowlayoutComment.setOnSelectListener(new TagFlowLayout.a_2() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // tagList holds only the labels selected now; submit sends it.
                tagList.clear();
                for (Integer integer : selectPosSet) {
                    // The selected positions index into starTagList, the same list this adapter
                    // was built from.
                    tagList.add(starTagList.get(integer));
                }
                if (selectPosSet.size() > 0 || editAdvise.getText().toString().length() > 0) {
                    tvCommentCommit.setEnabled(true);
                } else tvCommentCommit.setEnabled(false);
            }
        });
    }

    /**
     * 评论成功
     *
     * @param msg 返回信息
     */
    @Override
    public void commentSuccess(MessageBean msg) {
        // A reply counts as success only if its message contains "成功"; otherwise the page stays
        // open and shows a failure toast.
        if (msg.getMessage().contains("成功")) {
            RxToast.normal("评价成功");
            finish();
        } else RxToast.normal("评价失败");
    }

    /**
     * 评论失败
     *
     * @param errorInfo 错误信息
     */
    @Override
    public void commentError(ErrorInfo errorInfo) {
        RxToast.normal("评价失败");
    }

    /**
     * 星级标签成功
     *
     * @param bean 星级标签数据
     */
    @Override
    public void showCommentStarLabList(DoctorCommentStarLabDataBean bean) {
        starLabDataBean = bean;
        // Uses the rating already set, so stars chosen before the data arrived still get their
        // labels.
        changeTagByStar((int) ratingBarComment.getRating());
    }

    /**
     * 星级标签失败
     *
     * @param errorInfo 错误信息
     */
    @Override
    public void starLabList(ErrorInfo errorInfo) {
        RxToast.normal(errorInfo.getMsg());
    }

    @OnClick(R.id.tv_comment_commit)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_commit: {
                if (tvCommentCommit.isEnabled()) {
                    // The rating is sent as a whole number, and Gson turns tagList into a JSON
                    // array of strings; for example, one chosen label becomes a one-element array.
                    mPresenter.commentDoctor(orderId, (int) ratingBarComment.getRating(), editAdvise.getText().toString(),
                            new Gson().toJson(tagList));
                } else RxToast.normal("请填写您的评价");
            }
            break;
            default:
                break;
        }
    }
}
