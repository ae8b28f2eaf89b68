/*
 * Carries one row of the user's applications list, parsed from a server response into plain fields
 * with getters and setters. toString prints most fields for logging and leaves out app_name and
 * create_time.
 */
package com.unicom.tianmaxing.ui.bean;

/**
 * One of the user's applications (我的办理): the matter, its status and the app it was made in, with the params and type that open it there.
 */
public class Me_WDBL_Bean {

    private String pid;
    private String title;
    private String app_id;
    private String app_name;
    /**
     * Numeric status of the application; as an int it reads 0 when the response leaves it out.
     */
    private int status;
    private String create_time;
    private String params;
    private String type;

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

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints e.g. Me_WDBL_Bean{pid='7', title='x', app_id='a1', status=2, params='null',
     * type='null'} when params and type are null, since string concatenation writes null as the
     * text null.
     */
    @Override
    public String toString() {
        return "Me_WDBL_Bean{pid='" + pid + "', title='" + title + "', app_id='" + app_id + "', status=" + status
                + ", params='" + params + "', type='" + type + "'}";
    }
}
