/*
 * Lists the actions of a finished training in a RecyclerView, taking them from the same
 * activity-scoped BaseViewModel that TrainFinishOneFragment uses. onCreateView inflates the
 * layout, binds the list, and then observes the ViewModel's LiveData. Each emitted bean passes
 * through changeDataToView to initAdapter. On the first emission initAdapter builds the adapter
 * and layout manager; on later emissions it only refreshes the adapter's data.
 */
package com.selbeto.health.ui.fragment.train;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.train.TrainFinishDataBean;
import com.selbeto.health.ui.adapter.train.TrainFinishActionAdapter;
import com.selbeto.health.ui.bean.BaseViewModel;

public class TrainFinishTwoFragment extends Fragment {

    @BindView(R.id.rv_train_finish)
    RecyclerView rvTrainFinish;
    Unbinder unbinder;
    BaseViewModel<TrainFinishDataBean> viewModel;
    TrainFinishDataBean dataBean;
    /**
     * Created on the first data emission and kept in this field, so later emissions reuse it
     * instead of replacing the RecyclerView's adapter.
     */
    TrainFinishActionAdapter mAdapter;

    public static TrainFinishTwoFragment newInstance() {
        TrainFinishTwoFragment fragment = new TrainFinishTwoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_train_finish_two, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViewModel();
        return rootView;
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        // The observer is tied to the activity's lifecycle rather than the fragment's, so LiveData
        // keeps it registered until the activity is destroyed.
        viewModel.getLiveData().observe(getActivity(), new Observer<TrainFinishDataBean>() {
            @Override
            public void onChanged(@Nullable TrainFinishDataBean _dataBean) {
                dataBean = _dataBean;
                changeDataToView();
            }
        });
    }

    private void changeDataToView() {
        initAdapter();
    }

    private void initAdapter() {
        if (mAdapter == null) {
            // On the first emission the adapter is built from that bean's action_info, and the
            // list gets a LinearLayoutManager, which is vertical by default.
            mAdapter = new TrainFinishActionAdapter(getContext(), dataBean.getAction_info());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvTrainFinish.setLayoutManager(layoutManager);
            rvTrainFinish.setAdapter(mAdapter);
        } else {
            // Later emissions hand the new action list to the existing adapter through
            // refreshData; the layout manager is not set again.
            mAdapter.refreshData(dataBean.getAction_info());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the ButterKnife bindings are cleared here, which nulls rvTrainFinish.
        unbinder.unbind();
    }
}
