// Stand-in for XXPermissions' callback (com.hjq:xxpermissions, older API), which no registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
