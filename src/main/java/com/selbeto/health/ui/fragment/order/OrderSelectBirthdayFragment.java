package com.selbeto.health.ui.fragment.order;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b.a.b.b_2;
import com.b.a.d.f;
import com.b.a.d.g;
import com.b.a.f.c_2;
import com.selbeto.health.R;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.order.OrderCreateParam;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 下单第二步：选择出生年月。The picker opens when the page comes into view and when the page is
 * tapped; confirming a date publishes the birthday ("yyyy-MM-dd") to the shared view model.
 */
public class OrderSelectBirthdayFragment extends Fragment {

    TextView tvOrderBirthday;
    View rlOrderBirthdayContainer;

    private OrderCreateParam param;
    private BaseViewModel<OrderCreateParam> model;
    private c_2 pvTime;
    /**
     * setUserVisibleHint can come before the view exists; the picker is only used after this.
     */
    private boolean viewCreate;

    public OrderSelectBirthdayFragment() {
        // Required empty public constructor
    }

    public static OrderSelectBirthdayFragment newInstance() {
        OrderSelectBirthdayFragment fragment = new OrderSelectBirthdayFragment();
        return fragment;
    }

    /**
     * Shows a stored birthday ("yyyy-MM-dd") as 年月 text. Needs the view.
     */
    public void setTvOrderBirthdayText(String birthday) {
        Date date = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd"));
        if (date != null) {
            tvOrderBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月")));
        }
    }

    /**
     * 关闭时间选择器
     */
    public void hideTimeSelect() {
        if (pvTime != null) {
            pvTime.f();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        // Holds only the birthday; the activity copies just that field on this page.
        param = new OrderCreateParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_select_birthday, container, false);
        tvOrderBirthday = view.findViewById(R.id.tv_order_birthday);
        rlOrderBirthdayContainer = view.findViewById(R.id.rl_order_birthday_container);
        initSelectBirthDay();
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvTime.e()) {
                    pvTime.f();
                } else {
                    pvTime.d();
                }
            }
        };
        tvOrderBirthday.setOnClickListener(toggle);
        rlOrderBirthdayContainer.setOnClickListener(toggle);
        viewCreate = true;
        // All order pages are created together; only the page on screen opens its picker.
        if (getUserVisibleHint()) {
            pvTime.d();
        }
        return view;
    }

    private void initSelectBirthDay() {
        // The range is 1950-01-01 to today, starting on 1985-01.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        selectedDate.set(1985, 0, 1);
        pvTime = new b_2(getContext(), new g() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvOrderBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月")));
                param.setBirthday(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                model.setLiveData(param);
            }
        }).a(new boolean[]{true, true, false, false, false, false}).b("取消").a("确定").i(20)
                .h(Gravity.CENTER).c(true).b(true).l(Color.BLACK)
                .b(ContextCompat.getColor(getContext(), R.color.main_theme_color))
                .a(startDate, endDate)
                .a(new f() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Scrolling only updates the label; the birthday is published on confirm.
                        tvOrderBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月")));
                    }
                })
                .a(selectedDate).e(false).a();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreate) {
            if (isVisibleToUser) {
                pvTime.d();
            } else {
                pvTime.f();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreate = false;
        pvTime.f();
    }
}
