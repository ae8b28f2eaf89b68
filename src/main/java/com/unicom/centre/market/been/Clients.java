/*
 * Describes one app entry as a leaf node of the group tree and as a multi-type list item.
 * getItemType returns llType, so the adapter picks a row layout from INSTALL_COMMON,
 * INSTALL_LATELY or INSTALL_APP, and getChildNode returns null, so the entry has no children. Most
 * fields are marked so fastjson leaves them out when writing JSON; the fields without that mark
 * are number, id, name, type, icon, path, sub_pid and sub_title. Children.getChildNode uses the
 * copy constructor to turn its clients into nodes.
 */
package com.unicom.centre.market.been;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class Clients extends BaseNode implements MultiItemEntity, Serializable {
    /**
     * Row type codes read back through getItemType; the values 1, 2 and 3 differ, so each one can
     * select its own layout.
     */
    public static final int INSTALL_COMMON = 0x0001;
    //    最近使用的
    public static final int INSTALL_LATELY = 0x0002;
    //    具体安装
    public static final int INSTALL_APP = 0x0003;
    /**
     * Public and set to INSTALL_APP by default, so an entry built by any constructor except
     * Clients(int) is an app row.
     */
    @JSONField(serialize = false)
    public int llType = INSTALL_APP;

    /**
     * count, countsize and pos are not written to JSON, and of the three only count is carried
     * over by the copy constructor.
     */
    @JSONField(serialize = false)
    private int count;
    @JSONField(serialize = false)
    private int countsize;
    @JSONField(serialize = false)
    private int pos;
    //    序列号
    private int number;
    private String id;
    private String name;
    private String type;
    private String icon;
    /**
     * path is written to JSON but not copied by the copy constructor, so a node built by
     * Children.getChildNode has a null path.
     */
    private String path;
    /**
     * Fields marked serialize=false are still read when fastjson parses JSON into this class; only
     * writing skips them.
     */
    @JSONField(serialize = false)
    private String activityName;
    @JSONField(serialize = false)
    private String appIdList;
    @JSONField(serialize = false)
    private String appletLabel;
    @JSONField(serialize = false)
    private String appletLabelName;
    @JSONField(serialize = false)
    private String bundleId;
    @JSONField(serialize = false)
    private String clientLabel;
    @JSONField(serialize = false)
    private String clientLabelName;
    @JSONField(serialize = false)
    private String desc;
    @JSONField(serialize = false)
    private String entryUrl;
    @JSONField(serialize = false)
    private String entryUrlApp;
    /**
     * sub_pid and sub_title are written to JSON and carried by the copy constructor, but toString
     * leaves them out.
     */
    private String sub_pid;
    private String sub_title;
    @JSONField(serialize = false)
    private String instURL;
    @JSONField(serialize = false)
    private String isGray;
    @JSONField(serialize = false)
    private String oldAppType;
    @JSONField(serialize = false)
    private String packageName;
    @JSONField(serialize = false)
    private String params;
    @JSONField(serialize = false)
    private String preview;
    @JSONField(serialize = false)
    private String updateInfo;
    @JSONField(serialize = false)
    private String updateType;
    @JSONField(serialize = false)
    private String urlScheme;
    @JSONField(serialize = false)
    private String ver;
    /**
     * Two accessor pairs, getIsCloudApp/setIsCloudApp and isCloudApp/setCloudApp, read and write
     * this same field.
     */
    @JSONField(serialize = false)
    private boolean isCloudApp;

    /**
     * Empty constructor for building an entry and filling it through setters.
     */
    public Clients() {
    }

    /**
     * Fills the display fields number, id, name, type and icon; llType stays INSTALL_APP and every
     * other field stays null, 0 or false.
     */
    public Clients(int number, String id, String name, String type, String icon) {
        this.number = number;
        this.id = id;
        this.name = name;
        this.type = type;
        this.icon = icon;
    }

    /**
     * Fills id, name, type, entryUrlApp and ver; unlike the constructor above, it leaves number at
     * 0 and icon null.
     */
    public Clients(String id, String name, String type, String entryUrlApp, String ver) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.entryUrlApp = entryUrlApp;
        this.ver = ver;
    }

    public String getSub_pid() {
        return sub_pid;
    }

    public void setSub_pid(String sub_pid) {
        this.sub_pid = sub_pid;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCountsize() {
        return countsize;
    }

    public void setCountsize(int countsize) {
        this.countsize = countsize;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Sets only the row type: for example, new Clients(INSTALL_LATELY) gives an item whose
     * getItemType is 2 and whose other fields are empty.
     */
    public Clients(int llType) {
        this.llType = llType;
    }

    /**
     * Copies count and every string and flag field, including sub_pid and sub_title. llType,
     * number, pos, countsize and path are not read from be, so the copy has llType INSTALL_APP, 0
     * for those ints and a null path.
     */
    public Clients(Clients be) {
        this.count = be.getCount();
        this.activityName = be.getActivityName();
        this.appIdList = be.getAppIdList();
        this.appletLabel = be.getAppletLabel();
        this.appletLabelName = be.getAppletLabelName();
        this.bundleId = be.getBundleId();
        this.clientLabel = be.getClientLabel();
        this.clientLabelName = be.getClientLabelName();
        this.desc = be.getDesc();
        this.entryUrl = be.getEntryUrl();
        this.entryUrlApp = be.getEntryUrlApp();
        this.icon = be.getIcon();
        this.id = be.getId();
        this.sub_pid = be.getSub_pid();
        this.sub_title = be.getSub_title();
        this.instURL = be.getInstURL();
        this.isGray = be.getIsGray();
        this.name = be.getName();
        this.oldAppType = be.getOldAppType();
        this.packageName = be.getPackageName();
        this.params = be.getParams();
        this.preview = be.getPreview();
        this.type = be.getType();
        this.updateInfo = be.getUpdateInfo();
        this.updateType = be.getUpdateType();
        this.urlScheme = be.getUrlScheme();
        this.ver = be.getVer();
        this.isCloudApp = be.getIsCloudApp();
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setAppIdList(String appIdList) {
        this.appIdList = appIdList;
    }

    public String getAppIdList() {
        return appIdList;
    }

    public void setAppletLabel(String appletLabel) {
        this.appletLabel = appletLabel;
    }

    public String getAppletLabel() {
        return appletLabel;
    }

    public void setAppletLabelName(String appletLabelName) {
        this.appletLabelName = appletLabelName;
    }

    public String getAppletLabelName() {
        return appletLabelName;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setClientLabel(String clientLabel) {
        this.clientLabel = clientLabel;
    }

    public String getClientLabel() {
        return clientLabel;
    }

    public void setClientLabelName(String clientLabelName) {
        this.clientLabelName = clientLabelName;
    }

    public String getClientLabelName() {
        return clientLabelName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInstURL(String instURL) {
        this.instURL = instURL;
    }

    public String getInstURL() {
        return instURL;
    }

    public void setIsCloudApp(boolean isCloudApp) {
        this.isCloudApp = isCloudApp;
    }

    /**
     * Reads the same field as isCloudApp(); this name pairs with the setIsCloudApp setter.
     */
    public boolean getIsCloudApp() {
        return isCloudApp;
    }

    public void setIsGray(String isGray) {
        this.isGray = isGray;
    }

    public String getIsGray() {
        return isGray;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOldAppType(String oldAppType) {
        this.oldAppType = oldAppType;
    }

    public String getOldAppType() {
        return oldAppType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getPreview() {
        return preview;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVer() {
        return ver;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isCloudApp() {
        return isCloudApp;
    }

    public void setCloudApp(boolean cloudApp) {
        isCloudApp = cloudApp;
    }

    /**
     * Returns the same field that getItemType returns.
     */
    public int getLlType() {
        return llType;
    }

    public void setLlType(int llType) {
        this.llType = llType;
    }

    public String getEntryUrlApp() {
        return entryUrlApp;
    }

    public void setEntryUrlApp(String entryUrlApp) {
        this.entryUrlApp = entryUrlApp;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getItemType() {
        return llType;
    }

    /**
     * An entry is a leaf, so it reports null instead of a list of children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    @Override
    public String toString() {
        // Omits count, countsize, sub_pid and sub_title, so these don't appear when an entry is
        // logged.
        return "Clients{" +
                "llType=" + llType +
                ", pos=" + pos +
                ", number=" + number +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                ", activityName='" + activityName + '\'' +
                ", appIdList='" + appIdList + '\'' +
                ", appletLabel='" + appletLabel + '\'' +
                ", appletLabelName='" + appletLabelName + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", clientLabel='" + clientLabel + '\'' +
                ", clientLabelName='" + clientLabelName + '\'' +
                ", desc='" + desc + '\'' +
                ", entryUrl='" + entryUrl + '\'' +
                ", entryUrlApp='" + entryUrlApp + '\'' +
                ", instURL='" + instURL + '\'' +
                ", isGray='" + isGray + '\'' +
                ", oldAppType='" + oldAppType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", params='" + params + '\'' +
                ", preview='" + preview + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", updateType='" + updateType + '\'' +
                ", urlScheme='" + urlScheme + '\'' +
                ", ver='" + ver + '\'' +
                ", isCloudApp=" + isCloudApp +
                '}';
    }
}
