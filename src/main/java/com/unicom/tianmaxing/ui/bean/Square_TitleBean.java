package com.unicom.tianmaxing.ui.bean;

/**
 * 描述：应用分类标题；index为1的是当前分类
 */
public class Square_TitleBean {
    private String title;
    private int index;

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }
}
