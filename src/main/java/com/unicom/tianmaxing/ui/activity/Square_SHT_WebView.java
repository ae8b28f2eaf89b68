/*
 * Hosts a web page in an X5WebView, building its address from the Cordova config launch URL plus
 * the Intent's url extra, with the stored TOKEN and CITY_NUM preferences added as query
 * parameters. The Intent's name extra fills the title bar until the page reports its own title. A
 * loading dialog exists only when TmxCommonUtils.pageNameTMX is true, and it is dismissed when the
 * page finishes or after three seconds. Page scripts call native code through JavaScriptinterface,
 * and user-auth and face-auth results arrive over LiveEventBus and are passed on to page
 * JavaScript functions. The back image and the back key follow the same navigation rule.
 */
package com.unicom.tianmaxing.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import cn.com.unicom.base.been.DataBus;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unicom.centre.market.activity.WebAppActivity;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.utils.JavaScriptinterface;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.utils.X5WebView;
import com.unicom.tianmaxing.utils.TmxCommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.ConfigXmlParser;

//通用webview展示页面
public class Square_SHT_WebView extends WebAppActivity {
    private static final String TAG = "Square_SHT_WebView";
    private X5WebView square_wb;
    private ImageView back_img;
    private TextView title_text;
    private String name;
    private String url;
    /**
     * Created only when pageNameTMX returns true; every dismiss site repeats that check so it
     * never touches a null dialog.
     */
    private MyDialog dialog;
    /**
     * Starts true and is never reassigned in this class, so onPageFinished unblocks network images
     * and the re-block branch in onPageStarted is skipped.
     */
    private boolean blockLoadingNetworkImage = true;
    private Map<String,String> titles = new HashMap<>();
    private String mCurrentUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_webview);
        if (TmxCommonUtils.pageNameTMX(this))
        {
            dialog = new MyDialog(this);
            dialog.show();
        }
        Intent intent = getIntent();
        if(intent!=null)
        {
          url = intent.getStringExtra("url");
          name = intent.getStringExtra("name");
          Logger.t(TAG).e("url:"+url+"\n"+"name:"+name);
        }
        title_text = findViewById(R.id.title_text);
        title_text.setText(name);
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages whose URL contains #/news/earthSearch close the activity instead of
                // stepping back; otherwise web history is popped until it is empty, and then the
                // activity finishes.
                if(square_wb.getUrl().contains("#/news/earthSearch"))//tiangdi新闻返回退栈
                {
                    finish();
                }else if (square_wb.canGoBack()){
                    square_wb.goBack();
                }else {
                    finish();
                }
            }
        });

        //起个线程，仅循环休眠
        Thread tt = new Thread(){
            @Override
            public void run() {
                super.run();
                int waiTime = 0;
                while (true)
                {
                    if (waiTime < 800)
                    {
                        try
                        {
                            sleep(400);
                            waiTime += 100;
                        } catch (InterruptedException e)
                        {
                        }
                    }else
                    {
                        break;
                    }
                }
            }
        };

        tt.start();

        square_wb = findViewById(R.id.square_wb);
        // Parses the app's Cordova config.xml from resources.
        new ConfigXmlParser().parse(this);
        square_wb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Images are blocked here and unblocked before loadUrl, so the first load starts with
        // images allowed; later pages rely on the WebViewClient toggles below.
        square_wb.getSettings().setBlockNetworkImage(true);
        square_wb.getSettings().setAppCacheEnabled(true);//开启可应用缓存
        square_wb.getSettings().setSupportZoom(false);//设置不可缩放

        square_wb.getSettings().setJavaScriptEnabled(true);
        square_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        //开启 DOM storage API 功能
        square_wb.getSettings().setDomStorageEnabled(true);

        square_wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        square_wb.getSettings().setLoadWithOverviewMode(true);
        square_wb.getSettings().setUseWideViewPort(true);
        // https页面不加载http内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            square_wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        square_wb.getSettings().setBlockNetworkImage(false);
        String token =(String) SharedPreferenceManager.get(Square_SHT_WebView.this,"TOKEN","");
        String citynum =(String) SharedPreferenceManager.get(Square_SHT_WebView.this,"CITY_NUM","");
        // With launch base L, url page, token T and city C, this loads Lpage?token=T&citycode=C;
        // values are appended as stored, so an empty preference gives an empty parameter.
        square_wb.loadUrl(new ConfigXmlParser().getLaunchUrl()+url+"?token="+token+"&citycode="+citynum);
        // Page scripts reach this object as window.android.
        square_wb.addJavascriptInterface(new JavaScriptinterface(this,square_wb),"android");

        square_wb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Re-blocks images at page start only when the flag is false, so text can render
                // before images load.
                if(!blockLoadingNetworkImage)
                {
                    view.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(blockLoadingNetworkImage)
                {
                    // Unblocking at finish lets images load once the page structure is in place.
                    view.getSettings().setBlockNetworkImage(false);
                }
                if (TmxCommonUtils.pageNameTMX(Square_SHT_WebView.this))
                {
                    dialog.dismiss();
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("用户单击超连接",url);
                if(url.startsWith("tel:")){
                    String mobile = url.substring(url.lastIndexOf("/")+1);
                    Log.e("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse(mobile));
                    // Without CALL_PHONE the permission is requested with code 1 and no call is
                    // placed; nothing in this class redials after the grant.
                    if(ActivityCompat.checkSelfPermission(Square_SHT_WebView.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                        startActivity(intent);
                    }else{
                        ActivityCompat.requestPermissions(Square_SHT_WebView.this,
                                new String[]{Manifest.permission.CALL_PHONE},1);
                    }
                    // Returning true stops the WebView from navigating to the tel: URL, and
                    // returning false lets every other URL load in place.
                    return true;
                }


                return false;
            }
        });

        square_wb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing http is taken to be the page address and ignored; the app's
                // default title string is replaced by the Intent name.
                if(!title.contains("http"))
                {
                    if (title.equals("天马行"))
                    {
                        title_text.setText(name);
                    }else
                    {
                        title_text.setText(title);
                    }
                }
            }
        });
        //3秒后关闭加载框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // This can run after onPageFinished has already dismissed the dialog; a second
                // dismiss of a Dialog has no effect.
                if (TmxCommonUtils.pageNameTMX(Square_SHT_WebView.this))
                {
                    dialog.dismiss();
                }

            }
        },3000);
        // The observer is bound to this activity's lifecycle, so events reach it only while the
        // activity is active. Code and message are placed inside single quotes in the script as
        // they arrive.
        LiveEventBus.get("JSFinishUserAuth", DataBus.class).observe(this, new Observer<DataBus>() {
            @Override
            public void onChanged(DataBus dataBus) {
                square_wb.loadUrl("javascript:JSFinishUserAuth('"+dataBus.getCode()+"','"+dataBus.getMsg()+"')");
                // The page is notified first, and then the activity closes when the message is the
                // give-up text.
                if ("放弃验证".equals(dataBus.getMsg()))
                {
                    finish();
                }
            }
        });

        //人脸识别

        LiveEventBus.get("JSFinishFaceAuth", DataBus.class).observe(this, new Observer<DataBus>() {
            @Override
            public void onChanged(DataBus dataBus) {
                // Unlike user auth, a face-auth result never closes the activity.
                square_wb.loadUrl("javascript:JSFinishFaceAuth('"+dataBus.getCode()+"','"+dataBus.getMsg()+"')");
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // Every branch returns true, so the back key never reaches the default handler.
        if(square_wb.getUrl().contains("#/news/earthSearch"))//tiangdi详情返回退栈
        {
            finish();
            return true;
        }else if (square_wb.canGoBack()){
            square_wb.goBack();
            return true;
        }
        else{
            finish();
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown.
        square_wb.destroy();
    }
}
