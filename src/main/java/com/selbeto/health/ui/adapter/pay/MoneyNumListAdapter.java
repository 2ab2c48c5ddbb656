/*
 * Supplies the recharge amount list with two row kinds. Every item shows a preset amount except
 * the last, which becomes the custom-amount entry. getViewType picks the kind from the position,
 * and OnCreateViewHolder builds the matching holder.
 */
package com.selbeto.health.ui.adapter.pay;

import android.content.Context;
import android.view.ViewGroup;

import com.selbeto.health.http.bean.pay.PayMoneyNumListDataBean;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.d;

import java.util.List;

public class MoneyNumListAdapter extends d<PayMoneyNumListDataBean.ListBean> {

    public MoneyNumListAdapter(Context context, List<PayMoneyNumListDataBean.ListBean>objects) {
        super(context,objects);
    }

    /**
     * View type codes returned by getViewType and switched on in OnCreateViewHolder.
     */
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_CUSTOM = 1;

    @Override
    public int getViewType(int position) {
        PayMoneyNumListDataBean.ListBean ItemBean = getAllData().get(position);

        // 最后一项为自定义金额
        if (position == getCount()-1) {
            return TYPE_CUSTOM;
        } else {
            return TYPE_SHOW;
        }
    }

    @Override
    public a_2 OnCreateViewHolder(ViewGroup parent, int viewType) {
        a_2 holder = null;
        // getViewType yields only these two codes.
        switch (viewType) {
            case TYPE_SHOW:
                holder = new MoneyNumShowViewHolder(parent);
                break;
            case TYPE_CUSTOM:
                holder = new MoneyNumCustomViewHolder(parent);
                break;
        }
        return holder;
    }

}
