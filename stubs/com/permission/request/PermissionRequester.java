/* Stand-in for an unidentified runtime-permission helper (com.permission.request): a small working replacement written for this app; only the members the app calls. */
package com.permission.request;

import android.app.Activity;
import android.content.Context;

import com.d.a.i;

/**
 * Runtime permissions: check, request with a callback, and open the app's settings screen.
 * A request is {@code PermissionRequester.with(activity).permissions(names).request(callback)};
 * the work is done by the XXPermissions stand-in {@link i}.
 */
public final class PermissionRequester {

    private final i request;

    private PermissionRequester(Activity activity) {
        this.request = i.a(activity);
    }

    /** Whether every one of the permissions is granted. */
    public static boolean isGranted(Context context, String[] permissions) {
        return i.a(context, permissions);
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permissions(String[] permissions) {
        request.a(permissions);
        return this;
    }

    /**
     * Asks for the permissions that are missing. When all are already granted the callback is
     * told at once; otherwise it gets the granted ones and the denied ones once the user answers.
     */
    public void request(PermissionCallback callback) {
        request.a(callback);
    }

    /** Opens the system settings screen of this app. */
    public static void openSettings(Context context) {
        i.a(context);
    }
}
