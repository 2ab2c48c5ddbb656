/*
 * Shows HomeNewDynamDataBean.ListBean entries, each row an item_home_new layout filled by
 * HomeNewViewHolder with an avatar, a title and an action line. One holder type is created for
 * every viewType. getItem maps any position onto the data with a modulo, so positions beyond the
 * list size wrap around to the start.
 */
package com.selbeto.health.ui.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.home.HomeNewDynamDataBean;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.d;

import java.util.List;

public class HomeNewAdapter extends d<HomeNewDynamDataBean.ListBean> {

    public class HomeNewViewHolder extends a_2<HomeNewDynamDataBean.ListBean> {
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_sub_title)
        TextView tvItemSubTitle;
        @BindView(R.id.tv_item_date)
        TextView tvItemDate;
        @BindView(R.id.iv_cover)
        CircleImageView ivCover;

        public HomeNewViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_new);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(HomeNewDynamDataBean.ListBean data) {
            // The title joins certified identity and nickname with no separator; tvItemDate is
            // bound but not set here.
            tvItemTitle.setText(data.getCertified_identity() + data.getNickname());
            tvItemSubTitle.setText(data.getAction());
            GlideUtils.loadImage(getContext(), data.getAvatar(), ivCover);
        }

    }

    public HomeNewAdapter(Context context, List<HomeNewDynamDataBean.ListBean> objects) {
        super(context, objects);
    }

    /**
     * With 5 entries, position 7 returns entry 2. The data list must not be empty, because a size
     * of 0 makes % throw ArithmeticException.
     */
    @Override
    public HomeNewDynamDataBean.ListBean getItem(int position) {
        return getAllData().get(position % getAllData().size());
    }

    @Override
    public a_2 OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeNewViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(a_2 holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

}
