/*
 * Binds RechargeActivity's payment radio buttons, radio group, title bar, amount grid and pay
 * button from its layout after the base binding has run. Taps on the pay button go to viewOnclick.
 * The pay button view is kept in a field so unbind can detach its listener; unbind then clears
 * each bound field and that reference so the activity no longer points at its views.
 */
package com.selbeto.health.ui.activity.pay;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusRadioButton;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131297641;

    @UiThread
    public RechargeActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.rbtnWxPay = Utils.findRequiredViewAsType(source, R.id.rbtn_wx_pay, "field 'rbtnWxPay'", RadiusRadioButton.class);
        target.rbtnAliPay = Utils.findRequiredViewAsType(source, R.id.rbtn_ali_pay, "field 'rbtnAliPay'", RadiusRadioButton.class);
        target.rgpPay = Utils.findRequiredViewAsType(source, R.id.rgp_pay, "field 'rgpPay'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'viewOnclick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", RadiusTextView.class);
        view2131297641 = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick. This works
        // together with viewOnclick disabling the button while an order request is in flight.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewOnclick(clicked);
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
        target.rvMoneyList = Utils.findRequiredViewAsType(source, R.id.rv_money_list, "field 'rvMoneyList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() runs, so the fields can still be
        // nulled afterward.
        T target = this.target;
        super.unbind();

        target.rbtnWxPay = null;
        target.rbtnAliPay = null;
        target.rgpPay = null;
        target.tvPay = null;
        target.mTitleLayout = null;
        target.rvMoneyList = null;

        view2131297641.setOnClickListener(null);
        view2131297641 = null;
    }
}
