/*
 * Describes the top level of the group tree: a Result carries the same group fields as Children
 * plus index and pos, and getChildNode turns its children list into fresh Children copies. Each
 * copy builds its own child nodes from its clients, so one call on a Result yields a two-level
 * tree of groups over app entries. setChildNode stores a list, but the next getChildNode call
 * replaces it.
 */
package com.unicom.centre.market.been;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * node分组
 */
public class Result extends BaseNode {
    /**
     * index and pos are plain ints that default to 0 and are read back only through their getters
     * and toString.
     */
    private int index;
    private int pos;
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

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

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    /**
     * This is the list getChildNode expands into nodes; at this level the clients list is not used
     * for child nodes.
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

    /**
     * Kept and printed, but not turned into child nodes at this level.
     */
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
     * A list set here is overwritten by the next getChildNode call, which rebuilds the list from
     * children every time.
     */
    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    private List<BaseNode> childNode;
    @Override
    public List<BaseNode> getChildNode() {
        // children must be set before this runs, and every entry needs a non-null clients list,
        // because new Children(...) calls getChildNode on its source. For a result with 2 groups
        // of 3 clients each, this returns 2 new Children whose own getChildNode lists each hold 3
        // new Clients.
        childNode = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            childNode.add(new Children(children.get(i)));
        }
        return childNode;
    }

    @Override
    public String toString() {
        // Prints childNode as last built, or null if getChildNode has not been called.
        return "Result{" +
                "index=" + index +
                ", pos=" + pos +
                ", isSoftDel=" + isSoftDel +
                ", classify='" + classify + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", pid='" + pid + '\'' +
                ", type='" + type + '\'' +
                ", createBy='" + createBy + '\'' +
                ", deleteBy='" + deleteBy + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", create_time=" + create_time +
                ", update_time=" + update_time +
                ", delete_time=" + delete_time +
                ", clients=" + clients +
                ", children=" + children +
                ", childNode=" + childNode +
                '}';
    }
}
