/*
 * Plain data filled from a server response; both ids are kept as strings, and any missing one
 * stays null.
 */
package com.unicom.tianmaxing.ui.bean;

/**
 * 描述：首页为你推荐：图片picId，点击打开应用appId
 */
public class Home_WNTJ_Bean {

    private String picId;
    private String appId;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
