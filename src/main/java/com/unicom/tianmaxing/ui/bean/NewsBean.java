/*
 * Carries the shared fields of a news list row; HomeNotice_Bean and LH_Bean extend it, so a field
 * added here reaches both lists.
 */
package com.unicom.tianmaxing.ui.bean;

/**
 * One news item of a list: what a row shows and the pid its details are asked by.
 */
public class NewsBean {

    private String pid;
    private String title;
    private String publisher;
    /**
     * Kept as the server's text; nothing here parses or formats it.
     */
    private String publish_time;
    /**
     * Picture of the row as the server sends it; stays null when the response has none.
     */
    private String picture;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
