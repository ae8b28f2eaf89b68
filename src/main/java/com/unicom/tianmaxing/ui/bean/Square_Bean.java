/*
 * Models one cell of the my-apps grid so a multi-type adapter can pick a layout by getItemType and
 * a grid can give each cell its own width. App cells carry the fields of a server app record.
 * getItemType returns whatever setItemType stored, 0 until set.
 */
package com.unicom.tianmaxing.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 描述：我的应用中的一格：应用（itemType 1），或"commonly"（3）、"eecently"（2）两种标题行；spanSize为所占列数
 */
public class Square_Bean implements MultiItemEntity {

    private String id;
    private String app_id;
    private String app_name;
    private String status;
    private String type;
    /**
     * Null when the response has no client_list; callers read icons and download addresses from
     * its entries.
     */
    private List<ClientListBean> client_list;
    /**
     * Defaults to 0, which is none of the types 1, 2 or 3, so setItemType must be called on each
     * cell before the adapter reads it.
     */
    private int itemType;
    private int spanSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ClientListBean> getClient_list() {
        return client_list;
    }

    public void setClient_list(List<ClientListBean> client_list) {
        this.client_list = client_list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * One client build of the app: its icon and where it can be downloaded; client_list may hold
     * several.
     */
    public static class ClientListBean {

        private String icon;
        private String download_url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
