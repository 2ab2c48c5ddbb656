/*
 * Holds the AI plan questionnaire as the server's JSON sends it. There is a version number and
 * three body-part groups (neck, waist, knee), and each group has an ordered list of questions. On
 * each question, type picks how it is shown and answered and type_sort picks single or multiple
 * choice. Options carry a number, text and an image.
 */
package com.selbeto.health.http.bean.aiplan;

import java.util.List;

/**
 * 智能方案问卷（颈、腰、膝三组问题）
 */

public class AiPlanQuestionListDataBean {

    private int survey_version;
    private ListBeanX list;

    public int getSurvey_version() {
        return survey_version;
    }

    public ListBeanX getList() {
        return list;
    }

    public static class ListBeanX {

        /**
         * Each group is read on its own, and a group the server leaves out stays null, so check it
         * before calling getList.
         */
        private BodyNodeBean nodeNeck;
        private BodyNodeBean nodeWaist;
        private BodyNodeBean nodeKnee;

        public BodyNodeBean getNodeNeck() {
            return nodeNeck;
        }

        public BodyNodeBean getNodeWaist() {
            return nodeWaist;
        }

        public BodyNodeBean getNodeKnee() {
            return nodeKnee;
        }

        public static class BodyNodeBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One question of the questionnaire.
             */
            public static class ListBean {

                private int question_number;
                private String question;
                private String question_desc;
                /**
                 * 1 文字选择, 2 图片选择, 3 疼痛程度, 4 身体部位, 5 生日, 6 性别, 7 部位主图, 8 最终单选
                 */
                private int type;
                /**
                 * 1 单选, 2 多选 (for type 4: 1 颈, 2 腰, 3 膝)
                 */
                private int type_sort;
                /**
                 * The same option shape serves every question type. Text questions use content,
                 * and picture choices (type 2) use image as well.
                 */
                private List<OptionsBean> options;

                public int getQuestion_number() {
                    return question_number;
                }

                public String getQuestion() {
                    return question;
                }

                public String getQuestion_desc() {
                    return question_desc;
                }

                public int getType() {
                    return type;
                }

                public int getType_sort() {
                    return type_sort;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public static class OptionsBean {

                    /**
                     * The option's own value, which can differ from its position in the list.
                     */
                    private int number;
                    private String content;
                    private String image;

                    public int getNumber() {
                        return number;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getImage() {
                        return image;
                    }
                }
            }
        }
    }
}
