// Stand-in for JsWebView's JsHandler (com.tamic.jswebview, a JS-bridge web view that no registry
// serves): takes the page's calls to the registered handler names.
package com.tamic.jswebview.browse.JsWeb;

import com.tamic.jswebview.browse.CallBackFunction;

public interface JsHandler {

    void OnHandler(String handlerName, String data, CallBackFunction function);
}
