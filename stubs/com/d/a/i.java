/* Stand-in for XXPermissions (com.hjq.permissions, obfuscated as com.d.a): a small working replacement written for this app; only the members the app calls. */
package com.d.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: check, request with a callback, and open the app's settings screen.
 * A request is {@code i.a(activity).a(permissions).a(callback)}.
 */
public final class i {

    private final Activity activity;
    private String[] permissions = new String[0];

    private i(Activity activity) {
        this.activity = activity;
    }

    /** Whether every one of the permissions is granted. */
    public static boolean a(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Starts a request made from {@code activity}. */
    public static i a(Activity activity) {
        return new i(activity);
    }

    /** The permissions to ask for. */
    public i a(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks for the permissions that are missing. When all are already granted the callback is
     * told at once; otherwise it gets the granted ones and the denied ones once the user answers.
     */
    public void a(final c_2 callback) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(new ArrayList<>(Arrays.asList(permissions)), true);
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
            // Before Android 6 a permission missing now can only be missing from the manifest.
            callback.noPermission(missing, true);
            return;
        }
        RequestFragment.request(activity, missing.toArray(new String[0]), new RequestFragment.Result() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean neverAsk) {
                List<String> all = new ArrayList<>(Arrays.asList(permissions));
                all.removeAll(denied);
                if (!all.isEmpty()) {
                    callback.hasPermission(all, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.noPermission(denied, neverAsk);
                }
            }
        });
    }

    /** Opens the system settings screen of this app. */
    public static void a(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
