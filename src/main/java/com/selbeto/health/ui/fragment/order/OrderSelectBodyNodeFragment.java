package com.selbeto.health.ui.fragment.order;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.selbeto.health.R;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.order.OrderCreateParam;

/**
 * 下单第三步：选择不适部位（1 颈部, 2 腰部, 3 膝部）。Every pick republishes the part to the
 * shared view model.
 */
public class OrderSelectBodyNodeFragment extends Fragment implements View.OnClickListener {

    ImageView ivOrderBodyNode;
    RadioButton rbOrderBodyNeck;
    RadioButton rbOrderBodyWaist;
    RadioButton rbOrderBodyKnee;

    private OrderCreateParam param;
    private BaseViewModel<OrderCreateParam> model;

    public OrderSelectBodyNodeFragment() {
        // Required empty public constructor
    }

    public static OrderSelectBodyNodeFragment newInstance() {
        OrderSelectBodyNodeFragment fragment = new OrderSelectBodyNodeFragment();
        return fragment;
    }

    /**
     * Checks the button of a stored part code and shows its picture, without publishing. Needs
     * the view; an unknown code changes nothing.
     */
    public void setBodyNode(int part) {
        switch (part) {
            case 1:
                rbOrderBodyNeck.setChecked(true);
                ivOrderBodyNode.setImageResource(R.drawable.img_aiplan_node1);
                break;
            case 2:
                rbOrderBodyWaist.setChecked(true);
                ivOrderBodyNode.setImageResource(R.drawable.img_aiplan_node2);
                break;
            case 3:
                rbOrderBodyKnee.setChecked(true);
                ivOrderBodyNode.setImageResource(R.drawable.img_aiplan_node3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        // Holds only the part; the activity copies just that field on this page.
        param = new OrderCreateParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_select_body_node, container, false);
        ivOrderBodyNode = view.findViewById(R.id.iv_order_body_node);
        rbOrderBodyNeck = view.findViewById(R.id.rb_order_body_neck);
        rbOrderBodyWaist = view.findViewById(R.id.rb_order_body_waist);
        rbOrderBodyKnee = view.findViewById(R.id.rb_order_body_knee);
        // Clicks rather than check changes, so setBodyNode does not publish and tapping the
        // checked part again still moves on.
        rbOrderBodyNeck.setOnClickListener(this);
        rbOrderBodyWaist.setOnClickListener(this);
        rbOrderBodyKnee.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        int part;
        switch (view.getId()) {
            case R.id.rb_order_body_neck:
                part = 1;
                break;
            case R.id.rb_order_body_waist:
                part = 2;
                break;
            case R.id.rb_order_body_knee:
                part = 3;
                break;
            default:
                return;
        }
        setBodyNode(part);
        param.setPart(String.valueOf(part));
        model.setLiveData(param);
    }
}
