/*
 * Holds one record as plain mutable state: string and int attributes, a list of Clients and a
 * children list of unspecified element type. Each field is read and written only through its own
 * getter and setter, with no checks, copying or cross-field logic. The nested static
 * AppDetailListBean is a separate holder for per-application attributes and is built on its own,
 * with no outer instance. No method calls another, so no call order is needed, and any field never
 * set reads as null, 0 or false.
 */
package com.unicom.tianmaxing.ui.bean;

import com.unicom.centre.market.been.Clients;

import java.util.List;

public class Home_ZTZL_Bean {

    /**
     * appDetail is kept apart from appDetailList, so setting one does not update the other;
     * callers that fill both must keep them consistent themselves.
     */
    private String appDetail;
    private String backgroundImageId;
    private String channel;
    /**
     * numbers and specialType are primitive ints, so a record that never sets them reads 0, which
     * cannot be told apart from an explicit 0.
     */
    private int numbers;
    private String operateBy;
    /**
     * operate_time stays the raw String as given; nothing here parses it or checks its format.
     */
    private String operate_time;
    private String parentId;
    private String picId;
    private String pid;
    private String specialName;
    private int specialType;
    /**
     * The element type is Clients from com.unicom.centre.market.been, not the nested
     * AppDetailListBean below, so code holding the nested type must convert before storing it
     * here.
     */
    private List<Clients> appDetailList;
    /**
     * Because of the wildcard, the setter accepts a list of any element type, while readers get
     * elements only as Object and cannot add to it except null.
     */
    private List<?> children;

    public String getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(String appDetail) {
        this.appDetail = appDetail;
    }

    public String getBackgroundImageId() {
        return backgroundImageId;
    }

    public void setBackgroundImageId(String backgroundImageId) {
        this.backgroundImageId = backgroundImageId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public String getOperateBy() {
        return operateBy;
    }

    public void setOperateBy(String operateBy) {
        this.operateBy = operateBy;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes through it change this bean's
     * list; it is null until set.
     */
    public List<Clients> getAppDetailList() {
        return appDetailList;
    }

    public void setAppDetailList(List<Clients> appDetailList) {
        this.appDetailList = appDetailList;
    }

    public List<?> getChildren() {
        return children;
    }

    /**
     * Stores the given list with no copy, so later changes to the caller's list also show here.
     */
    public void setChildren(List<?> children) {
        this.children = children;
    }

    /**
     * Being static, it needs no enclosing instance, and none of the outer class's fields has this
     * type; each field is null, 0 or false until its setter runs.
     */
    public static class AppDetailListBean {

        private String activityName;
        /**
         * appIdList is a single String; any separators or structure inside it are for callers to
         * interpret.
         */
        private String appIdList;
        private String appletLabel;
        private String appletLabelName;
        private String bundleId;
        private String clientLabel;
        private String clientLabelName;
        /**
         * count is a primitive int, so an unset count reads 0.
         */
        private int count;
        private String desc;
        private String entryUrl;
        private String entryUrlApp;
        private String icon;
        private String id;
        private String instURL;
        /**
         * isCloudApp and isGray are primitive booleans, so an unset flag reads as false rather
         * than as unknown.
         */
        private boolean isCloudApp;
        private String name;
        private String oldAppType;
        private String packageName;
        private String params;
        private String type;
        private String urlScheme;
        private String ver;
        private boolean isGray;
        private String plist;
        private String preview;
        /**
         * releaseDate is stored as the given long with no conversion, and reads 0 when unset.
         */
        private long releaseDate;
        private String thirdPartyCheckAddress;
        private String updateInfo;
        private String updateType;

        /**
         * Under JavaBeans naming, isIsCloudApp and setIsCloudApp form a property named
         * "isCloudApp", matching the field name rather than "cloudApp".
         */
        public boolean isIsCloudApp() {
            return isCloudApp;
        }

        public void setIsCloudApp(boolean isCloudApp) {
            this.isCloudApp = isCloudApp;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public String getAppletLabelName() {
            return appletLabelName;
        }

        public void setAppletLabelName(String appletLabelName) {
            this.appletLabelName = appletLabelName;
        }

        public String getOldAppType() {
            return oldAppType;
        }

        public void setOldAppType(String oldAppType) {
            this.oldAppType = oldAppType;
        }

        public String getUrlScheme() {
            return urlScheme;
        }

        public void setUrlScheme(String urlScheme) {
            this.urlScheme = urlScheme;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * As with isIsCloudApp, this getter and setter pair forms a JavaBeans property named
         * "isGray".
         */
        public boolean isIsGray() {
            return isGray;
        }

        public void setIsGray(boolean isGray) {
            this.isGray = isGray;
        }

        public String getThirdPartyCheckAddress() {
            return thirdPartyCheckAddress;
        }

        public void setThirdPartyCheckAddress(String thirdPartyCheckAddress) {
            this.thirdPartyCheckAddress = thirdPartyCheckAddress;
        }

        public String getPlist() {
            return plist;
        }

        public void setPlist(String plist) {
            this.plist = plist;
        }

        public String getClientLabelName() {
            return clientLabelName;
        }

        public void setClientLabelName(String clientLabelName) {
            this.clientLabelName = clientLabelName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getEntryUrlApp() {
            return entryUrlApp;
        }

        public void setEntryUrlApp(String entryUrlApp) {
            this.entryUrlApp = entryUrlApp;
        }

        public String getInstURL() {
            return instURL;
        }

        public void setInstURL(String instURL) {
            this.instURL = instURL;
        }

        public long getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(long releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getAppletLabel() {
            return appletLabel;
        }

        public void setAppletLabel(String appletLabel) {
            this.appletLabel = appletLabel;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getBundleId() {
            return bundleId;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getEntryUrl() {
            return entryUrl;
        }

        public void setEntryUrl(String entryUrl) {
            this.entryUrl = entryUrl;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getAppIdList() {
            return appIdList;
        }

        public void setAppIdList(String appIdList) {
            this.appIdList = appIdList;
        }

        public String getClientLabel() {
            return clientLabel;
        }

        public void setClientLabel(String clientLabel) {
            this.clientLabel = clientLabel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * updateType is a free String with no fixed set of values; any string, or null, is
         * accepted.
         */
        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }
    }
}
