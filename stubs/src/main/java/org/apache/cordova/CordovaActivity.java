// Stand-in for Apache Cordova's activity (org.apache.cordova:framework, the Cordova host program,
// which no registry serves as a Java package): on the first loadUrl it makes its web view
// (JavaScript and DOM storage on), shows it as the content and loads the page there. The page
// reaches the plugins that res/xml/config.xml names through the "_cordovaNative" bridge
// (exec(service, action, callbackId, argsJson), run on the main thread); results go back as
// cordova.callbackFromNative(callbackId, ok, status, [message], keepCallback).
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Cordova's activity, this reads no preferences and passes no pause, resume or destroy
 * events to plugins, and a page call reaches its plugin on the main thread rather than the bridge
 * thread, with no bridge-secret check.
 */
public class CordovaActivity extends AppCompatActivity {

    private WebView appView;
    private CordovaWebView cordovaWebView;
    private PluginManager pluginManager;
    private ArrayList<PluginEntry> pluginEntries;
    private CordovaPlugin activityResultCallback;
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    protected final CordovaInterface cordovaInterface = new CordovaInterface() {
        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            activityResultCallback = command;
            CordovaActivity.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public Activity getActivity() {
            return CordovaActivity.this;
        }

        @Override
        public ExecutorService getThreadPool() {
            return threadPool;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        pluginEntries = parser.getPluginEntries();
    }

    public void loadUrl(String url) {
        if (appView == null) {
            appView = new WebView(this);
            appView.getSettings().setJavaScriptEnabled(true);
            appView.getSettings().setDomStorageEnabled(true);
            appView.setWebViewClient(new WebViewClient());
            cordovaWebView = new CordovaWebView() {
                @Override
                public void loadUrl(String url) {
                    appView.loadUrl(url);
                }

                @Override
                public void sendPluginResult(PluginResult result, String callbackId) {
                    boolean ok = result.getStatus() == PluginResult.Status.OK.ordinal()
                            || result.getStatus() == PluginResult.Status.NO_RESULT.ordinal();
                    final String js = "cordova.callbackFromNative('" + callbackId + "'," + ok + "," + result.getStatus()
                            + ",[" + result.getMessage() + "]," + result.getKeepCallback() + ");";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (appView != null) {
                                appView.evaluateJavascript(js, null);
                            }
                        }
                    });
                }
            };
            pluginManager = new PluginManager(cordovaWebView, cordovaInterface, pluginEntries);
            appView.addJavascriptInterface(new NativeBridge(), "_cordovaNative");
            setContentView(appView);
        }
        appView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = activityResultCallback;
        activityResultCallback = null;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appView != null) {
            appView.destroy();
            appView = null;
        }
    }

    /** What the page's cordova.exec calls. */
    private class NativeBridge {
        @JavascriptInterface
        public String exec(final String service, final String action, final String callbackId, final String arguments) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pluginManager.exec(service, action, callbackId, arguments);
                }
            });
            // This always returns an empty string, where Cordova's bridge returns any queued
            // results for the page.
            return "";
        }
    }
}
