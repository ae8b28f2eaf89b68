/*
 * Plain holder for identity-card fields. Every value is kept as a string exactly as it arrives,
 * with no parsing of the birth date and no check of the validity range. fastjson maps the
 * snake_case getter and setter names to the matching JSON keys.
 */
package com.unicom.centre.market.been;

import java.io.Serializable;

/**
 * 描述：身份证识别出的身份信息，可随Intent传递
 */
public class DetectBeen implements Serializable {

    private String name;
    /**
     * Kept as a string, so leading zeros and any trailing letter are preserved.
     */
    private String card_num;
    private String sex;
    private String birth;
    /**
     * Start and end of validity are stored separately, and nothing here checks that the start
     * comes before the end.
     */
    private String validity_start;
    private String validity_end;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getValidity_start() {
        return validity_start;
    }

    public void setValidity_start(String validity_start) {
        this.validity_start = validity_start;
    }

    public String getValidity_end() {
        return validity_end;
    }

    public void setValidity_end(String validity_end) {
        this.validity_end = validity_end;
    }
}
