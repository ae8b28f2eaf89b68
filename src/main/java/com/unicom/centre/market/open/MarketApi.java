/*
 * Static wrappers around OkGo for the market server: each method joins MarketManager.baseUrl with
 * a path constant, adds its parameters or JSON body, and hands the caller's callback to execute,
 * so results arrive asynchronously through that callback. All requests except getLabelApi,
 * downloadFile and uploadFile send the current token as a Bearer Authorization header. Apart from
 * downloadFile, which is tagged with the given Context, every request uses the shared tag "tag",
 * so they can be cancelled together by that tag.
 */
package com.unicom.centre.market.open;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.unicom.centre.market.been.ApiBeen;
import com.unicom.centre.market.been.AppBean;
import com.unicom.centre.market.been.Clients;
import com.unicom.centre.market.been.CodeBeen;
import com.unicom.centre.market.been.CommonBeen;
import com.unicom.centre.market.been.DetectBeen;
import com.unicom.centre.market.been.FileBeen;
import com.unicom.centre.market.been.LablesBeen;
import com.unicom.centre.market.been.ReportBeen;
import com.unicom.centre.market.been.SearchBean;
import com.unicom.centre.market.been.SimpleBeen;
import com.unicom.centre.market.callback.FileCallback;
import com.unicom.centre.market.callback.JsonCallback;
import com.unicom.centre.market.utils.MarketManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarketApi {

    /**
     * Posts the client id "android" and returns the user's common apps, each wrapping an
     * application.
     */
    public static void getCommonApi(JsonCallback<ApiBeen<List<CommonBeen>>> jsonCallback) {
        OkGo.<ApiBeen<List<CommonBeen>>>post(MarketManager.baseUrl + MarketManager.APP_COMMON_APP_QUERY_URL)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("clientId", "android")
                .execute(jsonCallback);
    }

    /**
     * The page size is fixed at 10, so page selects which block of ten results comes back.
     */
    public static void getSearchApi(String key, int page, JsonCallback<SearchBean> jsonCallback) {
        OkGo.<SearchBean>post(MarketManager.baseUrl + MarketManager.SEARCH_APP)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("key", key)
                .params("page", page)
                .params("size", "10")
                .execute(jsonCallback);
    }

    /**
     * Sends the fixed userId "ADMIN" rather than the stored user id.
     */
    public static void getApplistApi(JsonCallback<AppBean> jsonCallback) {
        OkGo.<AppBean>get(MarketManager.baseUrl + MarketManager.APP_STORE_LIST_URL)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("userId", "ADMIN")
                .params("deviceType", "android")
                .execute(jsonCallback);
    }

    public static void getRecommendApi(JsonCallback<ApiBeen<List<Clients>>> jsonCallback) {
        OkGo.<ApiBeen<List<Clients>>>get(MarketManager.baseUrl + MarketManager.APP_RECOMMEND_URL)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("clientType", "android")
                .execute(jsonCallback);
    }

    public static void getNewestApi(JsonCallback<ApiBeen<List<Clients>>> jsonCallback) {
        OkGo.<ApiBeen<List<Clients>>>get(MarketManager.baseUrl + MarketManager.APP_NEWEST_URL)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("clientType", "android")
                .execute(jsonCallback);
    }

    /**
     * Builds one report stamped with the current time and posts it as a JSON array holding that
     * single entry; the response body is ignored.
     */
    public static void clickReportApi(String pid, String userId, String version, String appType) {
        ReportBeen reportBeen = new ReportBeen(pid, 1, userId, "android", version, appType, new Date());
        List<ReportBeen> list = new ArrayList<>();
        list.add(reportBeen);

        OkGo.<String>post(MarketManager.baseUrl + MarketManager.APP_REPORT_URL)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .upJson(JSON.toJSONString(list))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * Looks up a per-app value by pid and returns it as a string inside ApiBeen.
     */
    public static void getAppSercet(String pid, JsonCallback<ApiBeen<String>> jsonCallback) {
        OkGo.<ApiBeen<String>>get(MarketManager.baseUrl + MarketManager.APP_SERCET_URL)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("pid", pid)
                .execute(jsonCallback);
    }

    /**
     * Posts the two values as form parameters named front and back.
     */
    public static void detectApi(String front, String back, JsonCallback<ApiBeen<DetectBeen>> jsonCallback) {
        OkGo.<ApiBeen<DetectBeen>>post(MarketManager.baseUrl + MarketManager.APP_DETECT)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("front", front)
                .params("back", back)
                .execute(jsonCallback);
    }

    public static void getDetectApi(JsonCallback<ApiBeen<DetectBeen>> jsonCallback) {
        OkGo.<ApiBeen<DetectBeen>>post(MarketManager.baseUrl + MarketManager.APP_DETECT_INFO)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .execute(jsonCallback);
    }

    /**
     * Posts the app id, type and version as form parameters and returns a CodeBeen.
     */
    public static void getCodeApi(String app_id, String app_type, String app_version, JsonCallback<CodeBeen> jsonCallback) {
        OkGo.<CodeBeen>post(MarketManager.baseUrl + MarketManager.APP_GETCODE)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("app_id", app_id)
                .params("app_type", app_type)
                .params("app_version", app_version)
                .execute(jsonCallback);
    }

    /**
     * Posts userPic as a form parameter for comparison and returns a SimpleBeen.
     */
    public static void faceContrastApi(String userPic, JsonCallback<SimpleBeen> jsonCallback) {
        OkGo.<SimpleBeen>post(MarketManager.baseUrl + MarketManager.APP_FACE)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .params("userPic", userPic)
                .execute(jsonCallback);
    }

    /**
     * Sent without the Authorization header, unlike the other JSON queries here.
     */
    public static void getLabelApi(JsonCallback<ApiBeen<LablesBeen>> jsonCallback) {
        OkGo.<ApiBeen<LablesBeen>>get(MarketManager.baseUrl + MarketManager.APP_LABEL)
                .tag("tag")
                .execute(jsonCallback);
    }

    /**
     * Builds the JSON body by hand with clientId "android" and preferenceLabel set from data.
     */
    public static void saveLabelApi(String data, JsonCallback<ApiBeen<LablesBeen>> jsonCallback) {
        StringBuilder builder = new StringBuilder();
        // String concatenation turns a null data into the literal null, giving a JSON null value
        // such as {"clientId": "android","preferenceLabel": null}.
        if (data == null) {
            builder.append("{\"clientId\": \"android\",\"preferenceLabel\": " + data + "}");
        } else {
            // value is serialized so that quotes or backslashes in it stay inside the string
            builder.append("{\"clientId\": \"android\",\"preferenceLabel\": " + JSON.toJSONString(data) + "}");
        }
        // The hand-built text goes out as a raw JSON body, not as form parameters.
        OkGo.<ApiBeen<LablesBeen>>post(MarketManager.baseUrl + MarketManager.APP_COMMON_APP_SAVE_URL)
                .tag("tag")
                .headers("Authorization", "Bearer " + MarketManager.getToken())
                .upJson(builder.toString())
                .execute(jsonCallback);
    }

    /**
     * Downloads the object named by filePath through the given FileCallback; tagging with the
     * Context ties the request to that caller.
     */
    public static void downloadFile(Context context, String filePath, FileCallback fileCallback) {
        OkGo.<File>get(MarketManager.baseUrl + MarketManager.APP_FILE_DOWNLOAD)
                .tag(context)
                .params("objectName", filePath)
                .execute(fileCallback);
    }

    /**
     * Sends the file at filePath as a multipart form field named file, without an Authorization
     * header.
     */
    public static void uploadFile(String filePath, JsonCallback<FileBeen> fileCallback) {
        OkGo.<FileBeen>post(MarketManager.baseUrl + MarketManager.APP_UPLOAD)
                .tag("tag")
                .params("file", new File(filePath))
                .execute(fileCallback);
    }
}
