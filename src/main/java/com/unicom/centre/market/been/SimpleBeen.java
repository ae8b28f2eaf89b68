/*
 * Status-only reply for calls with no payload; code and msg are both read through getters.
 */
package com.unicom.centre.market.been;

/**
 * 描述：只有状态的返回：code（0为成功）与msg
 */
public class SimpleBeen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
