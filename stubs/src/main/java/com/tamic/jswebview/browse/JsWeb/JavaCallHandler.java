// Stand-in for JsWebView's JavaCallHandler (com.tamic.jswebview, a JS-bridge web view that no
// registry serves): takes the page's answer to a call from the app.
package com.tamic.jswebview.browse.JsWeb;

public interface JavaCallHandler {

    void OnHandler(String handlerName, String jsResponseData);
}
