/*
 * Holds the Result entries parsed from the reply's result key; the list stays null when the key is
 * absent.
 */
package com.unicom.centre.market.been;

import java.util.List;

/**
 * 描述：应用广场分类列表，列表在result中（不是data）
 */
public class AppBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }
}
