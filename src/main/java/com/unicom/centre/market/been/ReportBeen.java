/*
 * Holds one report record whose seven fields match the shape listed in the class comment. It can
 * be built at once with the full constructor, or built empty and filled through setters.
 */
package com.unicom.centre.market.been;

import java.util.Date;

/**
 *     appId: str,
 *     times : int,
 *     userId: str,
 *     clientType : str,
 *     version : str,
 *     appType : str,
 *     time : date
 */
public class ReportBeen {
    private String appId;
    /**
     * A primitive int, so an unset value is 0 rather than null.
     */
    private int times;
    private String userId;
    private String clientType;
    private String version;
    private String appType;
    /**
     * A mutable java.util.Date; the setter and getter pass the same object in and out without
     * copying it.
     */
    private Date time;

    public ReportBeen() {
    }

    /**
     * Arguments map to fields in the order appId, times, userId, clientType, version, appType,
     * time, so swapping two string arguments still compiles but fills the wrong fields.
     */
    public ReportBeen(String appId, int times, String userId, String clientType, String version, String appType, Date time) {
        this.appId = appId;
        this.times = times;
        this.userId = userId;
        this.clientType = clientType;
        this.version = version;
        this.appType = appType;
        this.time = time;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppType() {
        return appType;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }
}
