/*
 * Implements the permission interface on the EasyPermissions library as a singleton, created on
 * the first getInstance call when the holder class loads. checkPermissions does nothing for a null
 * or empty array. When every permission is already held, it applies a StrictMode VM policy.
 * Otherwise it requests the missing ones under code 100. The Activity must forward its result to
 * requestPermissionsResult.
 */
package com.unicom.cordova.lib.base.common.permission.easyPermissions;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;

import com.unicom.cordova.lib.base.common.permission.PermissionInterface;

import pub.devrel.easypermissions.EasyPermissions;

public class EasyPermissionsUtils implements PermissionInterface {

    public static final int WRITE_EXTERNAL_STORAGE = 100;

    private EasyPermissionsUtils() {
    }

    private static class Inner {
        private final static EasyPermissionsUtils instance = new EasyPermissionsUtils();
    }

    public static EasyPermissionsUtils getInstance() {
        return Inner.instance;
    }

    @Override
    public void checkPermissions(Context context, String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            if (EasyPermissions.hasPermissions(context, permissions)) {
                initPhotoError();
            } else {
                // The context must be an Activity, or this cast throws ClassCastException.
                EasyPermissions.requestPermissions((Activity) context, "需要读写本地权限", WRITE_EXTERNAL_STORAGE, permissions);
            }
        }
    }

    @Override
    public void requestPermissionsResult(final Context context, int requestCode, final String[] permissions, final int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, context);
    }

    /**
     * Replaces the process-wide StrictMode VM policy with one built from a fresh builder.
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
