// Stand-in for Apache Cordova's CordovaWebView (org.apache.cordova:framework, the Cordova host
// program, which no registry serves as a Java package): the page's view as plugins see it.
package org.apache.cordova;

public interface CordovaWebView {

    void loadUrl(String url);

    /** Hands the result to the page's callback with this id. */
    void sendPluginResult(PluginResult result, String callbackId);
}
