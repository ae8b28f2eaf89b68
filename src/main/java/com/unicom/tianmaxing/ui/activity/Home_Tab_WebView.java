/*
 * Loads the page from the intent's "url" extra into an X5 WebView and titles it with the "name"
 * extra or with the page's own title. onCreate may show a loading dialog, then configures the
 * WebView, starts the load and installs the clients. The dialog is closed by page finish or by a
 * 3-second timer, and both paths repeat the Y.pageNameTMX check that decided whether to create it.
 * tel: links turn into phone calls once the call permission is held, and other links load in the
 * WebView. Back, from the title bar or the key, moves back through history and finishes only from
 * the first page.
 */
package com.unicom.tianmaxing.ui.activity;

import android.Manifest;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unicom.tianmaxing.R;
import com.mr.library_login.utlis.MyDialog;
import com.unicom.tianmaxing.utils.X5WebView;
import com.mr.library_login.utlis.Y;

import java.util.HashMap;
import java.util.Map;

public class Home_Tab_WebView extends BaseActivity{
    private  X5WebView wntj_wb;
    private String  mCurrentUrl;
    /**
     * Starts as true; while it is true, every finished page turns network image blocking off.
     */
    private boolean blockLoadingNetworkImage = true;
    private MyDialog dialog;
    private String name,url;
    private ImageView back_img;
    private TextView title_text;
    private Map<String, String> titles = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_webview);

        // The dialog is created only when this check passes, and every dismiss repeats the same
        // check before it touches dialog.
        if (Y.pageNameTMX(Home_Tab_WebView.this)){
            dialog = new MyDialog(Home_Tab_WebView.this);
            dialog.show();
        }
        Intent intent = getIntent();
        if (intent!=null){
            name = intent.getStringExtra("name");
            url = intent.getStringExtra("url");
        }
        title_text = findViewById(R.id.title_text);
        title_text.setText(name);
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wntj_wb.canGoBack()) {
                    wntj_wb.goBack();
                }else {
                    finish();
                }
            }
        });
        wntj_wb = findViewById(R.id.square_wb);
        wntj_wb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = wntj_wb.getSettings();
        // Network loads bypass the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);//自动加载图片
        settings.setDatabaseEnabled(true);//开启数据库存储
        settings.setDefaultTextEncodingName("utf-8");//设置默认编码格式

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            settings.setMixedContentMode(0);
        }
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);

        //设置定位的数据库路径
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);

        //开启地理定位
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        wntj_wb.loadUrl(url);
        wntj_wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!blockLoadingNetworkImage){
                    view.getSettings().setBlockNetworkImage(true);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (blockLoadingNetworkImage){
                    view.getSettings().setBlockNetworkImage(false);
                }
                // Dismissing here and also in the delayed task below means whichever comes first
                // closes the dialog.
                if (Y.pageNameTMX(Home_Tab_WebView.this)){
                    dialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("用户单击超连接", url);
                if(url.startsWith("tel:")){
                    String mobile = url.substring(url.lastIndexOf("/")+1);
                    Log.e("mobile----------->",mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse(mobile);
                    intent.setData(data);
                    // Without CALL_PHONE, the permission is requested with request code 1; the
                    // link is consumed in both branches.
                    if (ActivityCompat.checkSelfPermission(Home_Tab_WebView.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Home_Tab_WebView.this, new String[]{ Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    } else {
                        startActivity(intent);
                        return true;
                    }

                }
                // Returning false lets the WebView load every non-tel link itself.
                return false;
            }

        });
        wntj_wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that contain "http" are ignored, and a title equal to "天马行" is replaced
                // with the name from the intent.
                if (!title.contains("http")){
                    if (title.equals("天马行")){
                        title_text.setText(name);
                    }else {
                        title_text.setText(title);
                    }
                }
            }
        });
        // Fallback: after 3000 ms the dialog is dismissed even if the page has not finished
        // loading.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (Y.pageNameTMX(Home_Tab_WebView.this)){
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);

        if (wntj_wb.canGoBack()) {
            wntj_wb.goBack();
            return true;
        }else {
            // Back is always consumed here, and the activity finishes itself instead of relying on
            // the default handling.
            finish();
            return true; // return true;拦截事件传递,从而屏蔽back键。
        }
    }
}
