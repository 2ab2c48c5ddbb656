/*
 * Describes the widget shown at one moment of a lesson: type names the kind of widget, and meta
 * carries its length, titles and count rhythm. Both classes have getters and setters so a parser
 * can fill them.
 */
package com.selbeto.health.model.entity;

import java.util.List;

/**
 * 课程某一时间点上的界面控件（倒计时、预览、休息等；课程 JSON 的 "widget" 映射值，由 fastjson 解析）
 */

public class WidgetModel {

    /**
     * init / preview / preview_countdown / video / video_countdown / rest_init
     */
    private String type;
    /**
     * This is the nested WidgetModel.MetaBean, not the paging MetaBean that the list beans use.
     */
    private MetaBean meta;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean {

        private int due;
        private String title;
        private String sub_title;
        /**
         * The moments of each count of an action.
         */
        private List<Integer> count_rhythm;

        public int getDue() {
            return due;
        }

        public void setDue(int due) {
            this.due = due;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * Stays null unless the payload sets it, so check it before iterating.
         */
        public List<Integer> getCount_rhythm() {
            return count_rhythm;
        }

        public void setCount_rhythm(List<Integer> count_rhythm) {
            this.count_rhythm = count_rhythm;
        }
    }
}
