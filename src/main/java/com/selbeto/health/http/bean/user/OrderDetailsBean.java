/*
 * Holds the full detail of one order: order and payment numbers, their statuses, sex and age,
 * diagnosis and symptom texts, the part, a question text, fee text, order type and two image
 * lists. Doctor details sit in a nested DoctorDescBean instead of flat fields. Every accessor
 * reads or replaces one field with no validation, so strings and lists stay null and ints stay 0
 * until set.
 */
package com.selbeto.health.http.bean.user;

import java.util.List;

/**
 * The doctor is reached through doctor_desc, which is null until set, so callers must check it
 * before reading the nested fields.
 */
public class OrderDetailsBean {


    /**
     * doctor_desc : {"doctor_hz_code":"","avatar":"","nickname":"","certified_identity":""}
     * created_at : 
     * order_number : 
     * pay_number : 
     * order_status : 
     * pay_status : 
     * sex : 
     * age : 
     * diagnose_upshot : 
     * diagnose_report : 
     * part : 
     * symptom_desc : 
     * hospital_image : []
     * body_question : 
     * body_image : []
     * order_type : 
     * fee_content : 
     */

    private DoctorDescBean doctor_desc;
    /**
     * created_at and age are ints and read as 0 when unset, unlike the String fields around them,
     * which read as null.
     */
    private int created_at;
    private String order_number;
    private String pay_number;
    /**
     * order_status and pay_status are Strings here, while OrderBean keeps order_status as an int,
     * so code that handles both beans must convert one form to the other.
     */
    private String order_status;
    private String pay_status;
    private String sex;
    private int age;
    private String diagnose_upshot;
    private String diagnose_report;
    private String part;
    private String symptom_desc;
    private String body_question;
    /**
     * order_type is the only other int field, so it also reads 0 when unset.
     */
    private int order_type;
    private String fee_content;
    /**
     * Both image lists are stored and returned by reference. A caller that edits the list from
     * getHospital_image or getBody_image changes this bean's data, and each getter returns null
     * until its list is set.
     */
    private List<String> hospital_image;
    private List<String> body_image;

    public DoctorDescBean getDoctor_desc() {
        return doctor_desc;
    }

    public void setDoctor_desc(DoctorDescBean doctor_desc) {
        this.doctor_desc = doctor_desc;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDiagnose_upshot() {
        return diagnose_upshot;
    }

    public void setDiagnose_upshot(String diagnose_upshot) {
        this.diagnose_upshot = diagnose_upshot;
    }

    public String getDiagnose_report() {
        return diagnose_report;
    }

    public void setDiagnose_report(String diagnose_report) {
        this.diagnose_report = diagnose_report;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getSymptom_desc() {
        return symptom_desc;
    }

    public void setSymptom_desc(String symptom_desc) {
        this.symptom_desc = symptom_desc;
    }

    public List<String> getHospital_image() {
        return hospital_image;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setHospital_image(List<String> hospital_image) {
        this.hospital_image = hospital_image;
    }

    public String getBody_question() {
        return body_question;
    }

    public void setBody_question(String body_question) {
        this.body_question = body_question;
    }

    public List<String> getBody_image() {
        return body_image;
    }

    public void setBody_image(List<String> body_image) {
        this.body_image = body_image;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getFee_content() {
        return fee_content;
    }

    public void setFee_content(String fee_content) {
        this.fee_content = fee_content;
    }

    /**
     * A static nested class, so it can be built without an outer OrderDetailsBean. It carries the
     * same four strings as DoctorBean but not its favorable and order_num counters.
     */
    public static class DoctorDescBean {
        /**
         * doctor_hz_code : 
         * avatar : 
         * nickname : 
         * certified_identity : 
         */

        private String doctor_hz_code;
        /**
         * All four fields are Strings and stay null when unset.
         */
        private String avatar;
        private String nickname;
        private String certified_identity;

        public String getDoctor_hz_code() {
            return doctor_hz_code;
        }

        public void setDoctor_hz_code(String doctor_hz_code) {
            this.doctor_hz_code = doctor_hz_code;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCertified_identity() {
            return certified_identity;
        }

        public void setCertified_identity(String certified_identity) {
            this.certified_identity = certified_identity;
        }
    }
}
