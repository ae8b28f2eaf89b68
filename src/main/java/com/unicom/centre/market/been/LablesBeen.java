/*
 * Groups three lists of LabelBeen entries under sex, age and region, each read and written through
 * its own getter and setter; a list stays null until its setter runs.
 */
package com.unicom.centre.market.been;

import java.util.List;

public class LablesBeen {
    private List<LabelBeen> sex;
    private List<LabelBeen> age;
    private List<LabelBeen> region;

    public List<LabelBeen> getSex() {
        return sex;
    }

    public void setSex(List<LabelBeen> sex) {
        this.sex = sex;
    }

    public List<LabelBeen> getAge() {
        return age;
    }

    public void setAge(List<LabelBeen> age) {
        this.age = age;
    }

    public List<LabelBeen> getRegion() {
        return region;
    }

    public void setRegion(List<LabelBeen> region) {
        this.region = region;
    }
}
