package com.unicom.tianmaxing.ui.bean;

import java.util.List;

/**
 * Pictures a web page hands over to be shown: the index to open at (size) and the pictures' addresses.
 */
public class IMGS_Bean {

    private int size;
    private List<ImgListsBean> imgLists;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<ImgListsBean> getImgLists() {
        return imgLists;
    }

    public void setImgLists(List<ImgListsBean> imgLists) {
        this.imgLists = imgLists;
    }

    public static class ImgListsBean {

        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
