/*
 * Carries the user's certified ID card data as plain fields with getters and setters, all kept as
 * the strings the server sends.
 */
package com.unicom.tianmaxing.ui.bean;

/**
 * The user's ID card as certified: name, sex, card number and birth date (yyyy-MM-dd).
 */
public class Me_IDCardBean {

    private String name;
    private String sex;
    private String card_num;
    /**
     * Stored as text; a caller that needs a date must parse the yyyy-MM-dd form itself.
     */
    private String birth;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
