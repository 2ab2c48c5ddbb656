/*
 * Renders the money recharge history. Each row shows the entry content, an order-number line, the
 * signed fee in a color chosen from its sign, and a date formatted by DateUtils.dataThree. The
 * ButterKnife fields are rebound to the current row's views at the start of each convert.
 */
package com.selbeto.health.ui.adapter.pay;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.pay.RechargeListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.DateUtils;

import java.util.List;

public class MoneyRechargeListAdapter extends SimpleAdapter<RechargeListDataBean.ListBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public MoneyRechargeListAdapter(Context context, List<RechargeListDataBean.ListBean> data) {
        super(context, R.layout.item_money_recharge_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeListDataBean.ListBean bean) {
        // Binding comes before the null check. A null bean therefore leaves this row's views
        // showing whatever they held before.
        ButterKnife.bind(this, holder.itemView);

        if(bean!=null){
            tvTitle.setText(bean.getContent());
            tvDate.setText(DateUtils.dataThree(bean.getCreated_at() + ""));

            // Same sign rule as the coin list: "+" or no sign gives orange #ff7404, and "-" alone
            // gives colorTranslucent_10. So "+100" is orange and "-30" is translucent.
            if (bean.getFee().contains("+")){
                tvNum.setTextColor(Color.parseColor("#ff7404"));
            }else if (bean.getFee().contains("-")){
                tvNum.setTextColor(ContextCompat.getColor(context,R.color.colorTranslucent_10));
            }
            else {
                tvNum.setTextColor(Color.parseColor("#ff7404"));
            }
            tvNum.setText(bean.getFee());

            // The transaction number is shown after the order-number label and two spaces.
            tvOrderNumber.setText("订单号  "+ bean.getTransaction_number());

        }
    }
}
