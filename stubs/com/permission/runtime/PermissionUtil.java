/* Stand-in for an unidentified runtime-permission helper (com.permission.runtime): a small working replacement written for this app; only the members the app calls. */
package com.permission.runtime;

import android.app.Activity;

import com.permission.request.PermissionCallback;
import com.permission.request.PermissionRequester;

import java.util.List;

/**
 * Runtime permissions. {@code PermissionUtil.with(activity).perm(names).setPermissionResultListener(l)}
 * asks for the permissions; setting the listener starts the request. The work is done by
 * {@link PermissionRequester}.
 */
public final class PermissionUtil {

    private final Activity activity;
    private String[] permissions = new String[0];

    private PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    /** Whether every one of the permissions is granted. */
    public static boolean hasPermission(Activity activity, String[] permissions) {
        return PermissionRequester.isGranted(activity, permissions);
    }

    public static PermissionUtil with(Activity activity) {
        return new PermissionUtil(activity);
    }

    public PermissionUtil perm(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Starts the request; the listener gets the answer. */
    public void setPermissionResultListener(final PermissionResultListener listener) {
        PermissionRequester.with(activity).permissions(permissions).request(new PermissionCallback() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                listener.hasPermission(granted, isAll);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                listener.noPermission(denied, quick);
            }
        });
    }

    /** Opens the system settings screen of this app. */
    public static void goToSetting(Activity activity) {
        PermissionRequester.openSettings(activity);
    }
}
