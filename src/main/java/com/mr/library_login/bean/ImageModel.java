package com.mr.library_login.bean;

import java.io.Serializable;

/**
 * One image of the device, with whether it is checked in the picker. Serializable, so a list of
 * them travels in a result Bundle under "imgselect".
 */
public class ImageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Absolute file path of the image.
     */
    private String path;
    private boolean isChecked;

    public ImageModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        return "ImageModel{path=" + path + ", isChecked=" + isChecked + "}";
    }
}
