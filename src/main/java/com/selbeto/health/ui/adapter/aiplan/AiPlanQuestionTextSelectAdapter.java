/*
 * Shows one text option of a plan question as a checkbox whose label is the option's content.
 */
package com.selbeto.health.ui.adapter.aiplan;

import android.content.Context;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;

import java.util.List;

/**
 * 描述：AI方案选择文字答题adapter
 **/
public class AiPlanQuestionTextSelectAdapter extends SimpleAdapter<AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.OptionsBean> {

    public AiPlanQuestionTextSelectAdapter(Context context, List data) {
        super(context, R.layout.item_aiplan_text_question, data);
    }

    private RadiusCheckBox itemCheckbox;

    @Override
    protected void convert(BaseViewHolder holder, AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.OptionsBean item) {
        // Fetched on each call because the field is shared across rows and the next convert
        // overwrites it.
        itemCheckbox = holder.getCheckBox(R.id.item_checkbox);

        // A null item leaves the checkbox label as it was.
        if (item == null) return;
        itemCheckbox.setText(item.getContent());

    }


}
