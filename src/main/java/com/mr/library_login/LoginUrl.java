/*
 * Holds the login module's endpoint addresses as public static strings, each built by appending a
 * path to MarketManager.baseUrl.
 */
package com.mr.library_login;

import com.unicom.centre.market.utils.MarketManager;

public class LoginUrl {

    public static String HOST;

    /**
     * Every string here is concatenated once, when LoginUrl is first initialized, so
     * MarketManager.baseUrl must be set before then. A later change to baseUrl does not reach
     * these strings.
     */
    public static String LoginAccountUrl = MarketManager.baseUrl + "usercenter/login/account"; //账号密码登陆

    public static String REFRESH_TOKEN = MarketManager.baseUrl + "usercenter/login/refresh_token"; //刷新token

    public static String WXLOGIN_COMPLETEPHONE = MarketManager.baseUrl + "usercenter/login/wx/app/reg"; //补全手机号

    public static String GET_CITYLIST = MarketManager.baseUrl + "base/city/list"; //获取城市

    public static String LoginPhoneUrl = MarketManager.baseUrl + "usercenter/login/phone";//短信验证码登陆

    public static String CZPWD = MarketManager.baseUrl + "usercenter/user/resetPassword";//修改重置密码

    public static String uploadImg = MarketManager.baseUrl + "base/file/upload"; //  头像图片上传

    public static String Register = MarketManager.baseUrl + "usercenter/user/register";//注册

    public static String LoginPhoneCodeUrl = MarketManager.baseUrl + "usercenter/login/send/message";//登陆验证码获取

    public static String ISGRAYVERSION = MarketManager.baseUrl + "base/versionControl/application_grayVersion";   //判断是否是灰度版本

}
