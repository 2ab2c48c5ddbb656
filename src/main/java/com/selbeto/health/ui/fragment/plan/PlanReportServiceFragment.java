/*
 * Shows the service part of a plan report: a list of daily training items below a header with the
 * doctor's avatar, name, identity and service text. It observes the same activity-scoped
 * BaseViewModel LiveData. Each value is stored in data, and initAdapter either builds the list and
 * header on the first delivery or refreshes only the training items. Header fields are refilled on
 * every update, and the chat icon opens a private chat with the doctor. onDestroyView detaches the
 * observer and resets adapter, so a recreated view builds a fresh list and header.
 */
package com.selbeto.health.ui.fragment.plan;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.health.R;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.http.bean.order.PlanReportDataBean;
import com.selbeto.health.ui.adapter.plan.ReportDayServiceAdapter;
import com.selbeto.health.ui.adapter.wrapper.HeaderAndFooterWrapper;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.selbeto.health.widget.imageview.HighlightImageView;

public class PlanReportServiceFragment extends Fragment {

    @BindView(R.id.rv_report_service)
    RecyclerView rvReportService;
    Unbinder unbinder;
    BaseViewModel<PlanReportDataBean> viewModel;
    PlanReportDataBean data;
    ReportDayServiceAdapter adapter;
    /**
     * Header views are found by findViewById in the header layout, not by ButterKnife, so unbinder
     * does not clear them.
     */
    private TextView tvItemTitle,tvItemSubTitle,tvServiceInfo;
    private HighlightImageView ivTalk;
    private CircleImageView ivCover;
    LayoutInflater inflater;
    /**
     * Kept in a field so onDestroyView can remove exactly this observer.
     */
    private Observer<PlanReportDataBean> dataObserver;
    public static PlanReportServiceFragment newInstance() {
        return new PlanReportServiceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_report_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        initDataChange();
        return view;
    }

    /**
     * @apiNote 数据改变监听
     * */
    private void initDataChange(){
        viewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        dataObserver = new Observer<PlanReportDataBean>() {
            @Override
            public void onChanged(@Nullable PlanReportDataBean planReportDataBean) {
                data = planReportDataBean;
                initAdapter();
            }
        };
        // The owner is the activity, so this registration outlives the fragment's view;
        // onDestroyView therefore removes it by hand.
        viewModel.getLiveData().observe(getActivity(), dataObserver);
    }

    private void initAdapter(){
        // A null adapter means this is the first value since the view was created. onDestroyView
        // resets the adapter, so the header is rebuilt for each new RecyclerView.
        if(adapter == null){
            adapter = new ReportDayServiceAdapter(getContext(),data.getTraining());

            // The RecyclerView is given the wrapper, while later refreshData calls go to the inner
            // adapter.
            HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(adapter);

            inflater = LayoutInflater.from(getContext());
            // With a null parent the header gets no layout params, so full width and wrapped
            // height are set explicitly below.
            View view = inflater.inflate(R.layout.view_plan_report_service_head,null);
            ivCover = view.findViewById(R.id.iv_cover);
            tvItemTitle = view.findViewById(R.id.tv_item_title);
            tvItemSubTitle = view.findViewById(R.id.tv_item_sub_title);
            ivTalk = view.findViewById(R.id.iv_talk);
            tvServiceInfo = view.findViewById(R.id.tv_service_info);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            wrapper.addHeaderView(view);

            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvReportService.setLayoutManager(manager);
            rvReportService.setAdapter(wrapper);
            // The listener reads the data field at click time, so the chat opens with the doctor
            // from the latest value, not the first.
            ivTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RongHelper.startPrivateChat2(getContext(),data.getDoctor_desc().getDoctor_hz_code(),data.getDoctor_desc().getNickname());
                }
            });
        }else {
            // Later values reuse the adapter and header views, and only the training list is
            // replaced.
            adapter.refreshData(data.getTraining());
        }
        // This runs after both branches, so the header always shows the current doctor;
        // getDoctor_desc() must not be null.
        GlideUtils.loadImage(getActivity(),data.getDoctor_desc().getAvatar(),ivCover);
        tvItemTitle.setText(data.getDoctor_desc().getNickname());
        tvItemSubTitle.setText(data.getDoctor_desc().getCertified_identity());
        // Replaces the two characters backslash and n with a real line break, so text stored as
        // Rest\nWalk shows Rest and Walk on separate lines.
        String content = data.getContent().replace("\\n", "\n");
        tvServiceInfo.setText(content);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this observer is removed, since it was registered with the activity as owner.
        viewModel.getLiveData().removeObserver(dataObserver);
        // Forces the next delivered value to rebuild the adapter, wrapper and header for the new
        // view.
        adapter = null;
        unbinder.unbind();
    }
}
