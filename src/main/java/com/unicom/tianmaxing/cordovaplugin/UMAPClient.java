/*
 * Implements a Cordova plugin that handles named actions sent from the web page: opening in-app
 * web pages, video and other apps, reading and writing small values in SharedPreferences, an HTTP
 * GET, MP3 recording and playback, file uploads, QR scanning and camera or gallery photos. The
 * execute method picks the action and either answers at once through echo or starts something that
 * answers later. Later answers go to the static CallbackContext field, which getCode, getPhoto,
 * postFile and postFile_old set before they start. onActivityResult, UIHandler and imageToBase64
 * then reply to whichever caller set that field last. recordStart must run before recordEnd,
 * rec_play or rec_upload, because all of them work on the same file_mp3.
 */
package com.unicom.tianmaxing.cordovaplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.tianmaxing.R;
import com.mr.library_login.bean.ImageModel;
import com.unicom.tianmaxing.cordovaplugin.mp3recorder.MP3Recorder;
import com.unicom.tianmaxing.ui.activity.DalianWebActivity;
import com.unicom.tianmaxing.ui.activity.DangyuanActivity;
import com.unicom.tianmaxing.ui.activity.ImgSelectActivity;
import com.unicom.tianmaxing.ui.activity.PlayPLDActivity;
import com.unicom.tianmaxing.ui.activity.QRcodeScanActivity;
import com.unicom.tianmaxing.utils.PackageInfoUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses cordova, webView, application and getApplication() from its superclass. Each call from the
 * page ends in execute, which returns true for a handled action and false for an unknown one.
 */
public class UMAPClient extends UMAPlugin {

    /**
     * Action names the page passes as the first argument of its exec call. execute matches them
     * with equals or TextUtils.equals, so case and spelling must match exactly.
     */
    private static final String ACTION_GET = "get";
    private static final String ACTION_UUID = "getUUID";
    private static final String ACTION_URL = "url";
    private static final String ACTION_URL2 = "url2";
    private static final String ACTION_URL5 = "url5";
    private static final String ACTION_URL6 = "url6";
    private static final String ACTION_URL7 = "url7";
    private static final String ACTION_DOWNLOAD = "down";
    private static final String ACTION_SHARE = "shareNews";
    private static final String ACTION_LVYOULOGIN = "gethmLvyouLogin";
    private static final String ACTION_GOWEBVIEW = "goWebView";
    private static final String ACTION_GOTOMEETING = "gotoMeeting";
    private static final String ACTION_STARTZXCGB = "startZXCGB";
    private static final String ACTION_GETWEBGANSUJY = "getWebGanSujyURL";
    private static final String ACTION_GETGANSUJYVIDEO = "getWebGanSujyVideoURL";
    private static final String ACTION_RECORD_START = "recordStart";
    private static final String ACTION_RECORD_STOP  = "recordEnd";
    private static final String ACTION_RECORD_PLAY = "rec_play";
    private static final String ACTION_RECORD_PSTOP = "rec_playstop";
    private static final String ACTION_RECORD_UPLOAD = "rec_upload";
    private static final String ACTION_UPLOAD_IMAGE = "uploadImg";
    private static final String ACTION_POSTFILE = "postFile";
    private static final String ACTION_POSTFILE_OLD = "postFile_old";
    private static final String ACTION_PIC_SELECT = "picker";
    private static final String ACTION_GET_JPUSH_NOTIFICATION = "jpush_notification";
    private static final String ACTION_GET_JPUSH_NOTIFICATION_CLS = "jpush_notification_cls";
    private static final String ACTION_VERSIONNAME = "versionname";
    private static final String ACTION_LOADPAGE = "loadPage";
    private  static  final  String ACTION_VIDEO = "showVideo";
    private  static  final  String TOAST="toast_ok";
    private static final String ACTION_WEBURL = "getWebUrl";

    private static final String ACTION_SETTINGINFO = "set_settingInfo";
    private static final String ACTION_GETTINGINFO = "get_settingInfo";

    private static final String ACTION_GETTIME = "getNotificationTime";

    private static final String ACTION_SETTIME = "setNotificationTime";


    public static final String ACTION_GET_USERINFO = "getUserInfo";

    public static final String ACTION_SET_USERINFO = "setUserInfo";

    private static final String ACTION_TODDING="todding";

    private static final String SETNOTICETIME = "setNotice_Time";
    private static final String GETNOTICETIME = "getNotice_Time";
    private static final String TEST = "Test";

    private static final String ACTION_TAKE_PHOTO = "getPhoto";

    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Message code that UIHandler treats as a successful postFile upload. It must stay different
     * from codes 1 to 6, which UIHandler handles in other ways.
     */
    private static final int UPLOADFILE_SUCCESS = 99;
    /**
     * Extra key that onActivityResult reads from the scan result intent to get the decoded text.
     */
    public static final String PUTEXTRA_QRCODE = "qrcode";

    /**
     * Request codes for the capture, pick and crop steps. onActivityResult tells the steps apart
     * only by these numbers, so they must not clash with 100, 101 or 102.
     */
    public static final int PHOTOHRAPH = 1;
    public static final int PHOTOZOOM = 2;
    public static final int PHOTORESOULT = 3;
    public static final int NONE = 0;
    public static final int REQUESTCODE__SCAN = 102;

    /**
     * Recorder for the current recording. recordStart replaces it each time and sets it back to
     * null when starting fails.
     */
    private MP3Recorder mRecorder=null;
    /**
     * Player for rec_play. Each play creates a new one, and rec_playstop stops whichever player is
     * current.
     */
    private MediaPlayer mediaPlayer=null;
    /**
     * Bottom sheet shown by getPhoto. popupWindow_Dismiss checks this field, so it must point at
     * the sheet that is currently shown.
     */
    private PopupWindow popupWindow=null;
    private static final int REQUESTCODE_XIANGCE = 101;
    private static final int REQUESTCODE_XIANGJI = 100;
    /**
     * Root of external storage. Plain camera captures and cropped results are written here as temp
     * followed by the current milliseconds and .jpg.
     */
    public static final File sImgPath = Environment.getExternalStorageDirectory();
    /**
     * File the camera was told to write to in non-report mode. It must stay set until PHOTOHRAPH
     * comes back, because onActivityResult crops from this file and not from the result intent.
     */
    private File picture=null;
    /**
     * Full path of the last report photo. popupWindow_xiangji sets it, and onActivityResult reads
     * it back for REQUESTCODE_XIANGJI.
     */
    private String fileName;
    private File imageFile=null;
    /**
     * Callback for answers that arrive after execute has returned. Every action that waits
     * overwrites it, so only the most recent caller gets an answer. It is static so the static
     * imageToBase64 can reach it.
     */
    private static CallbackContext CallbackContext;

    /**
     * Checks the action against a chain of ifs, and the first match handles the call. A null or
     * empty action throws a RuntimeException back to Cordova instead of returning false.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.e("==============action","UMAPClient:"+action);
        if (action == null || "".equals(action)) {
            throw new RuntimeException("H5 request  parameter  'action' is  invalid");
        }
        Log.e("UMAPClient","oout action:"+action);
        try {
            args.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

       // Opens the scanner and waits for its result. onActivityResult answers through the stored
       // callback, and only when the result code is OK.
       if("getCode".equals(action)){
           CallbackContext = callbackContext;
           Intent intent = new Intent(cordova.getActivity(), QRcodeScanActivity.class);
           cordova.startActivityForResult(this, intent, REQUESTCODE__SCAN);
           return  true;
       }
        // args[0] names the kind of target and args[1] is the URL. A null or empty value in either
        // throws, and args.get throws JSONException if fewer than two entries were sent. Only app
        // and zhcs open a page; any other kind still returns true without doing anything.
        if("jumpUrl".equals(action)) {
            if (args == null || args.get(0) == null || "".equals(args.get(0)) || args.get(1) == null || "".equals(args.get(1))) {
                throw new RuntimeException("H5 request  parameter  'args' is  invalid");
            }
            Log.e("UMAPClient", "oout action:" + action + "; args[0]:" + args.get(0) + "; args[1]:" + args.get(1));

            if ("app".equals(args.get(0))) {
                Intent it = new Intent(cordova.getActivity(), DalianWebActivity.class);
                // The String cast throws ClassCastException if args[1] is not a JSON string. The
                // zhcs branch uses getString, which also accepts numbers by turning them into
                // text.
                it.putExtra("url", (String) args.get(1));
                it.putExtra("title", "");
                cordova.getActivity().startActivity(it);
            } else if ("zhcs".equals(args.get(0))) {

                String urlStr = args.getString(1);
                Intent it = new Intent(cordova.getActivity(), DalianWebActivity.class);
                it.putExtra("url", urlStr);
                it.putExtra("title", "");
                cordova.getActivity().startActivity(it);
            }

            return true;
        }

        // Opens args[0] in DalianWebActivity with a fixed title and does not answer the callback.
        if("goToJinPuDangJian".equals(action)){
            Intent it = new Intent(cordova.getActivity(), DalianWebActivity.class);
            it.putExtra("url", args.getString(0));
            it.putExtra("title", "金普党建");
            cordova.getActivity().startActivity(it);
            return true;
        }
        // args[0] must be a JSON object, and its whole text is passed on as the json extra. Any
        // failure is printed and the call still counts as handled, with no answer.
        if(action.equals(ACTION_VIDEO)){
            try {
                JSONObject obj = args.getJSONObject(0);
                Intent it = new Intent(cordova.getActivity(), PlayPLDActivity.class);
                it.putExtra("json", obj.toString());
                cordova.getActivity().startActivity(it);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
        // Clears the stored notification text by writing an empty string under the key that
        // jpush_notification reads. After this, jpush_notification answers with an error, because
        // echo treats an empty string as a failure.
        if(action.equals(ACTION_GET_JPUSH_NOTIFICATION_CLS)){
            SharedPreferences sp = cordova.getActivity().getSharedPreferences(
                    "zhihuichengshi_huma", Context.MODE_PRIVATE);
            SharedPreferences.Editor payEditor = sp.edit();
            payEditor.putString(ACTION_GET_JPUSH_NOTIFICATION, "");
            payEditor.commit();
            return true;
        }
        // Reads data (a local file path), url and eventId from args[0]. The file map is keyed by
        // that path. If parsing fails part way, the upload still goes out with the maps as filled
        // so far.
        if(action.equals(ACTION_POSTFILE)){
            CallbackContext = callbackContext;
            params = new HashMap<>();
            files = new HashMap<>();
            try{
                image_address = args.getJSONObject(0).getString("data");
                url = args.getJSONObject(0).getString("url");
                imageFile=new File(image_address);
                params.put("eventId", args.getJSONObject(0).getString("eventId"));
                files.put(image_address, imageFile);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The upload thread keeps this call's request, whatever a later call puts in the fields.
            final String url = this.url;
            final Map<String, String> params = this.params;
            final Map<String, File> files = this.files;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // sendFile does network I/O, so it runs on its own thread. Its result goes
                        // back through UIHandler messages instead of calling the callback
                        // directly.
                        String  resp= UploadImage.sendFile(url, params, files);
                        // indexOf(...)>0 needs SUCCESS to appear after the first character. For
                        // example, in {"status":"SUCCESS"} it is found at index 11, so the upload
                        // counts as a success. A response that starts with SUCCESS counts as
                        // failure, code 5. A null response throws, which the catch below turns
                        // into code 6.
                        if(resp.indexOf("SUCCESS")>0){
                            Message tempMsg = Message.obtain();
                            tempMsg.obj = resp;
                            tempMsg.what = UPLOADFILE_SUCCESS;
                            // The whole response text goes with the message and becomes the
                            // success payload sent to the page.
                            UIHandler.sendMessage(tempMsg);
                             }else {
                            UIHandler.sendEmptyMessage(5);
                        }
                    } catch (IOException e) {
                        UIHandler.sendEmptyMessage(6);
                        e.printStackTrace();
                    }catch (Exception e){
                        UIHandler.sendEmptyMessage(6);
                        e.printStackTrace();
                    }

                }
            }).start();
            return true;
        }
        // Calls a global success function in the page directly, without using callbackContext.
        if(action.equals(TEST)){
            webView.loadUrl("javascript:success('weather')");
            return true;
        }
    // Same flow as postFile, with three differences. The file part is named file, the request goes
    // through UploadImage.post, and only a response exactly equal to ok counts as success (code 4,
    // answered with ok). Only IOException is caught in this thread.
    if(action.equals(ACTION_POSTFILE_OLD)){
        CallbackContext = callbackContext;
        params = new HashMap<>();
        files = new HashMap<>();
        try{
            image_address = args.getJSONObject(0).getString("data");
            url = args.getJSONObject(0).getString("url");
            imageFile=new File(image_address);
            params.put("eventId", args.getJSONObject(0).getString("eventId"));
            files.put("file", imageFile);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The upload thread keeps this call's request, whatever a later call puts in the fields.
        final String url = this.url;
        final Map<String, String> params = this.params;
        final Map<String, File> files = this.files;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String  resp= UploadImage.post(url, params, files);
                    if(resp.equals("ok")){
                        UIHandler.sendEmptyMessage(4);
                    }else {
                        UIHandler.sendEmptyMessage(5);
                    }
                } catch (IOException e) {
                    UIHandler.sendEmptyMessage(6);
                    e.printStackTrace();
                }

            }
        }).start();
        return true;
    }

        // Returns the stored notification text. A missing or empty value becomes an error through
        // echo.
        if(action.equals(ACTION_GET_JPUSH_NOTIFICATION)){
            SharedPreferences sp = cordova.getActivity().getSharedPreferences(
                    "zhihuichengshi_huma", Context.MODE_PRIVATE);
            echo(sp.getString(ACTION_GET_JPUSH_NOTIFICATION,""), callbackContext);
            return true;
        }
        if(action.equals(ACTION_VERSIONNAME)){
            echo(PackageInfoUtils.getPackageVersionName(cordova.getActivity().getApplicationContext()), callbackContext);
            return true;
        }

        // args[0] is the preference key to read. A missing value, or the text null in any case, is
        // answered as an empty string, which echo reports as an error.
        if (action.equals(ACTION_LOADPAGE)) {
            SharedPreferences sp=cordova.getActivity().getSharedPreferences("zhihuichengshi_huma", Context.MODE_PRIVATE);
            String title= sp.getString((String)args.get(0),"");
            if(title.equals("")||title.equalsIgnoreCase("null")){
                echo("", callbackContext);
            }else{
                echo(title, callbackContext);
            }
            return true;
        }



        // Answers with Settings.Secure.ANDROID_ID. A null or empty id becomes an error through
        // echo.
        if (action.equals(ACTION_UUID)) {
            String uuid = getUuid();

            if (TextUtils.isEmpty(uuid)) {
                echo("", callbackContext);
            } else {
                echo(uuid, callbackContext);
            }

            return true;
        }
        // args[0] must be a JSON object with string fields url and title. A missing key throws
        // JSONException, and a value that is not a string throws ClassCastException.
        if (action.equals(ACTION_GOWEBVIEW)) {

            JSONObject jsonData = (JSONObject) args.get(0);

            String surl = (String) jsonData.get("url");
            String name = (String) jsonData.get("title");

            Intent it = new Intent(cordova.getActivity(),DangyuanActivity.class);
            it.putExtra("url", surl);
            it.putExtra("name", name);
            cordova.getActivity().startActivity(it);

            return true;
        }

        // Sends a GET to args[0].url on an AsyncTask and answers with the response body. If the
        // url is empty, no task runs and the callback is never answered.
        if (action.equals(ACTION_GET)) {

            JSONObject jsonData = (JSONObject) args.get(0);

            final String target = jsonData.getString("url");

            if (!TextUtils.isEmpty(target)) {
                new AsyncTask<Void, Void, String>() {

                    @Override
                    protected String doInBackground(Void... params) {
                        String url = target;
                        // Only spaces and newlines are replaced, and both become %20. For example,
                        // "a b\nc" becomes a%20b%20c.
                        if(url.contains(" ")){
                            url=url.replace(" ","%20");
                        }
                        if(url.contains("\n")){
                            url=url.replace("\n","%20");
                        }
                        HttpGet httpGet = new HttpGet(url);
                        httpGet.addHeader("Content-Type", "application/json;charset=UTF-8");
                        HttpClient httpClient = new DefaultHttpClient();

                        try {
                            HttpResponse response = httpClient.execute(httpGet);
                            // Any status other than 200, or an IOException, makes the task return
                            // null. onPostExecute then answers with an error.
                            if (response.getStatusLine().getStatusCode() == 200) {
                                return parseResponseResult(response);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            echo("", callbackContext);
                        } else {
                            echo(result, callbackContext);
                        }
                    }

                }.execute();
            }

            return true;
        }
        // Shows the camera and gallery sheet with a selection count of 1, in non-report camera
        // mode. The answer comes later from onActivityResult through the stored callback.
        if (TextUtils.equals(action, ACTION_TAKE_PHOTO)) {
            CallbackContext = callbackContext;
            popupWindow_Show(1,false);
            return true;
        }
        // A recording that is still running is stopped first, so only one recorder writes at a
        // time. Each start writes a new test<millis>.mp3 in the external storage root and points
        // file_mp3 at it. The call itself never answers the page.
        if (TextUtils.equals(action, ACTION_RECORD_START)) {
            if(mRecorder!=null &&mRecorder.isRecording()){
                mRecorder.stop();
            }
            try {
                file_mp3 = new File(Environment.getExternalStorageDirectory(), "test" + System.currentTimeMillis() + ".mp3");
                mRecorder=new MP3Recorder(file_mp3);
                mRecorder.start();
            }
            catch (Exception e){
                mRecorder=null;
                e.printStackTrace();
            }
            return true;
        }
        // Answers with the MP3 path only when a recording was running and its file exists with a
        // length above zero. Every other case echoes an empty string, which the page receives as
        // an error.
        if(TextUtils.equals(action, ACTION_RECORD_STOP)){
            if(mRecorder!=null &&mRecorder.isRecording()){
                mRecorder.stop();
                if(file_mp3!=null && file_mp3.exists()){
                    String path="";
                    if(file_mp3.length()>0){
                        path=file_mp3.toString();
                        echo(path, callbackContext);
                    }else {
                        echo("", callbackContext);
                    }
                }
                else {
                    echo("", callbackContext);
                }
            }else {
                echo("", callbackContext);
            }
            return true;
        }
        // Stops any recorder, then plays file_mp3 with a new MediaPlayer. prepare is synchronous
        // and must finish before start. A toast appears when playback completes, and no answer
        // goes to the page.
        if(TextUtils.equals(action, ACTION_RECORD_PLAY)){
           if(mRecorder!=null) {
               mRecorder.stop();
            }
            if(file_mp3!=null&& file_mp3.exists()) {
                try {
                    mediaPlayer=null;
                    mediaPlayer=new MediaPlayer();
                    mediaPlayer.setDataSource(file_mp3.getAbsolutePath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Toast.makeText(cordova.getActivity().getApplicationContext(),"录音播放完毕",Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        // Stops only the player created by the latest rec_play. If nothing was ever played, this
        // does nothing.
        if(TextUtils.equals(action,ACTION_RECORD_PSTOP)){
            if(mediaPlayer!=null){
                mediaPlayer.stop();
            }
            return true;
        }

        if(TextUtils.equals(action, ACTION_RECORD_UPLOAD)){
            if(file_mp3!=null){
                file_mp3.exists();
            }

            return true;
        }
        if(TextUtils.equals(action, ACTION_PIC_SELECT)){
            return true;
        }
        if(TextUtils.equals(action,ACTION_SHARE)){
            JSONObject object=(JSONObject)(((JSONObject) args.get(0)).get("data"));
            String title=(String)object.get("title");
            String id=(String)object.get("id");
            return true;
        }

        // getLaunchIntentForPackage returns null when the package is not installed, and that null
        // selects the fallback below.
        if(TextUtils.equals(action,ACTION_STARTZXCGB)){
            PackageManager manager = getApplication().getPackageManager();
            Intent open = new Intent();
            try{
                open = manager.getLaunchIntentForPackage("com.taihe.zcgbim");
            }catch (Exception e){
            }
            // App not installed: open its web page instead
            if (open == null) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("http://zxcgb.wap.114wbn.com"));
            intent.setAction(Intent.ACTION_VIEW);
            cordova.getActivity().startActivity(intent);
            } else {
            cordova.getActivity().startActivity(open);
            }
            return true;
        }
        if(TextUtils.equals(action,ACTION_LVYOULOGIN)){
            return true;
        }

        // url5, url6, url2, url7 and url all open WebActivity with args[0] as the url and args[1]
        // as the title. They differ only in the flag extra, which is 5, 6, 2, 2 and url. Each
        // start is posted to Cordova's thread pool, so execute returns before the activity opens.
        if(TextUtils.equals(action,ACTION_URL5)){
            final String targetUrl = (String) args.get(0);
            final String title = (String) args.get(1);
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(cordova.getActivity(), WebActivity.class);
                    intent.putExtra("url",targetUrl);
                    intent.putExtra("flag","5");
                    intent.putExtra("title",title);
                    cordova.getActivity().startActivity(intent);
                }
            });
            return true;
        }
        if(TextUtils.equals(action,ACTION_URL6)){
            final String targetUrl = (String) args.get(0);
            final String title = (String) args.get(1);
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(cordova.getActivity(), WebActivity.class);
                    intent.putExtra("url",targetUrl);
                    intent.putExtra("flag","6");
                    intent.putExtra("title",title);
                    cordova.getActivity().startActivity(intent);
                }
            });
            return true;
        }
        if(TextUtils.equals(action,ACTION_URL2)){
            final String targetUrl = (String) args.get(0);
            final String title = (String) args.get(1);
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(cordova.getActivity(), WebActivity.class);
                    intent.putExtra("url",targetUrl);
                    intent.putExtra("flag","2");
                    intent.putExtra("title",title);
                    cordova.getActivity().startActivity(intent);
                }
            });
            return true;
        }
        if(TextUtils.equals(action,ACTION_URL7)){
            final String targetUrl = (String) args.get(0);
            final String title = (String) args.get(1);
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(cordova.getActivity(), WebActivity.class);
                    intent.putExtra("url",targetUrl);
                    intent.putExtra("flag","2");
                    intent.putExtra("title",title);
                    cordova.getActivity().startActivity(intent);
                }
            });
            return true;
        }

        if(TextUtils.equals(action,ACTION_URL)){
                final String targetUrl = (String) args.get(0);
                final String title = (String) args.get(1);
                cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                Intent intent = new Intent(cordova.getActivity(), WebActivity.class);
                intent.putExtra("url",targetUrl);
                intent.putExtra("flag","url");
                intent.putExtra("title",title);
                cordova.getActivity().startActivity(intent);
                }
                });
            return true;
        }
        // args[0].data holds five settings. optString turns any missing key into an empty string,
        // so all five keys are always written and earlier values are overwritten.
        if(TextUtils.equals(action,ACTION_SETTINGINFO)) {
            JSONObject object = (JSONObject) (((JSONObject) args.get(0)).get("data"));

            String ringDown = object.optString("ringDown");
            String vibrate = object.optString("vibrate");
            String dnd = object.optString("dnd");
            String starttime = object.optString("starttime");
            String endtime = object.optString("endtime");

            SharedPreferences sp = cordova.getActivity().getSharedPreferences("dangjian_dnd", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("ringDown", ringDown);
            editor.putString("vibrate", vibrate);
            editor.putString("dnd", dnd);
            editor.putString("starttime", starttime);
            editor.putString("endtime", endtime);
            editor.commit();

            getDnd(ringDown, vibrate, dnd, starttime, endtime);
            return true;
        }
        // Reads back the five values that set_settingInfo writes, using empty strings for any
        // never set. They go back as one JSON object, which echo always reports as a success.
        if(TextUtils.equals(action,ACTION_GETTINGINFO)){
            SharedPreferences sp = cordova.getActivity().getSharedPreferences("dangjian_dnd", Context.MODE_PRIVATE);
            String ringDown = sp.getString("ringDown", "");
            String vibrate = sp.getString("vibrate", "");
            String dnd = sp.getString("dnd", "");
            String starttime = sp.getString("starttime", "");
            String endtime = sp.getString("endtime", "");

            try {
                JSONObject object = new JSONObject();
                object.put("ringDown", ringDown);
                object.put("vibrate", vibrate);
                object.put("dnd", dnd);
                object.put("starttime", starttime);
                object.put("endtime", endtime);
                echo(object, callbackContext);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }


        // Opens data.url with ACTION_VIEW, and the system chooses which app handles it. The page
        // gets no answer.
        if(TextUtils.equals(action,ACTION_WEBURL)) {
            JSONObject obj = (JSONObject) (((JSONObject) args.get(0)).get("data"));
            String webUrl = obj.optString("url");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(webUrl);
            intent.setData(content_url);
            cordova.getActivity().startActivity(intent);
            return true;
        }

        // Stores data.time under the key time, in the same dangjian_dnd file as the settings.
        // getNotificationTime reads it back.
        if(TextUtils.equals(action,ACTION_SETTIME)) {
            JSONObject object = (JSONObject) (((JSONObject) args.get(0)).get("data"));
            String time = object.optString("time");

            SharedPreferences sp = cordova.getActivity().getSharedPreferences("dangjian_dnd", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("time", time);
            editor.commit();

            return true;
        }

        // An unset time is answered as the number 0, and a set one as its stored string. For
        // example, the page gets {"time":0} before any set and {"time":"08:30"} after setting
        // 08:30.
        if(TextUtils.equals(action,ACTION_GETTIME)){
            SharedPreferences sp = cordova.getActivity().getSharedPreferences("dangjian_dnd", Context.MODE_PRIVATE);
            String time = sp.getString("time", "");
            if(time.equals("")){
                try {
                    JSONObject object = new JSONObject();
                    object.put("time",0);
                    echo(object, callbackContext);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                try {
                    JSONObject object = new JSONObject();
                    object.put("time",time);
                    echo(object, callbackContext);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return true;
        }
        // args[0] is JSON text whose data field holds username and password. getString returns the
        // text of a nested object as well, so data may be an object or a string of JSON. A missing
        // key throws JSONException to Cordova, and each value is committed as a separate write.
        if(TextUtils.equals(action,ACTION_SET_USERINFO)){
            JSONObject jsonBody = new JSONObject(args.getString(0));
            SharedPreferences sp = this.cordova.getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
            JSONObject obj = new JSONObject(jsonBody.getString("data"));
            String userName = obj.getString("username");
            String pwd = obj.getString("password");
            sp.edit().putString("username",userName).commit();
            sp.edit().putString("password", pwd).commit();
            return true;
        }
        // Answers with both stored values, using empty strings when they are unset. The object is
        // never null, so the answer is always a success.
        if(TextUtils.equals(action,ACTION_GET_USERINFO)){
            SharedPreferences sp = this.cordova.getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username",sp.getString("username",""));
            jsonObject.put("password",sp.getString("password",""));
            echo(jsonObject, callbackContext);
            return true;
        }

        // Follows the setNotificationTime pattern but uses the key tsTime, so the two stored times
        // never overwrite each other.
        if(action.equals(SETNOTICETIME)) {
            JSONObject object = (JSONObject) (((JSONObject) args.get(0)).get("data"));
            String time = object.optString("time");
            SharedPreferences sp = cordova.getActivity().getSharedPreferences("dangjian_dnd", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("tsTime", time);
            editor.commit();
            return  true;
        }

        // Reads tsTime back the same way getNotificationTime reads time: 0 when unset, otherwise
        // the stored string.
        if(action.equals(GETNOTICETIME)){
            SharedPreferences sp = cordova.getActivity().getSharedPreferences("dangjian_dnd", Context.MODE_PRIVATE);
            String time=sp.getString("tsTime","");
            if(time.equals("")){
                try {
                    JSONObject object = new JSONObject();
                    object.put("time",0);
                    echo(object, callbackContext);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                try {
                    JSONObject object = new JSONObject();
                    object.put("time",time);
                    echo(object, callbackContext);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return  true;
        }
        // Same launch-or-fallback pattern as startZXCGB, with a download link as the fallback
        // target.
        if(action.equals(ACTION_TODDING)){
            PackageManager manager = getApplication().getPackageManager();
            Intent open = new Intent();
            try{
                open = manager.getLaunchIntentForPackage("com.alibaba.android.rimet");
            }catch (Exception e){
            }
            // App not installed: open its download link instead
            if (open == null) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://download.alicdn.com/wireless/dingtalk/latest/rimet_700219.apk"));
                intent.setAction(Intent.ACTION_VIEW);
                cordova.getActivity().startActivity(intent);
            } else {
                cordova.getActivity().startActivity(open);
            }
            return  true;
        }

        if(action.equals(ACTION_GETWEBGANSUJY)){
            return  true;
        }

        if(action.equals(ACTION_GETGANSUJYVIDEO)){
            return  true;
        }

        // args[0] is the file URL and args[1] is a title. name is the part after the last slash,
        // so .../docs/a.pdf gives a.pdf. With no slash, lastIndexOf returns -1, the start becomes
        // 0, and name is the whole string. Only a dialog is shown, and the page gets no answer.
        if(TextUtils.equals(action,ACTION_DOWNLOAD)){
            String uri=(String) args.get(0);
            final String title=(String)args.get(1);
            String name=uri.substring(uri.lastIndexOf("/") + 1);

            new AlertDialog.Builder(cordova.getActivity())
                    .setTitle("提示")
                    .setMessage("您是否要下载此文件？")
                    .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
            return  true;
        }

        if(TextUtils.equals(action,ACTION_GOTOMEETING)){
            Toast.makeText(cordova.getActivity(),"视频会议",Toast.LENGTH_SHORT).show();
            return  true;
        }
        // Answers with NO_RESULT and keepCallback set, so the page's callback stays registered and
        // neither its success nor its error handler runs yet. The fastjson object is a Map, which
        // is why it can be copied into an org.json JSONObject through the Map constructor.
        if(TextUtils.equals(action,TOAST)){
            Toast.makeText(application,"h5中点击了",Toast.LENGTH_SHORT).show();
            com.alibaba.fastjson.JSONObject jsonObject=new com.alibaba.fastjson.JSONObject();
            jsonObject.put("msg","我传东西给你了");
            // Keep the callback alive so further results can be sent
            PluginResult result=new PluginResult(PluginResult.Status.NO_RESULT,new JSONObject(jsonObject));
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
            return true;
        }
        // For an unknown action, Cordova answers the page with an invalid-action error.
        return false;
    }

    /**
     * Builds a bottom sheet from R.layout.act_pump with cancel, gallery and camera entries.
     * iselnum is passed to the gallery as selnum, and isReport chooses the camera mode. Each entry
     * closes the sheet after it starts its activity.
     */
    private void popupWindow_Show(int iselnum,boolean isReport) {

        View contentView = LayoutInflater.from(cordova.getActivity()).inflate(
                R.layout.act_pump, null);

        TextView tvXiaoce = contentView.findViewById(R.id.tv_cancel);
        TextView tvXiangce = contentView.findViewById(R.id.tv_xiangce);
        TextView tvXiangji = contentView.findViewById(R.id.tv_xiangji);

        tvXiaoce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_Dismiss();
            }
        });
        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_xiangce(iselnum);
                popupWindow_Dismiss();
            }
        });
        tvXiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_xiangji(iselnum,isReport);
                popupWindow_Dismiss();
            }
        });

        popupWindow = null;

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // With setOutsideTouchable, a non-null background is what lets a tap outside the popup
        // close it on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation1);

        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM,
                0, 0);
    }
    private void popupWindow_Dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Starts ImgSelectActivity with REQUESTCODE_XIANGCE. onActivityResult joins the paths it
     * returns with commas.
     */
    private void popupWindow_xiangce(int enumber) {
        Intent intent = new Intent();
        intent.setClass(cordova.getActivity(), ImgSelectActivity.class);
        intent.putExtra("selnum", enumber);
        cordova.startActivityForResult(this, intent, REQUESTCODE_XIANGCE);
    }

    /**
     * In report mode the camera writes a timestamped PNG, and REQUESTCODE_XIANGJI leads to
     * re-encoding and base64. Otherwise the camera writes temp<millis>.jpg, and PHOTOHRAPH leads
     * to cropping.
     */
    private void popupWindow_xiangji(int enumber,boolean isRerport) {
        Intent intent;
        if(isRerport){
            // Report photos go to a timestamped PNG under Xiong_PIC
            String dateString = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance( Locale.CHINA)).toString();
            dateString = dateString + ".png";
            // fileName holds the directory until the directory is created, then the full file path
            // that onActivityResult reads back.
            fileName = Environment.getExternalStorageDirectory().toString() + "/Xiong_PIC/";
            File dire = new File(fileName);
            if (!dire.exists()) {
                dire.mkdirs();
            }
            File file = new File(fileName, dateString);
            fileName = fileName + dateString;
            Uri imageUri = Uri.fromFile(file);
            intent = new
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,
                    1);
            cordova.startActivityForResult(this, intent, REQUESTCODE_XIANGJI);
        }else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This must be set before the camera starts, because onActivityResult builds the crop
            // Uri from this field.
            picture = new File(sImgPath, "temp" + System.currentTimeMillis() + ".jpg");
            Uri u=Uri.fromFile(picture);
            intent .putExtra(MediaStore.EXTRA_OUTPUT, u);
            cordova.startActivityForResult(this, intent, PHOTOHRAPH);
        }

    }

    /**
     * Reads the body line by line with the platform default charset. readLine drops line breaks
     * and they are not written back, so "a\nb" comes back as "ab".
     */
    protected String parseResponseResult(HttpResponse response)
            throws IOException {
        InputStream input = response.getEntity().getContent();
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                input));
        StringWriter strWriter = new StringWriter();

        String line = "";
        while ((line = bufReader.readLine()) != null) {
            strWriter.write(line);
        }
        return strWriter.toString();
    }

    /**
     * Turns each top-level key of a JSON object into a name/value pair, with nested values kept as
     * JSON text. For example, {"a":1,"b":{"c":2}} gives a=1 and b={"c":2}. Invalid JSON is printed
     * and gives an empty list.
     */
    public static List<NameValuePair> parse(String jsonString) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = jsonObject.get(key).toString();
                NameValuePair nameValuePair = new BasicNameValuePair(key, value);
                nameValuePairs.add(nameValuePair);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nameValuePairs;
    }

    /**
     * Cordova calls this with the request codes started in this plugin. The first if/else chain
     * handles the report photo, gallery and scan results. The separate ifs after it handle capture
     * and crop, and they run whatever that chain did.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode,resultCode,intent);

        // For a report photo, the camera has written to fileName. The photo is decoded and written
        // back to the same path as PNG, where the quality value of 100 has no effect, and then
        // sent as base64. If external storage is not mounted, nothing is answered.
        if (resultCode==Activity.RESULT_OK&&requestCode==REQUESTCODE_XIANGJI){
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return;
            }
            imageFile=new File(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
            FileOutputStream b = null;
            try {
                b = new FileOutputStream(fileName);
                boolean isOk= bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
                if( isOk){
                    imageToBase64(fileName);
                }else {
                    // Reached when compress returns false. The fixed text goes to the page as a
                    // success, since echo only checks that the text is not empty.
                    echo("文件存储失败", CallbackContext);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode== REQUESTCODE_XIANGCE&&resultCode==Activity.RESULT_OK){
            // The result intent carries an imgselect list. Its paths are joined with commas and
            // the last comma is removed, so /a.jpg and /b.jpg give /a.jpg,/b.jpg. An empty list is
            // answered as an error.
            if (intent==null) return;
            Bundle bd=intent.getExtras();
            boolean isok=bd.getBoolean("op",false);
            int imgnum=bd.getInt("imgnum");
            List<ImageModel> data = new ArrayList<>();
            data= (List<ImageModel>)bd.getSerializable("imgselect");
            String result="";
            for (ImageModel model : data) {
                result=result+model.getPath()+",";
            }
            if (result.equals("")||result.length()<=0){
                echo("", CallbackContext);
            }else {
                result=result.substring(0,result.length()-1);
                echo(result, CallbackContext);
            }
        }else if(requestCode==REQUESTCODE__SCAN&&resultCode==Activity.RESULT_OK){
            if (intent==null) return;
            Bundle bd=intent.getExtras();
            String str=bd.getString(PUTEXTRA_QRCODE,"");
            // Builds a JSON string by joining text, so scanning abc gives {"code":"abc"}.
            echo("{\"code\":\""+str+"\"}", CallbackContext);
        }
        // Request code 0 stops here. Every other code goes on to the checks below.
        if (requestCode== NONE) return;
        // Capture is done, so the file the camera wrote is cropped next, and that leads to
        // PHOTORESOULT.
        if (requestCode == PHOTOHRAPH && resultCode == Activity.RESULT_OK) {
            startPhotoZoom(Uri.fromFile(picture));
        }

        // PHOTOZOOM is handled whatever the result code, as long as an intent came back. Its data
        // Uri is what gets cropped.
        if (requestCode == PHOTOZOOM) {
            if (intent==null) return;
            startPhotoZoom(intent.getData());
        }

        // The crop activity returns a bitmap in the data extra because return-data is true. It is
        // saved as JPEG at quality 75 to a new temp file, and that file's path is answered. If
        // saving throws, an empty string is answered, which the page receives as an error.
        if (requestCode == PHOTORESOULT) {
            if (intent==null) return;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                File picture2= new File(sImgPath, "temp" + System.currentTimeMillis() + ".jpg");
                BufferedOutputStream bos = null;
                boolean issave=true;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(picture2));
                    photo.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                    bos.flush();
                    bos.close();
                }catch (Exception e){
                    issave=false;
                    e.printStackTrace();
                }
               if(issave){
                 echo(picture2.getAbsolutePath(), CallbackContext);
               }else{
                   echo("", CallbackContext);
               }

            }
        }
    }

    /**
     * Asks a crop activity for a square crop scaled to 100 by 100. The result comes back inline as
     * a bitmap, because return-data is true, and the crop is also pointed at the source Uri as
     * output. The result reaches onActivityResult as PHOTORESOULT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", uri);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        cordova.startActivityForResult(this, intent, PHOTORESOULT);
    }

    /**
     * Every string answer goes through here. A non-empty string is a success, and null or empty
     * becomes an error with a fixed message. The method is static so imageToBase64 can use it.
     */
    private static void echo(String str, CallbackContext callbackContext) {
        if (str != null && str.length() > 0) {
            callbackContext.success(str);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    /**
     * JSON version of echo. Any non-null object is a success, even an empty one.
     */
    private void echo(JSONObject json, CallbackContext callbackContext) {
        if (json != null) {
            callbackContext.success(json);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    /**
     * Returns the device's ANDROID_ID from Settings.Secure, and execute treats null or empty as no
     * id.
     */
    private String getUuid() {
        return Settings.Secure.getString(cordova.getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Path of the latest recording. recordStart sets it, and recordEnd, rec_play and rec_upload
     * read it.
     */
    private File file_mp3=null;
    /**
     * Request fields that postFile and postFile_old fill. Each call creates new maps, and each
     * upload thread keeps its own references to them.
     */
    private Map<String, String> params;
    private Map<String, File> files;
    private String image_address;
    private String url;

    // Delivers upload and share results on the main thread
    private Handler UIHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Code 99 answers with the response text and code 4 answers with ok. Codes 5 and 6
            // both answer faild, which echo treats as a success because it is non-empty text.
            // Codes 1 to 3 only show toasts, and any other code is ignored.
            switch (msg.what) {
                case UPLOADFILE_SUCCESS:
                    echo(msg.obj.toString(), CallbackContext);
                    break;
                case 1:
                    Toast.makeText(cordova.getActivity().getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(cordova.getActivity().getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(cordova.getActivity().getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    echo("ok",CallbackContext);
                    break;
                case 5:
                    echo("faild",CallbackContext);
                    break;
                case 6:
                    echo("faild",CallbackContext);
                    break;
            }
        }
    };

    /**
     * Reads the whole file into memory on a new thread and answers with a data URL labelled as
     * PNG. An empty path returns without answering, and read errors are only printed.
     */
    public static void imageToBase64(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                InputStream is = null;
                byte[] data = null;
                String result = null;
                try {
                    is = new FileInputStream(path);
                    data = new byte[is.available()];
                    is.read(data);
                    // The DEFAULT flag wraps the Base64 text with a newline every 76 characters,
                    // and those newlines stay in the data URL.
                    result = Base64.encodeToString(data, Base64.DEFAULT);
                    // This runs on the worker thread and uses the static callback, so the answer
                    // goes to whichever caller last set that field.
                    echo(  "data:image/png;base64,"+result,CallbackContext);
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

    private void getDnd(String ringDown, String vibrate, String dnd, String starttime, String endtime) {
    }
}
