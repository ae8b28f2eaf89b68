/*
 * Carries one row of the message list as parsed from the server, with plain getters and setters
 * and no logic of its own.
 */
package com.unicom.tianmaxing.ui.bean;

/**
 * One message of the message list; read_status is 0 unread, 1 read.
 */
public class Home_Message_Bean {

    /**
     * Identifier of the message on the server.
     */
    private String pid;
    private String title;
    private String content;
    private String publish_time;
    /**
     * Reads 0, i.e. unread, when the response has no read_status, since an int field starts at 0.
     */
    private int read_status;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }
}
