/*
 * Shows a web page in a JS-bridge WebView and answers the page's named handler calls by starting a
 * video player, closing itself, picking or taking photos, uploading a base64 image, starting
 * navigation in a map app, or opening a URL in another activity. Some values of the "url" extra
 * are short keys that launch an installed app, or open its download link, instead of loading a
 * page. Photos travel from the camera or gallery result, through Luban compression and base64
 * encoding on worker threads, to the main-thread handler. The handler collects them in base64List
 * until passJsCount is reached and then hands them to the page's "getImages" handler. An upload
 * decodes the page's base64 into a file, posts it as multipart form data, and forwards a
 * successful server reply to "upImages".
 */
package com.unicom.tianmaxing.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.constant.AppInfoEnum;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.unicom.tianmaxing.R;
import com.mr.library_login.bean.ImageModel;
import com.unicom.tianmaxing.utils.AppInfoUtil;
import com.unicom.tianmaxing.utils.PhotoBitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Its handler field is built with the no-argument Handler constructor while the activity is
 * created, so it runs on the main looper, and base64List and passJsCount are only changed there.
 */
public class DalianWebActivity extends BaseActivity {

    /**
     * Wrapper that owns the bridge WebView; handler registration and calls into page JavaScript
     * both go through it rather than through webView directly.
     */
    private ProgressBarWebView pbwv;
    private BridgeWebView webView;
    private String url = null;
    Context mContext;
    private static CallBackFunction mfunction;
    private PopupWindow popupWindow = null;
    /**
     * Output file for the current camera capture; it is set just before the camera starts and read
     * back in onActivityResult.
     */
    private File picture = null;


    private boolean mIsPageLoading;
    /**
     * Names handed to the bridge. The dispatch switch below has cases only for showVideo, back,
     * getPhoto, uploadImg, getLocation and jumpUrl, so calls to the other registered names reach
     * the switch and do nothing.
     */
    private ArrayList<String> mHandlers = new ArrayList<>();
    /**
     * Gallery request code; it differs from PHOTOHRAPH (1), so onActivityResult can tell the two
     * results apart.
     */
    private static final int REQUESTCODE_XIANGCE = 0x6002;
    /**
     * Camera temp files are written to the root of external storage.
     */
    public static final File sImgPath = Environment.getExternalStorageDirectory();
    public static final int PHOTOHRAPH = 1;
    /**
     * Number of base64 images expected in the current batch; the handler calls the page only when
     * base64List holds exactly this many.
     */
    int passJsCount = 0;
    List<String> base64List = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Only on Android 8.0 (API 26) and only for a translucent or floating window, the stored
        // orientation is reset by reflection. This has to happen before super.onCreate, because on
        // that release the framework throws for translucent activities that request a fixed
        // orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_dalian);
        // Makes the status bar translucent and switches it to light mode, which uses dark icons.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mContext = this;
        // Must come after setContentView, because the setup looks up views from the inflated
        // layout.
        initWebviewSettings();

    }

    /**
     * On Android 8.0, translucent or floating activities ignore orientation requests.
     *
     * @param requestedOrientation
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same API 26 translucent test as in onCreate; the request is dropped silently instead of
        // being passed to the framework.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private void initWebviewSettings() {

        findViewById(R.id.rl_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.title_text)).setText("天马行");

        pbwv = findViewById(R.id.webv);
        webView = pbwv.getWebView();
        // The extra is either a page URL or one of the short keys compared below.
        url = getIntent().getStringExtra("url");
        Log.e("DalianWebActivity", "url:url");


        mHandlers.add("showVideo");
        mHandlers.add("showVideo12");
        mHandlers.add("callJs");
        mHandlers.add("open");
        mHandlers.add("back");
        mHandlers.add("getPhoto");
        mHandlers.add("uploadImg");
        mHandlers.add("getLocation");
        mHandlers.add("jumpUrl");

        // JavaScript and DOM storage are enabled for the page's scripts and the bridge; the page
        // is laid out at its viewport width and starts zoomed out to fit.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //若上面是true,则该方法设置是否使用其内置的缩放机制,若为false，则该webview不可缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network and ignores the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a user tap; the version guard matches the API level at
            // which this setter appeared.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page may not load http subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // A key match such as "xxqg" hands off to another app and finishes this activity, so no
        // page is loaded in that case.
        if ("lzt".equals(url)) {
            startAppInfo(AppInfoEnum.APP_APPLICATION_LONGZHENGTONG.getPackageName(),
                    AppInfoEnum.APP_APPLICATION_LONGZHENGTONG.getDownLoandUrl());
        } else if ("zhtc".equals(url)) {
            startAppInfo(AppInfoEnum.APP_APPLICATION_WISDOMPARK.getPackageName(),
                    AppInfoEnum.APP_APPLICATION_WISDOMPARK.getDownLoandUrl());
        } else if ("xxqg".equals(url)) {
            startAppInfo(AppInfoEnum.APP_APPLICATION_STUDY.getPackageName(),
                    AppInfoEnum.APP_APPLICATION_STUDY.getDownLoandUrl());
        } else if ("gsdj".equals(url)) {
            startAppInfo(AppInfoEnum.APP_APPLICATION_GSDJ.getPackageName(),
                    AppInfoEnum.APP_APPLICATION_GSDJ.getDownLoandUrl());
        } else if ("tmdj".equals(url)) {
            startAppInfo(AppInfoEnum.APP_APPLICATION_TIANMADANGJIAN.getPackageName(),
                    AppInfoEnum.APP_APPLICATION_TIANMADANGJIAN.getDownLoandUrl());
        } else {
            // Any other value is treated as a URL and loaded directly.
            webView.loadUrl(url);
        }

        // All registered names go to this one callback, which picks its action from handlerName;
        // callBackFunction is not used in any case.
        pbwv.registerHandlers(mHandlers, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String data, CallBackFunction callBackFunction) {

                switch (handlerName) {
                    case "showVideo":
                        try {
                            // The payload must parse as a JSON object. It is passed on as the
                            // "json" extra; if parsing fails the stack trace is printed and no
                            // player is started.
                            JSONObject jsonObject = new JSONObject(data);
                            Intent intent = new Intent(mContext, PlayPLDActivityForDalian.class);
                            intent.putExtra("json", jsonObject.toString());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "back":
                        finish();
                        break;
                    case "getPhoto":
                        // The payload is a bracketed number such as "[3]". substring(1) gives
                        // "3]", cutting at the last "]" gives "3", and 3 becomes the gallery
                        // selection limit.
                        if (data.length() > 1) {
                            String s2 = data.substring(1);
                            String s3 = s2.substring(0, s2.lastIndexOf("]"));
                            int i = Integer.parseInt(s3);
                            // djbm is always false here, and the camera path does not use it.
                            popupWindowShow(i, false);
                        }
                        break;
                    case "uploadImg":
                        try {
                            // The payload is a JSON array whose first object holds the upload
                            // "url" and a "params" object containing "file" plus the form fields.
                            JSONArray jsonArray = new JSONArray(data);
                            JSONObject right = jsonArray.getJSONObject(0);
                            String url_send = (String) right.opt("url");
                            JSONObject jsonParams = right.optJSONObject("params");
                            String file64 = (String) jsonParams.opt("file");
                            // Drops the first 22 characters, which is the length of the data-URI
                            // prefix "data:image/png;base64,", and leaves only the base64 body.
                            file64 = file64.substring(22);

                            // The file goes in the app's "uploadImages" external files dir and is
                            // named by a 12-hour timestamp to the second plus a random number from
                            // 0 to 9999, so two uploads within one second rarely share a name.
                            String path = getExternalFilesDir("uploadImages") + "/" + new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss").format(new Date()) + "_" + new Random().nextInt(10000) + ".jpg";

                            // The decoded bytes must be on disk before the File is attached to the
                            // request.
                            decoderBase64File(file64, path);

                            File sendFile = new File(path);


                            System.out.println("oout file 64 transform to file length:" + sendFile.length());

                            HttpUtils http = new HttpUtils();

                            RequestParams params = new RequestParams();
                            // Multipart body: the decoded file plus type, fileDir and scale copied
                            // from params; optString sends "" for any field that is missing.
                            params.addBodyParameter("file", sendFile);
                            params.addBodyParameter("type", jsonParams.optString("type"));
                            params.addBodyParameter("fileDir", jsonParams.optString("fileDir"));
                            params.addBodyParameter("scale", jsonParams.optString("scale"));

                            // The request runs asynchronously, so this case returns at once and
                            // the reply reaches the page later through the handler.
                            http.send(HttpRequest.HttpMethod.POST, url_send, params, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    try {
                                        JSONObject jsonObject1 = new JSONObject(responseInfo.result);
                                        // Only a reply that parses as JSON with "success" true is
                                        // forwarded; a false flag, unparsable text or an HTTP
                                        // failure sends nothing back to the page.
                                        if (jsonObject1.optBoolean("success")) {
                                            // what = 2 routes the raw reply text to the page's
                                            // "upImages" handler.
                                            Message msg = handler.obtainMessage();
                                            msg.obj = responseInfo.result;
                                            msg.what = 2;
                                            handler.sendMessage(msg);
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    e.printStackTrace();

                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "getLocation":
                        try {
                            // The first array element's "url" value holds query parameters that
                            // are appended to the navigation URI.
                            JSONArray jsonArray = new JSONArray(data);
                            JSONObject obj = jsonArray.getJSONObject(0);

                            invokingGD(obj.optString("url"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "jumpUrl":
                        // Any payload that contains "app" anywhere, even inside a URL, launches or
                        // downloads the app instead of opening a page.
                        if (data.indexOf("app") != -1) {
                            startAppInfo(AppInfoEnum.APP_APPLICATION_LONGZHENGTONG.getPackageName(),
                                    AppInfoEnum.APP_APPLICATION_LONGZHENGTONG.getDownLoandUrl());
                        } else {
                            if (data.length() > 1) {
                                String one = data.substring(9);
                                String two = one.substring(0, one.lastIndexOf("\""));

                                Intent intent = new Intent(DalianWebActivity.this, DangyuanActivity.class);
                                intent.putExtra("url", two.replaceAll("\\\\", ""));
                                intent.putExtra("title", "");
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
    }


    /**
     * If the package is installed its launch intent is used; otherwise a VIEW intent opens the
     * download URL. This activity finishes only when startActivity returns; if it throws, the
     * exception is printed and the activity stays open.
     */
    private void startAppInfo(String packageName, String downLoandUrl) {
        PackageManager packageManager = getApplication().getPackageManager();
        try {
            Intent intent;
            if (AppInfoUtil.checkAppInstalled(this, packageName)) {
                intent = packageManager.getLaunchIntentForPackage(packageName);
            } else {
                //没有安装
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downLoandUrl));
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes base64 without line wrapping and overwrites targetPath with the bytes; decode and
     * I/O errors propagate to the caller.
     */
    public static void decoderBase64File(String base64Code, String targetPath) throws Exception {
        byte[] buffer = Base64.decode(base64Code, Base64.NO_WRAP);
        FileOutputStream out = new FileOutputStream(targetPath);
        out.write(buffer);
        out.close();
    }

    public void invokingGD(String params) {
        if (isInstallByread("com.autonavi.minimap")) {
            StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
            stringBuffer.append("&").append(params);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.autonavi.minimap");
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "没有安装高德地图客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInstallByread(String packageName) {
        return AppInfoUtil.checkAppInstalled(mContext, packageName);
    }


    private void popupWindow_xiangji(int number, boolean djbm) {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name includes the current time in milliseconds so each capture gets its own file;
        // the camera writes the image into it.
        picture = new File(sImgPath, "temp" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        startActivityForResult(intent, PHOTOHRAPH);
    }

    /**
     * The selection activity receives number as "selnum", the most images the user may pick.
     */
    private void popupWindow_xiangce(int number) {
        Intent intent = new Intent();
        intent.setClass(DalianWebActivity.this,
                ImgSelectActivity.class);
        intent.putExtra("selnum", number);
        startActivityForResult(intent, REQUESTCODE_XIANGCE);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The gallery returns a serialized ImageModel list under "imgselect". Its paths are joined
        // with "*", so paths a and b give "a*b*", and the trailing "*" is removed before
        // compression.
        if (requestCode == REQUESTCODE_XIANGCE) {
            //相册
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    return;
                }
                Bundle bundle = intent.getExtras();
                List<ImageModel> list_path = new ArrayList<>();
                @SuppressWarnings("unchecked")
                List<ImageModel> imageModelList = (List<ImageModel>) bundle.
                        getSerializable("imgselect");
                list_path = imageModelList;

                // The batch size is fixed and old results are cleared before any compression
                // starts, so that late images from an earlier batch are not counted.
                passJsCount = list_path.size();
                base64List.clear();
                String pathss = "";
                for (int b = 0; b < list_path.size(); b++) {
                    pathss = pathss + list_path.get(b).getPath() + "*";
                }
                // An empty selection gives an empty string, and then nothing is compressed.
                if (pathss.length() > 0) {
                    picCompress(pathss.substring(0, pathss.length() - 1));
                }
            }
        } else if (requestCode == PHOTOHRAPH && resultCode == Activity.RESULT_OK) {//拍照
            if (resultCode != Activity.RESULT_CANCELED) {
                // A camera capture is always a batch of one image.
                passJsCount = 1;
                base64List.clear();
                // The captured file is passed through the rotation step first, and the path it
                // returns is what gets compressed.
                String pathOrigin = PhotoBitmapUtils.amendRotatePhoto(picture.toString(), mContext);
                picCompress(pathOrigin);
            }
        }
    }

    /**
     * 压缩图片
     *
     * @param pathss
     */
    public void picCompress(String pathss) {
        // Splits the "*"-joined list back into single paths; a camera call passes one path with no
        // separator.
        String[] sourceArr = pathss.split("\\*");
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < sourceArr.length; i++) {
            list.add(sourceArr[i]);
        }

        // Luban compresses each file and, by its ignoreBy setting, leaves files under 100 KB
        // uncompressed. onSuccess runs once per output file and starts encoding that file, while
        // onError only prints, so a failed image keeps the batch from reaching passJsCount and the
        // page is not called.
        Luban.with(DalianWebActivity.this)
                .load(list)                        //传人要压缩的图片列表
                .ignoreBy(100)                  //忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        System.out.println("oout file length: " + file.length() + "; ");
                        System.out.println("oout file Path: " + file.getPath() + "; ");

                        imageToBase64(file.getPath());


                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        System.out.println("oout error");
                    }
                }).launch();    //启动压缩
    }


    /**
     * 图片转化为base64
     */
    public void imageToBase64(final String path) {

        // Reading and encoding run on a new thread per image; the result goes to the main-thread
        // handler, so base64List is never touched from the worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty path posts no message, which leaves the batch one image short.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                InputStream is = null;
                byte[] data = null;
                String result = null;
                try {
                    is = new FileInputStream(path);
                    //创建一个字符流大小的数组。
                    data = new byte[is.available()];
                    //写入数组
                    is.read(data);
                    // NO_WRAP keeps the base64 on one line for the data URI the handler builds.
                    result = Base64.encodeToString(data, Base64.NO_WRAP);

                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = 1;
                    handler.sendMessage(msg);

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (null != is) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    }


    /**
     * Messages with what 1 carry one encoded image from imageToBase64, and messages with what 2
     * carry the server reply from uploadImg.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Every image gets the png data-URI prefix, whatever format the compressed
                    // file has.
                    base64List.add("data:image/png;base64," + (String) msg.obj);
                    // For two images A and B the page receives
                    // "data:image/png;base64,A*data:image/png;base64,B". The order follows which
                    // encoding thread finished first, not the order in which the images were
                    // selected.
                    if (base64List.size() == passJsCount) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < base64List.size(); i++) {
                            if (i == 0) {
                                sb.append(base64List.get(i));
                            } else {
                                sb.append("*" + base64List.get(i));
                            }
                        }
                        pbwv.callHandler("getImages", sb.toString(), new JavaCallHandler() {
                            @Override
                            public void OnHandler(String s, String s1) {

                            }
                        });
                    }
                    break;

                case 2:
                    // Sends the whole upload reply to the page unchanged; the response from the
                    // page is ignored.
                    pbwv.callHandler("upImages", (String) msg.obj, new JavaCallHandler() {
                        @Override
                        public void OnHandler(String s, String s1) {

                        }
                    });
                    break;
            }
        }
    };


    /**
     * Shows a bottom sheet with cancel, gallery and camera options; each option closes the sheet
     * after it starts its action, and number is forwarded only to the gallery.
     */
    private void popupWindowShow(final int number, final boolean djbm) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.act_pump, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_xiangce = view.findViewById(R.id.tv_xiangce);
        TextView tv_xiangji = view.findViewById(R.id.tv_xiangji);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDismiss();
            }
        });
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_xiangce(number);
                popupWindowDismiss();
            }
        });
        tv_xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_xiangji(number, djbm);
                popupWindowDismiss();
            }
        });

        // A new window is built on each call, replacing the previous reference.
        popupWindow = null;
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The background drawable, together with outside-touchable, lets a tap outside the window
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation1);
        // The window is anchored to its own inflated view and shown along the bottom edge with no
        // offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    private void popupWindowDismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Steps back through the page history first and closes the activity only when there is no
     * earlier page.
     */
    private void goback() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键先在网页内后退，无法后退时关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super means the default back handling, which would
            // finish the activity, does not run.
            goback();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one, so it is paired with resumeTimers in onResume.
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    /**
     * Reads the hidden styleable array for Window and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating through reflection; any reflection failure is printed
     * and yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Reflectively sets this activity's stored screenOrientation to unspecified; it returns true
     * on success and false if the field cannot be read or written.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
