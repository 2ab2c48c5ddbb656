/*
 * Shows three training-completion figures from a TrainFinishDataBean, which it reads from the
 * hosting activity's shared BaseViewModel. onCreateView inflates the layout, binds the three
 * TextViews through ButterKnife, and then registers a LiveData observer. Each bean the LiveData
 * emits is stored in dataBean and written into the views by changeDataToView. onDestroyView
 * removes the observer before unbinding, so no update can reach the views after they are cleared.
 */
package com.selbeto.health.ui.fragment.train;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.train.TrainFinishDataBean;
import com.selbeto.health.ui.bean.BaseViewModel;

public class TrainFinishOneFragment extends Fragment {

    @BindView(R.id.tv_train_mark_day)
    TextView tvTrainMarkDay;
    @BindView(R.id.tv_train_today_minute)
    TextView tvTrainTodayMinute;
    @BindView(R.id.tv_train_minute_count)
    TextView tvTrainMinuteCount;
    Unbinder unbinder;
    /**
     * The activity owns this ViewModel, so every fragment of that activity that asks for
     * BaseViewModel gets this same instance and its LiveData.
     */
    BaseViewModel<TrainFinishDataBean> viewModel;
    TrainFinishDataBean dataBean;

    public static TrainFinishOneFragment newInstance() {
        TrainFinishOneFragment fragment = new TrainFinishOneFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_train_finish_one, container, false);
        // The observer's handler writes straight into the bound TextViews, so binding has to
        // happen before initViewModel registers it.
        unbinder = ButterKnife.bind(this, rootView);
        initViewModel();
        return rootView;
    }

    private void initViewModel() {
        // The activity is passed rather than the fragment, so the ViewModel outlives this fragment
        // and is shared with sibling fragments such as TrainFinishTwoFragment.
        viewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        viewModel.getLiveData().observe(this, new Observer<TrainFinishDataBean>() {
            @Override
            public void onChanged(@Nullable TrainFinishDataBean _dataBean) {
                dataBean = _dataBean;
                changeDataToView();
            }
        });
    }

    private void changeDataToView() {
        // String.valueOf turns each value into text; an int passed to setText directly would be
        // read as a string resource id.
        tvTrainMarkDay.setText(String.valueOf(dataBean.getTraining_days_num()));
        tvTrainTodayMinute.setText(String.valueOf(dataBean.getDuration()));
        tvTrainMinuteCount.setText(String.valueOf(dataBean.getTraining_duration()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer was registered with this fragment as its owner; it is removed here, before
        // unbind nulls the views it writes to.
        viewModel.getLiveData().removeObservers(this);
        unbinder.unbind();
    }
}
