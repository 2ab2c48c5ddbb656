/*
 * Wraps one apply_num count for smart rehab plan usage; it reads 0 when unset.
 */
package com.selbeto.health.http.bean.aiplan;

/**
 * 智能康复计划使用数量
 */

public class AiPlanUseNumDataBean {

    private int apply_num;

    public int getApply_num() {
        return apply_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }
}
