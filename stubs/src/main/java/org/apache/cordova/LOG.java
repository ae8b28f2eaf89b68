// Stand-in for Apache Cordova's LOG (org.apache.cordova:framework), which no registry serves as a
// Java package: writes to Android's log.
package org.apache.cordova;

import android.util.Log;

public class LOG {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
