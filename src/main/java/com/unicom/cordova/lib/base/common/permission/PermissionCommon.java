/*
 * Hands callers the shared EasyPermissions-backed helper, typed as the permission interface.
 */
package com.unicom.cordova.lib.base.common.permission;

import com.unicom.cordova.lib.base.common.permission.easyPermissions.EasyPermissionsUtils;

public class PermissionCommon {

    public static PermissionInterface getCommom() {
        return EasyPermissionsUtils.getInstance();
    }

}
