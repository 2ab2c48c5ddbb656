/*
 * Shows a scrolling profile screen whose comment area is a vertical RecyclerView holding twenty
 * empty comment beans, displayed through HealtherCommentAdapter. ButterKnife binds the view fields
 * in onCreate, and initViews sets up the toolbar back area and the list. The overrides for the
 * presenter, refresh and load-more have empty bodies, so this screen sends no requests of its own.
 */
package com.selbeto.health.ui.activity.health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.doctor.DoctorCommentDataBean;
import com.selbeto.health.ui.adapter.health.HealtherCommentAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.CardItemSapce;

import java.util.ArrayList;
import java.util.List;

public class HealtherCustomScheme extends BaseActivity {

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_sub_title)
    TextView tvItemSubTitle;
    @BindView(R.id.tv_item_sub_graduation)
    TextView tvItemSubGraduation;
    @BindView(R.id.llmydata)
    LinearLayout llmydata;
    @BindView(R.id.tv_specialty_specialty)
    TextView tvSpecialtySpecialty;
    @BindView(R.id.tv_work_experience)
    TextView tvWorkExperience;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.sl_root)
    ScrollView slRoot;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;

    @Override
    protected void initViews() {
        mTitleLayout.setbackLayoutVisible(View.VISIBLE);
        List<DoctorCommentDataBean.ListBean> list = new ArrayList<>();
        // Twenty beans made with the no-arg constructor give the adapter a fixed list of rows,
        // each holding only whatever that constructor sets.
        for (int i = 0; i < 20; i++) {
            list.add(new DoctorCommentDataBean.ListBean());
        }

        HealtherCommentAdapter adapter = new HealtherCommentAdapter(mContext, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(linearLayoutManager);
        // The gap between rows comes from the dimen_1dp resource in pixels; the int cast truncates
        // rather than rounds, so 2.75px becomes 2.
        rvComment.addItemDecoration(new CardItemSapce(
                (int) mContext.getResources().getDimension(R.dimen.dimen_1dp)
        ));
        rvComment.setAdapter(adapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_healther_custom_scheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field to the view with the matching id in this activity's content,
        // after the base class has done its own setup.
        ButterKnife.bind(this);
    }

    /**
     * No presenter is created, so mPresenter in the base class is never assigned here.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadMore() {

    }
}
