// Stand-in for Apache Cordova's activity (org.apache.cordova:framework), which no registry serves
// as a Java package: on the first loadUrl it makes its web view (JavaScript and DOM storage on),
// shows it as the content and loads the page there.
package org.apache.cordova;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class CordovaActivity extends AppCompatActivity {

    private WebView appView;

    public void loadUrl(String url) {
        if (appView == null) {
            appView = new WebView(this);
            appView.getSettings().setJavaScriptEnabled(true);
            appView.getSettings().setDomStorageEnabled(true);
            appView.setWebViewClient(new WebViewClient());
            setContentView(appView);
        }
        appView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appView != null) {
            appView.destroy();
        }
    }
}
