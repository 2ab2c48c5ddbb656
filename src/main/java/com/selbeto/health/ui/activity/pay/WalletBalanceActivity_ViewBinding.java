/*
 * Connects WalletBalanceActivity's view fields to its layout. The constructor looks up each id in
 * the source view and assigns the view, cast to the field's type, to the matching field. unbind
 * clears the same six fields after the parent binding has unbound.
 */
package com.selbeto.health.ui.activity.pay;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class WalletBalanceActivity_ViewBinding<T extends WalletBalanceActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public WalletBalanceActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with an error that quotes the given description if the id is missing
        // or the view has another type, so layout ids and field types must stay in step.
        target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tvBalanceNum'", TextView.class);
        target.rvCoinPayList = Utils.findRequiredViewAsType(source, R.id.rv_coin_pay_list, "field 'rvCoinPayList'", RecyclerView.class);
        target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.lLayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.lLayout_titleBar, "field 'lLayoutTitleBar'", CollapsingToolbarLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the parent's unbind runs, and that local is what
        // the fields are cleared through.
        WalletBalanceActivity target = (WalletBalanceActivity) this.target;
        super.unbind();

        target.tvBalanceNum = null;
        target.rvCoinPayList = null;
        target.tvNoPay = null;
        target.mTitleLayout = null;
        target.appBarLayout = null;
        target.lLayoutTitleBar = null;
    }
}
