/*
 * Holds one feedback question asked after AI plan training: its number, its text, and the answer
 * options, each of which carries only display text.
 */
package com.selbeto.health.http.bean.aiplan;

import java.util.List;

/**
 * 智能方案训练完成后的反馈问题
 */

public class AiPlanFeedBackQuestionDataBean {

    private int question_number;
    private String question;
    private List<OptionsBean> options;

    public int getQuestion_number() {
        return question_number;
    }

    public String getQuestion() {
        return question;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
