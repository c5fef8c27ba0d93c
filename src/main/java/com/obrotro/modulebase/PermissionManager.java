/*
 * Wraps XXPermissions. requestPermissions first checks whether every permission is already held
 * and, if so, calls onGranted at once; otherwise it asks the user and relays the result to a
 * PermissionCallback that may be null.
 */
package com.obrotro.modulebase;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionManager {
    public interface PermissionCallback {
        void onDenied(List<String> permissions);
        default void onGranted() {}

    }
    public static void requestPermissions(String[] permissions, Context context, PermissionCallback callback) {
        if (!hasPermissions(permissions, context)) {
            requestPermissionsInternal(permissions, context, callback);
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    public static boolean hasPermissions(String[] permissions, Context context) {
        return XXPermissions.isGranted(context, permissions);
    }

    public static void requestPermissionsInternal(String[] permissions, Context context, PermissionCallback callback) {
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The caller's onGranted fires here only when all requested permissions
                        // were granted; a partial grant does not reach the caller through this
                        // method.
                        if (callback != null&&all) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The never flag is not passed on; the caller receives only the list of
                        // permissions.
                        if (callback != null) {
                            callback.onDenied(permissions);
                        }
                    }

                });
    }

}
