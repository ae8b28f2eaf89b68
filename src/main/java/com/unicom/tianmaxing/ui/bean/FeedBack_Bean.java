package com.unicom.tianmaxing.ui.bean;

/**
 * One feedback of the user's history: its text, and state 0 (no reply yet), 2 (a reply not yet read) or 1 (reply read).
 */
public class FeedBack_Bean {

    private String pid;
    private String content;
    private String create_time;
    private int state;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
