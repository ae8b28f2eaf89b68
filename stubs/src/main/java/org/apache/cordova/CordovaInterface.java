// Stand-in for Apache Cordova's CordovaInterface (org.apache.cordova:framework, the Cordova host
// program, which no registry serves as a Java package): the host activity as plugins see it.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

    /** Starts the activity; its result goes to the plugin's onActivityResult. */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    Activity getActivity();

    ExecutorService getThreadPool();
}
