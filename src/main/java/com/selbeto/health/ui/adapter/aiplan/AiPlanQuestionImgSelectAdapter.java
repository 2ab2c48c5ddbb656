/*
 * Shows one picture option of a plan question as a row with its image and caption. Views are
 * fetched from the holder on every convert call into fields that the next call overwrites.
 */
package com.selbeto.health.ui.adapter.aiplan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.image.GlideUtils;

import java.util.List;

/**
 * 描述：AI方案选择图片答题adapter
 **/
public class AiPlanQuestionImgSelectAdapter extends SimpleAdapter<AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.OptionsBean> {

    public AiPlanQuestionImgSelectAdapter(Context context, List data) {
        super(context, R.layout.item_aiplan_img_question, data);
    }

    private RadiusRelativeLayout rlItem;
    private ImageView ivItemImg;
    private TextView tvItemTitle;
    private RadiusCheckBox checkboxItem;

    @Override
    protected void convert(BaseViewHolder holder, AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.OptionsBean item) {
        // The lookups come before the null check, so a null item still refreshes the fields but
        // leaves the row's views showing whatever they held.
        rlItem = (RadiusRelativeLayout) holder.getView(R.id.rl_item);
        ivItemImg = (ImageView) holder.getView(R.id.iv_item_img);
        tvItemTitle = holder.getView(R.id.tv_item_title);
        checkboxItem = holder.getView(R.id.checkbox_item);
        if (item == null) return;

        // The image is loaded through GlideUtils, using the adapter's context, into the row's
        // image view.
        GlideUtils.loadImage(context, item.getImage(), ivItemImg);
        tvItemTitle.setText(item.getContent());

    }


}
