/*
 * Exposes methods that pages in a web view can call through the JavaScript bridge to start this
 * app's activities, close the page, preview images, or hand a coordinate pair to a map app. Every
 * call works through the Activity given to the constructor. That Activity is the context for each
 * Intent and is the one that gotoBack finishes. goIntoAmap splits its string into longitude and
 * latitude and passes them to startAppInfo. startAppInfo either launches the installed map app
 * with a navigation URI or opens a download address when the app is missing.
 */
package com.unicom.tianmaxing.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.constant.AppInfoEnum;
import com.liji.imagezoom.util.ImageZoom;
import com.unicom.tianmaxing.face.FaceUserInfoActivity;
import com.unicom.tianmaxing.ui.activity.Me_GRZL_UpLoadCard;
import com.unicom.tianmaxing.ui.activity.QRcodeScanActivity;
import com.unicom.tianmaxing.ui.bean.IMGS_Bean;

import java.util.ArrayList;
import java.util.List;

public class JavaScriptinterface {

    WebView webView;
    Activity context;

    public JavaScriptinterface(Activity context, X5WebView webView) {
        this.context = context;

    }

    /**
     * vivo 的人脸识别
     */
    @JavascriptInterface
    public void jsCallVivoDetection() {
        Intent intent = new Intent(context, FaceUserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到上传证件页面进行用户认证
     */
    @JavascriptInterface
    public void JSBeginUserAuth() {
        Intent intent = new Intent(context, Me_GRZL_UpLoadCard.class);
        context.startActivity(intent);
    }

    /**
     * 满足页面条件时进入人脸认证页
     */
    @JavascriptInterface
    public void JSBeginFaceAuth() {
        // The face-auth screen opens only when TmxCommonUtils.pageNameTMX returns true for the
        // held Activity; otherwise the call does nothing.
        if (TmxCommonUtils.pageNameTMX(context)) {
            Intent intent = new Intent(context, FaceUserInfoActivity.class);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void toCityCode() {
    }

    /**
     * 图片预览---vivo专用
     *
     * @param str
     */
    @JavascriptInterface
    public void jsCallVivoAlbum(String str) {
        // Expects a JSON array and reads only its first element. That element's size becomes the
        // starting position passed to ImageZoom, and its image list supplies the src strings in
        // order. For example, size 1 with two entries starts the preview at position 1 of a
        // two-item list. An empty array makes get(0) throw.
        List<IMGS_Bean> iMGS_beans = JSON.parseArray(str, IMGS_Bean.class);
        int statrPotion = iMGS_beans.get(0).getSize();
        List<IMGS_Bean.ImgListsBean> ImgLists = iMGS_beans.get(0).getImgLists();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ImgLists.size(); i++) {
            list.add(ImgLists.get(i).getSrc());
        }
        ImageZoom.show(context, statrPotion, list);
    }

    /**
     * 扫一扫 1
     */
    @JavascriptInterface
    public void ScanningCode() {
        Intent intent = new Intent(context, QRcodeScanActivity.class);
        context.startActivity(intent);
    }

    /**
     * 关闭当前页面 2
     */
    @JavascriptInterface
    public void gotoBack() {
        // Ends the Activity passed to the constructor, not the web view itself.
        context.finish();
    }


    /**
     * 高德地图 3  gpsInfo = lon，lat
     *
     * @param gpsInfo
     */
    @JavascriptInterface
    public void goIntoAmap(String gpsInfo) {
        // lon is the text before the first comma and lat the text after the last comma, so
        // "116.4,39.9" gives lon "116.4" and lat "39.9". A string with no comma makes indexOf
        // return -1 and substring throw. Note that startAppInfo takes lat before lon.
        String lon = gpsInfo.substring(0, gpsInfo.indexOf(","));
        String lat = gpsInfo.substring(gpsInfo.lastIndexOf(",") + 1);
        startAppInfo(AppInfoEnum.APP_GAODEAPP.getPackageName(), AppInfoEnum.APP_GAODEAPP.getDownLoandUrl(), lat, lon);
    }

    /**
     * Chooses between launching the app named by packname and opening downLoandUrl, based on
     * AppInfoUtil.checkAppInstalled. Any exception, including one from startActivity, is printed
     * and swallowed, so the page gets no result back.
     */
    private void startAppInfo(String packname, String downLoandUrl, String lat, String lon) {
        PackageManager manager = context.getApplication().getPackageManager();
        try {
            Intent intentOut;
            if (AppInfoUtil.checkAppInstalled(context, packname)) {
                // The package's launch intent is reused but turned into an ACTION_VIEW carrying
                // the navigation URI, so the map app receives the coordinates instead of just
                // opening.
                intentOut = manager.getLaunchIntentForPackage(packname);
                intentOut.setAction(Intent.ACTION_VIEW);
                intentOut.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = Uri.parse(
                        "androidamap://navi" + "?" +
                                "sourceApplication=\u5929\u9a6c\u884c"
                                + "&lat=" + lat
                                + "&lon=" + lon
                                + "&dev=1");
                intentOut.setData(uri);
            } else {
                // App not installed: a plain VIEW intent on the download address, handled by
                // whatever app resolves that URI.
                intentOut = new Intent();
                intentOut.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(downLoandUrl);
                intentOut.setData(content_url);
            }
            context.startActivity(intentOut);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
