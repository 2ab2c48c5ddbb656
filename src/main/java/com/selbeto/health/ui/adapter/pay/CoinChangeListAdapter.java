/*
 * Renders the health-coin change history. Each row shows the entry's content, its date via
 * DateUtils.dataTwo, and the signed gold amount in a sign-dependent color. The ButterKnife fields
 * are rebound to each row's views at the start of convert, so they are valid only within that
 * call.
 */
package com.selbeto.health.ui.adapter.pay;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.pay.CoinChangeListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.DateUtils;

import java.util.List;

public class CoinChangeListAdapter extends SimpleAdapter<CoinChangeListDataBean.ListBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Held for resolving colorTranslucent_10 through ContextCompat.
     */
    Context context;

    public CoinChangeListAdapter(Context context, List<CoinChangeListDataBean.ListBean> data) {
        super(context, R.layout.item_coin_change_list, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CoinChangeListDataBean.ListBean bean) {
        ButterKnife.bind(this, holder.itemView);

        tvTitle.setText(bean.getContent());
        tvDate.setText(DateUtils.dataTwo(bean.getCreated_at() + ""));

        // Color comes from the text of gold. A "+" gives orange #ff7404, otherwise a "-" gives
        // colorTranslucent_10, and text with neither sign is orange too. So "+20" is orange and
        // "-5" is translucent. Text containing both signs takes the "+" branch.
        if (bean.getGold().contains("+")){
            tvNum.setTextColor(Color.parseColor("#ff7404"));
        }else if (bean.getGold().contains("-")){
            tvNum.setTextColor(ContextCompat.getColor(context,R.color.colorTranslucent_10));
        }
        else {
            tvNum.setTextColor(Color.parseColor("#ff7404"));
        }
        tvNum.setText(bean.getGold());
    }
}
