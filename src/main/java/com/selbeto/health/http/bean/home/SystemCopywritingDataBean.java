/*
 * System text that the server versions. Only the AI plan safety notes (a title and a body) are
 * mapped under list, so any other keys in that JSON object are dropped.
 */
package com.selbeto.health.http.bean.home;

/**
 * 系统文案（智能方案安全须知等），按版本缓存
 */

public class SystemCopywritingDataBean {

    private int copywriting_version;
    private ListBean list;

    public int getCopywriting_version() {
        return copywriting_version;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private SmartPlanNotesBean smart_plan_notes;

        public SmartPlanNotesBean getSmart_plan_notes() {
            return smart_plan_notes;
        }

        public static class SmartPlanNotesBean {

            private String notes_title;
            private String notes_content;

            public String getNotes_title() {
                return notes_title;
            }

            public String getNotes_content() {
                return notes_content;
            }
        }
    }
}
