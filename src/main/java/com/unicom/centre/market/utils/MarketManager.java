/*
 * Process-wide static settings for the market client. init stores the base address, and
 * setUserInfo stores the token and the user id. Until init runs baseUrl is null, and until
 * setUserInfo runs getToken and getUserId return null. Nothing here is synchronized, so a value is
 * replaced by whichever call runs last.
 */
package com.unicom.centre.market.utils;

import android.app.Application;
import android.content.Context;

/**
 * 描述：应用广场配置：服务地址、各接口相对路径与当前登录用户
 */
public class MarketManager {

    /**
     * 服务地址，以"/"结尾
     */
    public static String baseUrl;

    /**
     * 应用广场分类列表（分类→分组→应用）
     */
    public static final String APP_STORE_LIST_URL = "appstore-application/store/app/userAppList";
    /**
     * 常用应用查询
     */
    public static final String APP_COMMON_APP_QUERY_URL = "base/appstore/commonApp/query";
    /**
     * 常用应用保存（也收偏好标签）
     */
    public static final String APP_COMMON_APP_SAVE_URL = "base/appstore/commonApp/save";
    /**
     * 最近使用的应用
     */
    public static final String APP_RECENT_APP_URL = "appstore-application/store/client/recentApplication";
    /**
     * 按名称搜索应用，分页
     */
    public static final String SEARCH_APP = "appstore-application/store/client/search";
    /**
     * 推荐应用
     */
    public static final String APP_RECOMMEND_URL = "appstore-application/store/client/recommendApplication";
    /**
     * 最新上线的应用
     */
    public static final String APP_NEWEST_URL = "appstore-application/store/client/newestApplication";
    /**
     * 应用点击上报
     */
    public static final String APP_REPORT_URL = "appstore-application/store/client/clickReport";
    /**
     * 应用密钥
     */
    public static final String APP_SERCET_URL = "appstore-application/store/client/secret";
    /**
     * 身份证识别
     */
    public static final String APP_DETECT = "usercenter/certification/detect";
    /**
     * 已识别的身份信息
     */
    public static final String APP_DETECT_INFO = "usercenter/certification/detect/info";
    /**
     * 应用授权码
     */
    public static final String APP_GETCODE = "appstore-application/store/client/code";
    /**
     * 人脸比对
     */
    public static final String APP_FACE = "usercenter/certification/face";
    /**
     * 偏好标签（性别、年龄、地区）
     */
    public static final String APP_LABEL = "appstore-application/store/label/list";
    /**
     * 应用商店文件下载，后接"?objectName="
     */
    public static final String APP_FILE_DOWNLOAD = "appstore-upload/minio/fileDownload";
    /**
     * 文件上传
     */
    public static final String APP_UPLOAD = "base/file/upload";

    /**
     * Set only by setUserInfo and read back through getToken.
     */
    private static String token;
    private static String userId;

    /**
     * Only url is stored; a later call replaces it. The application and context arguments are not
     * kept.
     */
    public static void init(Application application, Context context, String url) {
        baseUrl = url;
    }

    /**
     * Both values are replaced together, so passing nulls clears the signed-in user.
     */
    public static void setUserInfo(String userToken, String user) {
        token = userToken;
        userId = user;
    }

    public static String getToken() {
        return token;
    }

    public static String getUserId() {
        return userId;
    }
}
