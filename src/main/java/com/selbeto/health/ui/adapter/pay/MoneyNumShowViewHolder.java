/*
 * Holder for a preset recharge amount row, inflated from item_recharge_money_num. setData writes
 * the amount and the coin count, and marks the first row selected.
 */
package com.selbeto.health.ui.adapter.pay;

import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.pay.PayMoneyNumListDataBean;
import com.jude.easyrecyclerview.a.a_2;

public class MoneyNumShowViewHolder extends a_2<PayMoneyNumListDataBean.ListBean> {

    @BindView(R.id.tv_title)
    RadiusTextView tvTitle;
    @BindView(R.id.tv_subtitle)
    RadiusTextView tvSubtitle;





    public MoneyNumShowViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recharge_money_num);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(PayMoneyNumListDataBean.ListBean data) {
        if (data != null) {
            // Selection is reset on every bind, so only the row at adapter position 0 starts
            // selected, even when this holder is reused for another position.
            if (getAdapterPosition() == 0) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
            // fee is divided by 100 before 元 is appended, so the stored fee is in hundredths of
            // the shown unit.
            tvTitle.setText(  data.getFee()/100 + "元");
            tvSubtitle.setText( data.getGold() + "健康币");
        }
    }
}
