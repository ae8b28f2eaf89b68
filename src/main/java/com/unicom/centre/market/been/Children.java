/*
 * Describes one group node in a BaseNode tree: a group carries its own fields, a nested Children
 * list and a list of Clients. getChildNode turns the clients list into fresh Clients copies and
 * returns them as the node's children, so the tree below a Children holds its clients, not its
 * nested groups. The copy constructor reads getChildNode from the source, so copying a group also
 * rebuilds its child list.
 */
package com.unicom.centre.market.been;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * node分组
 */
public class Children extends BaseNode {
    /**
     * 分组children
     */
    private List<Children> children;
    private String classify;
    private String classifyName;
    private List<Clients> clients;
    //用户名
    private String createBy;
    private Date create_time;
    //用户名
    private String deleteBy;
    private Date delete_time;
    private int isSoftDel;
    private String parentId;
    private String pid;
    private String type;
    private String updateBy;
    private Date update_time;

    public Children() {
    }

    /**
     * Copies each field from be, with the lists and dates as the same references, except
     * childNode, which be.getChildNode() builds anew; be must therefore have a non-null clients
     * list.
     */
    public Children(Children be) {
        this.childNode = be.getChildNode();
        this.children = be.getChildren();
        this.classify = be.getClassify();
        this.classifyName = be.getClassifyName();
        this.clients = be.getClients();
        this.createBy = be.getCreateBy();
        this.create_time = be.getCreate_time();
        this.deleteBy = be.getDeleteBy();
        this.delete_time = be.getDelete_time();
        this.isSoftDel = be.getIsSoftDel();
        this.parentId = be.getParentId();
        this.pid = be.getPid();
        this.type = be.getType();
        this.updateBy = be.getUpdateBy();
        this.update_time = be.getUpdate_time();
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    /**
     * Nested groups are returned as stored and do not become child nodes of this node; only the
     * clients do.
     */
    public List<Children> getChildren() {
        return children;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClients(List<Clients> clients) {
        this.clients = clients;
    }

    public List<Clients> getClients() {
        return clients;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setDeleteBy(String deleteBy) {
        this.deleteBy = deleteBy;
    }

    public String getDeleteBy() {
        return deleteBy;
    }

    public void setDelete_time(Date delete_time) {
        this.delete_time = delete_time;
    }

    public Date getDelete_time() {
        return delete_time;
    }

    public void setIsSoftDel(int isSoftDel) {
        this.isSoftDel = isSoftDel;
    }

    public int getIsSoftDel() {
        return isSoftDel;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdate_time(Date update_time) {
        this.update_time = update_time;
    }

    public Date getUpdate_time() {
        return update_time;
    }

    /**
     * Holds the last list built by getChildNode and stays null until that method is first called,
     * which toString shows.
     */
    private List<BaseNode> childNode;

    @Override
    public List<BaseNode> getChildNode() {
        // Each call allocates a new list and replaces the previous one, so a list a caller got
        // earlier does not change on later calls.
        childNode = new ArrayList<>();
        // clients must be set before this runs. Each entry is wrapped by the Clients copy
        // constructor, so a group with 3 clients yields 3 new nodes whose llType is INSTALL_APP.
        for (int i = 0; i < clients.size(); i++) {
            childNode.add(new Clients(clients.get(i)));
        }
        return childNode;
    }

    @Override
    public String toString() {
        // Prints nested children and clients through their own toString, and childNode as last
        // built.
        return "Children{" +
                "children=" + children +
                ", classify='" + classify + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", clients=" + clients +
                ", createBy='" + createBy + '\'' +
                ", create_time=" + create_time +
                ", deleteBy='" + deleteBy + '\'' +
                ", delete_time=" + delete_time +
                ", isSoftDel=" + isSoftDel +
                ", parentId='" + parentId + '\'' +
                ", pid='" + pid + '\'' +
                ", type='" + type + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", update_time=" + update_time +
                ", childNode=" + childNode +
                '}';
    }
}
