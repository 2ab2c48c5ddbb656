/*
 * Holder for the custom-amount row of the recharge list, inflated from item_recharge_money_custom.
 * Its views are bound once in the constructor and are public, so code outside the holder can reach
 * them, such as the etMoney input.
 */
package com.selbeto.health.ui.adapter.pay;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.pay.PayMoneyNumListDataBean;
import com.jude.easyrecyclerview.a.a_2;

public class MoneyNumCustomViewHolder extends a_2<PayMoneyNumListDataBean.ListBean> {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_title)
    public RadiusTextView tvTitle;
    @BindView(R.id.tv_subtitle)
    public RadiusTextView tvSubtitle;
    @BindView(R.id.et_money)
    public RadiusEditText etMoney;

    public MoneyNumCustomViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recharge_money_custom);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(PayMoneyNumListDataBean.ListBean data) {
    }
}
