/*
 * Stand-in for XXPermissions' result callback (the library is not served here).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all true when every asked permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when the user chose not to be asked again for one of them */
    void onDenied(List<String> permissions, boolean never);
}
