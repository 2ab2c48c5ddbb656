/*
 * Binds the views of OrderQueuePayActivity's layout to its fields with Butter Knife helpers and
 * sends taps on the pay button to its onViewClick method. The constructor runs the base binding
 * for the shared views first. It then looks up each required view by id and casts it to the
 * field's type, and keeps the pay button so unbind can detach its listener later. unbind undoes
 * this: it clears every bound field and the listener so the activity no longer holds its views
 * after teardown.
 */
package com.selbeto.health.ui.activity.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusRadioButton;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class OrderQueuePayActivity_ViewBinding<T extends OrderQueuePayActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131297641;

    @UiThread
    public OrderQueuePayActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an error naming the field when the id is missing from the
        // layout or the view has a different type, so the layout and these fields must stay in
        // step.
        target.tvPayQueueInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_queue_info, "field 'tvPayQueueInfo'", TextView.class);
        target.rbtnHzCoinPay = Utils.findRequiredViewAsType(source, R.id.rbtn_hz_coin_pay, "field 'rbtnHzCoinPay'", RadiusRadioButton.class);
        target.rbtnWxPay = Utils.findRequiredViewAsType(source, R.id.rbtn_wx_pay, "field 'rbtnWxPay'", RadiusRadioButton.class);
        target.rbtnAliPay = Utils.findRequiredViewAsType(source, R.id.rbtn_ali_pay, "field 'rbtnAliPay'", RadiusRadioButton.class);
        target.rgpPay = Utils.findRequiredViewAsType(source, R.id.rgp_pay, "field 'rgpPay'", RadioGroup.class);
        target.tvPayNotice = Utils.findRequiredViewAsType(source, R.id.tv_pay_notice, "field 'tvPayNotice'", TextView.class);
        // The pay button is looked up once and used for both the field and the click listener.
        // Keeping the reference lets unbind remove that listener.
        View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", RadiusTextView.class);
        view2131297641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() runs, so the fields can still be
        // nulled afterward.
        T target = this.target;
        super.unbind();

        target.tvPayQueueInfo = null;
        target.rbtnHzCoinPay = null;
        target.rbtnWxPay = null;
        target.rbtnAliPay = null;
        target.rgpPay = null;
        target.tvPayNotice = null;
        target.tvPay = null;
        target.mTitleLayout = null;

        view2131297641.setOnClickListener(null);
        view2131297641 = null;
    }
}
