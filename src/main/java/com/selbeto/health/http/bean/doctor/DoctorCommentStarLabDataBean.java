/*
 * Holds the comment label choices for each star rating. Gson's @SerializedName maps the response
 * keys "1" to "5" onto five list fields, one for each star count. The accessors only store and
 * return the lists, so a key missing from the response leaves its list null.
 */
package com.selbeto.health.http.bean.doctor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorCommentStarLabDataBean {

    /**
     * A digit cannot start a Java identifier, so a numeric JSON key needs this annotation to reach
     * a named field. Renaming the field is harmless, but changing the annotation value changes
     * which key binds to it.
     */
    @SerializedName("1")
    private List<String> oneStarLabels;
    @SerializedName("2")
    private List<String> twoStarLabels;
    @SerializedName("3")
    private List<String> threeStarLabels;
    @SerializedName("4")
    private List<String> fourStarLabels;
    @SerializedName("5")
    private List<String> fiveStarLabels;


    public List<String> getOneStarLabels() {
        return oneStarLabels;
    }

    public void setOneStarLabels(List<String> oneStarLabels) {
        this.oneStarLabels = oneStarLabels;
    }

    public List<String> getTwoStarLabels() {
        return twoStarLabels;
    }

    public void setTwoStarLabels(List<String> twoStarLabels) {
        this.twoStarLabels = twoStarLabels;
    }

    public List<String> getThreeStarLabels() {
        return threeStarLabels;
    }

    public void setThreeStarLabels(List<String> threeStarLabels) {
        this.threeStarLabels = threeStarLabels;
    }

    public List<String> getFourStarLabels() {
        return fourStarLabels;
    }

    public void setFourStarLabels(List<String> fourStarLabels) {
        this.fourStarLabels = fourStarLabels;
    }

    public List<String> getFiveStarLabels() {
        return fiveStarLabels;
    }

    public void setFiveStarLabels(List<String> fiveStarLabels) {
        this.fiveStarLabels = fiveStarLabels;
    }

}
