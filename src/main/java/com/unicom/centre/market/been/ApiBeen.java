/*
 * Generic reply envelope that fastjson fills through its setters; callers read the payload through
 * getData, and toString prints all three fields.
 */
package com.unicom.centre.market.been;

/**
 * 描述：接口通用返回：code（0为成功）、msg与数据data
 */
public class ApiBeen<T> {

    private int code;
    private String msg;
    /**
     * Its type is the type argument given to JsonCallback, for example List<Clients>.
     */
    private T data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApiBeen{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
