/*
 * Declares two steps: check or request permissions, then route the system's request result back.
 */
package com.unicom.cordova.lib.base.common.permission;

import android.content.Context;

public interface PermissionInterface {

    public void checkPermissions(Context context, String[] permissions);

    public void requestPermissionsResult(final Context context, int requestCode, final String[] permissions, final int[] grantResults);

}
