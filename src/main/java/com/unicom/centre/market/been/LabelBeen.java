/*
 * Preference label as returned by the label list. fastjson fills pid and labelName, while select
 * holds state for the screen.
 */
package com.unicom.centre.market.been;

/**
 * 描述：偏好标签：编号pid、名称labelName；select为界面上的选中状态
 */
public class LabelBeen {

    private String pid;
    private String labelName;
    /**
     * Defaults to false for every parsed label unless the reply itself carries a select key.
     */
    private boolean select;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
