package com.selbeto.health.ui.bean.aiplan;

/**
 * 智能方案问卷的一条回答
 */

public class AiPlanAnswerBean {

    /**
     * The question number as text ("1", "2", ...).
     */
    private String questionNum;
    private String questionTitle;
    /**
     * What is submitted: option numbers ("3" or "1,3"), a date (yyyy-MM-dd) or a score ("0".."10").
     */
    private String questionOption;
    /**
     * The answer as shown to the user.
     */
    private String questionOptionDesc;

    public AiPlanAnswerBean() {
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(String questionOption) {
        this.questionOption = questionOption;
    }

    public String getQuestionOptionDesc() {
        return questionOptionDesc;
    }

    public void setQuestionOptionDesc(String questionOptionDesc) {
        this.questionOptionDesc = questionOptionDesc;
    }
}
