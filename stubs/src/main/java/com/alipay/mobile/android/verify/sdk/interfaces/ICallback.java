// Stands in for the face verification SDK's result callback
// (com.alipay.mobile.android.verify.sdk.interfaces.ICallback), which no registry serves.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {

    /** The result; "resultStatus" is "9000" for a verification passed. */
    void onResponse(Map<String, String> result);
}
