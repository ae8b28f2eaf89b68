/*
 * Immutable event value: the constructor fixes code and msg, and no setter exists, so a receiver
 * cannot alter an event after it is posted.
 */
package cn.com.unicom.base.been;

/**
 * 描述：LiveEventBus上实名与人脸验证的结果，由验证页面发给打开它们的网页：
 * "JSFinishUserAuth"（身份证认证）与"JSFinishFaceAuth"（人脸识别），
 * code为1表示成功、0表示失败或取消，msg为说明
 */
public class DataBus {

    private int code;
    private String msg;

    public DataBus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
