package com.selbeto.health.ui.adapter.aiplan;

import android.content.Context;
import android.widget.TextView;

import com.selbeto.health.R;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;

import java.util.List;

/**
 * 描述：AI方案提交问题列表
 **/
public class AiPlanQuestionCommitAdapter extends SimpleAdapter<AiPlanAnswerBean> {

    public AiPlanQuestionCommitAdapter(Context context, List data) {
        super(context, R.layout.item_aiplan_commit_question, data);
    }

    private TextView tvItemTitle;
    private TextView tvItemAnswer;

    @Override
    protected void convert(BaseViewHolder holder, AiPlanAnswerBean item) {
        // Views are looked up before the null check and reassigned on every call.
        tvItemTitle = holder.getView(R.id.tv_item_title);// 小节标题
        tvItemAnswer = holder.getView(R.id.tv_item_answer);
        if (item == null) return;
        tvItemTitle.setText(item.getQuestionNum() + ". " + item.getQuestionTitle());

        // 添加当前属性值内容
        if (item.getQuestionOptionDesc() == null) {
            tvItemAnswer.setText("");
            return;
        }
        // Each comma starts a new bulleted line, so "a,b" shows as "*a" and "*b" on two lines.
        // Without a description, the answer view is cleared.
        if (item.getQuestionOptionDesc().contains(",")) {
            tvItemAnswer.setText("*" + item.getQuestionOptionDesc().replace(",", "\n*"));
        }else{
            tvItemAnswer.setText("*" + item.getQuestionOptionDesc());
        }

    }
}
