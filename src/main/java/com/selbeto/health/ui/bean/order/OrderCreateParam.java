package com.selbeto.health.ui.bean.order;

import java.util.List;

/**
 * 创建订单时逐步填写的表单（性别、生日、部位、症状描述与图片），也作为草稿保存
 */

public class OrderCreateParam {

    /**
     * The draft order on the server, if any.
     */
    private String orderId;
    /**
     * 1 男, 0 女
     */
    private int sex;
    /**
     * yyyy-MM-dd
     */
    private String birthday;
    /**
     * Body part code as text.
     */
    private String part;
    /**
     * 症状描述
     */
    private String desc;
    /**
     * Local paths of the picked photos, or their uploaded urls.
     */
    private List<String> imgList;

    public OrderCreateParam() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
