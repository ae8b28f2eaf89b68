package com.unicom.tianmaxing.ui.bean;

/**
 * One news item or notice of the news and notices list. top_3 is set by the list, not the server:
 * 3, 1 and 2 mark the pinned hot rows (first, middle, last), 0 a plain row.
 */
public class HomeNotice_Bean extends NewsBean {

    private int top_3;

    public int getTop_3() {
        return top_3;
    }

    public void setTop_3(int top_3) {
        this.top_3 = top_3;
    }
}
