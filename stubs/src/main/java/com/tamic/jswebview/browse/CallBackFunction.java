// Stand-in for JsWebView's CallBackFunction (com.tamic.jswebview, a JS-bridge web view that no
// registry serves): the reply to one call from the page.
package com.tamic.jswebview.browse;

public interface CallBackFunction {

    void onCallBack(String data);
}
