/*
 * Lets the user pick a sex for an order with two radio buttons and hands the choice to a view
 * model shared by the hosting activity. Views are bound in onCreateView and released in
 * onDestroyView. A click sets sex to 1 for man or 0 for woman on this fragment's own
 * OrderCreateParam and passes that object to the model. setSexCheck works the other way, ticking a
 * button from a stored value, and works only while the view is bound.
 */
package com.selbeto.health.ui.fragment.order;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selbeto.health.R;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.order.OrderCreateParam;

public class OrderSelectSexFragment extends Fragment {

    @BindView(R.id.rb_order_sex_man)
    RadioButton rbOrderSexMan;
    @BindView(R.id.rb_order_sex_women)
    RadioButton rbOrderSexWomen;
    @BindView(R.id.rgp_order_sex)
    RadioGroup rgpOrderSex;
    Unbinder unbinder;

    private OrderCreateParam param;
    private BaseViewModel<OrderCreateParam> model;

    public OrderSelectSexFragment() {
        // Required empty public constructor
    }


    public static OrderSelectSexFragment newInstance() {
        OrderSelectSexFragment fragment = new OrderSelectSexFragment();
        return fragment;
    }


    /**
     * Uses the same coding as OnClick: 0 ticks the woman button, and any other value, such as 1 or
     * 2, ticks the man button. Setting checked from code does not fire the click listener, so the
     * model is not updated here.
     */
    public void setSexCheck(int sex){
        if(sex == 0){
            rbOrderSexWomen.setChecked(true);
        }else{
            rbOrderSexMan.setChecked(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity that ask for
        // BaseViewModel get this same instance.
        model = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        param = new OrderCreateParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_select_sex, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.rb_order_sex_man, R.id.rb_order_sex_women})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rb_order_sex_man:
                param.setSex(1);
                model.setLiveData(param);
                break;
            case R.id.rb_order_sex_women:
                param.setSex(0);
                model.setLiveData(param);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
