package com.selbeto.health.http.bean.aiplan;

/**
 * 智能方案问卷提交结果
 */

public class AiPlanCommitDataBean {

    /**
     * The AI plan order created from the answers.
     */
    private String order_number;

    public String getOrder_number() {
        return order_number;
    }
}
