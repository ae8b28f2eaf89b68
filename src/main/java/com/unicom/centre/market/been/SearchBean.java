/*
 * total counts hits across all pages, so the search screen compares page × 10 with it to tell
 * whether another page exists; list may be null.
 */
package com.unicom.centre.market.been;

import java.util.List;

/**
 * 描述：应用搜索的一页：本页的应用list与命中总数total
 */
public class SearchBean {

    private int total;
    private List<Clients> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Clients> getList() {
        return list;
    }

    public void setList(List<Clients> list) {
        this.list = list;
    }
}
