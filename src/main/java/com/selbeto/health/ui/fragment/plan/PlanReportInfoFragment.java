/*
 * Shows a plan report's patient data, taken from a BaseViewModel shared with the host activity.
 * onCreateView inflates the layout, binds the views, then registers an observer. Each
 * PlanReportDataBean it delivers is stored in dataBean, and initDate fills the text fields and
 * shows or hides each section. The hospital-image and body-image sections each get a three-column
 * picture grid, or are hidden when their list is null or empty. onDestroyView removes the
 * observers before unbinding, so no update reaches the cleared view fields.
 */
package com.selbeto.health.ui.fragment.plan;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.order.PlanReportDataBean;
import com.selbeto.health.ui.adapter.picture.PictureAdapter;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;

/**
 * 报告数据
 */
public class PlanReportInfoFragment extends Fragment {

    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_illness_position)
    TextView tvIllnessPosition;
    @BindView(R.id.ly_user_info)
    LinearLayout lyUserInfo;
    @BindView(R.id.tv_report_tag)
    TextView tvReportTag;
    @BindView(R.id.tv_report_detail)
    TextView tvReportDetail;
    @BindView(R.id.ly_user_report)
    LinearLayout lyUserReport;
    @BindView(R.id.rv_hospital_img)
    RecyclerView rvHospitalImg;
    @BindView(R.id.ly_user_hospital_report)
    LinearLayout lyUserHospitalReport;
    @BindView(R.id.tv_body_measure_question)
    TextView tvBodyMeasureQuestion;
    @BindView(R.id.rv_user_body_measure)
    RecyclerView rvUserBodyMeasure;
    @BindView(R.id.ly_user_body_measure)
    LinearLayout lyUserBodyMeasure;
    @BindView(R.id.ly_body_question)
    LinearLayout lyBodyQuestion;
    /**
     * Set by ButterKnife.bind in onCreateView; its unbind in onDestroyView nulls every bound view
     * field.
     */
    Unbinder unbinder;
    /**
     * Obtained through the activity's ViewModelProvider, so every fragment of the same activity
     * that asks for BaseViewModel gets this same instance and LiveData.
     */
    BaseViewModel<PlanReportDataBean> viewModel;
    /**
     * Holds the latest delivered value; initDate reads only this field, so it must be assigned
     * before that call.
     */
    PlanReportDataBean dataBean;

    public static PlanReportInfoFragment newInstance() {
        return new PlanReportInfoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_report_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // views must be bound before observing, since LiveData may deliver a value immediately
        initDateChange();
        return view;
    }

    /**
     * @apiNote 数据改变监听
     * */
    private void initDateChange(){
        // Scoped to the activity rather than the fragment, so a value posted by the activity or by
        // a sibling fragment reaches this observer.
        viewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        // The fragment is the lifecycle owner, so callbacks arrive only while it is at least
        // started.
        viewModel.getLiveData().observe(this, new Observer<PlanReportDataBean>() {
            @Override
            public void onChanged(@Nullable PlanReportDataBean data) {
                dataBean = data;
                initDate();
            }
        });
    }

    /**
     * @apiNote data UI
     * */
    private void initDate(){
        // Precondition: dataBean holds the value that onChanged has just assigned.
        tvSex.setText(dataBean.getSex());
        // String.valueOf turns the age into text, e.g. 35 becomes "35".
        tvAge.setText(String.valueOf(dataBean.getAge()));
        tvIllnessPosition.setText(dataBean.getPart());
        // isTrimEmpty counts null, "" and whitespace-only text such as "  " as empty, and the
        // whole diagnosis block is hidden in those cases.
        if(StringUtils.isTrimEmpty(dataBean.getDiagnose_report())){
            lyUserReport.setVisibility(View.GONE);
        }else {
            lyUserReport.setVisibility(View.VISIBLE);
            tvReportDetail.setText(dataBean.getDiagnose_report());
        }
        // The diagnosis tag is set whether or not the report text block is shown.
        tvReportTag.setText(dataBean.getDiagnose_upshot());
        tvBodyMeasureQuestion.setText(dataBean.getBody_question());
        PictureAdapter adapter;
        StaggeredGridLayoutManager manger;
        //用户病例图
        if(dataBean.getHospital_image() == null || dataBean.getHospital_image().size() == 0){
            lyUserHospitalReport.setVisibility(View.GONE);
        }else {
            lyUserHospitalReport.setVisibility(View.VISIBLE);
            adapter = new PictureAdapter(getContext(),dataBean.getHospital_image());
            // Spreads the images over three vertical columns; for example, seven pictures take
            // three rows.
            manger = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
            rvHospitalImg.setLayoutManager(manger);
            rvHospitalImg.setAdapter(adapter);
        }
        //体征资料
        if(dataBean.getBody_image() == null || dataBean.getBody_image().size() == 0){
            lyUserBodyMeasure.setVisibility(View.GONE);
        }else {
            lyUserBodyMeasure.setVisibility(View.VISIBLE);
            // The locals are reused, and each update creates a fresh adapter and layout manager
            // that replace the ones from the previous value.
            adapter = new PictureAdapter(getContext(),dataBean.getBody_image());
            manger = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
            rvUserBodyMeasure.setLayoutManager(manger);
            rvUserBodyMeasure.setAdapter(adapter);
        }

        // When blank, the section is hidden, and the text set above stays in the hidden view.
        if(StringUtils.isTrimEmpty(dataBean.getBody_question())){
            lyBodyQuestion.setVisibility(View.GONE);
        }else {
            lyBodyQuestion.setVisibility(View.VISIBLE);
            tvBodyMeasureQuestion.setText(dataBean.getBody_question());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind so that no late callback calls initDate after the view fields become
        // null. It removes every observer registered with this fragment as owner.
        viewModel.getLiveData().removeObservers(this);
        // From here until the next onCreateView, all bound fields are null.
        unbinder.unbind();
    }

}
