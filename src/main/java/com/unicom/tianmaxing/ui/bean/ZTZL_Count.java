/*
 * Pairs one app_id String with an int count, each set and read only through its accessor; an unset
 * count reads 0.
 */
package com.unicom.tianmaxing.ui.bean;

public class ZTZL_Count {

    private String app_id;
    private int count;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
