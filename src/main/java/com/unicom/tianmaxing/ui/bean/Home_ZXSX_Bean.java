/*
 * Holds one application record as flat mutable state, with each field read and written only
 * through its own getter and setter and no checks, copying or cross-field logic. Its fields are
 * those of Home_ZTZL_Bean.AppDetailListBean minus count, plist and thirdPartyCheckAddress, but the
 * two classes share no supertype, so moving data between them means copying field by field. Unset
 * fields read as null, false or 0.
 */
package com.unicom.tianmaxing.ui.bean;

public class Home_ZXSX_Bean {

    private String activityName;
    /**
     * appIdList is a single String; any structure inside it is for callers to interpret.
     */
    private String appIdList;
    private String appletLabel;
    private String appletLabelName;
    private String bundleId;
    private String clientLabel;
    private String clientLabelName;
    private String desc;
    private String entryUrl;
    private String entryUrlApp;
    private String icon;
    private String id;
    private String instURL;
    /**
     * isCloudApp and isGray are primitive booleans, so a record that never sets them reads false.
     */
    private boolean isCloudApp;
    private String name;
    private String oldAppType;
    private String packageName;
    /**
     * params is kept as the given String and is not parsed here.
     */
    private String params;
    private String type;
    private String urlScheme;
    private String ver;
    private boolean isGray;
    private String preview;
    /**
     * releaseDate is stored as the given long with no conversion, and reads 0 when unset.
     */
    private long releaseDate;
    private String updateInfo;
    private String updateType;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAppIdList() {
        return appIdList;
    }

    public void setAppIdList(String appIdList) {
        this.appIdList = appIdList;
    }

    public String getAppletLabel() {
        return appletLabel;
    }

    public void setAppletLabel(String appletLabel) {
        this.appletLabel = appletLabel;
    }

    public String getAppletLabelName() {
        return appletLabelName;
    }

    public void setAppletLabelName(String appletLabelName) {
        this.appletLabelName = appletLabelName;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getClientLabel() {
        return clientLabel;
    }

    public void setClientLabel(String clientLabel) {
        this.clientLabel = clientLabel;
    }

    public String getClientLabelName() {
        return clientLabelName;
    }

    public void setClientLabelName(String clientLabelName) {
        this.clientLabelName = clientLabelName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public String getEntryUrlApp() {
        return entryUrlApp;
    }

    public void setEntryUrlApp(String entryUrlApp) {
        this.entryUrlApp = entryUrlApp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstURL() {
        return instURL;
    }

    public void setInstURL(String instURL) {
        this.instURL = instURL;
    }

    /**
     * Under JavaBeans naming, isIsCloudApp and setIsCloudApp form a property named "isCloudApp",
     * matching the field name.
     */
    public boolean isIsCloudApp() {
        return isCloudApp;
    }

    public void setIsCloudApp(boolean isCloudApp) {
        this.isCloudApp = isCloudApp;
    }

    /**
     * This pair likewise forms a JavaBeans property named "isGray".
     */
    public boolean isIsGray() {
        return isGray;
    }

    public void setIsGray(boolean isGray) {
        this.isGray = isGray;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldAppType() {
        return oldAppType;
    }

    public void setOldAppType(String oldAppType) {
        this.oldAppType = oldAppType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * updateType is a free String with no fixed set of values; any string, or null, is accepted.
     */
    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    /**
     * ver is a plain String, so nothing here compares or orders versions; callers must do that
     * themselves.
     */
    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
