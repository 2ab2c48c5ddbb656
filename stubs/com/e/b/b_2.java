/* Stand-in for Permissions4M (com.joker.api, obfuscated as com.e.a / com.e.b): a small working replacement written for this app; only the members the app calls. */
package com.e.b;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.e.b.c.c_2;

/**
 * Runtime permissions driven by a proxy class written next to the target activity, named
 * {@code <Activity>$$PermissionsProxy}. {@code b_2.a(activity).t()} lets the proxy start the
 * request; the activity passes the system's answer to {@link #a(Activity, int, int[])}, and the
 * proxy routes it to the activity's granted or denied method.
 */
public final class b_2 {

    private static final String PROXY_SUFFIX = "$$PermissionsProxy";

    private b_2() {
    }

    /** Passes the system's answer for {@code requestCode} on to the proxy of {@code activity}. */
    public static void a(Activity activity, int requestCode, int[] grantResults) {
        c_2.a_2<Object> proxy = proxyOf(activity);
        if (proxy == null) {
            return;
        }
        if (allGranted(grantResults)) {
            proxy.granted(activity, requestCode);
        } else {
            proxy.denied(activity, requestCode);
        }
    }

    /** A request whose permissions are the ones the proxy of {@code activity} asks for. */
    public static Request a(Activity activity) {
        return new Request(activity);
    }

    /**
     * Asks for one permission for {@code target} (an Activity). A permission already held is
     * reported as granted at once; otherwise the system asks the user, after the rationale when
     * the user has refused before.
     */
    public static void a(Object target, String permission, int code) {
        if (!(target instanceof Activity)) {
            throw new IllegalArgumentException("Permissions can only be requested for an Activity: " + target);
        }
        Activity activity = (Activity) target;
        c_2.a_2<Object> proxy = proxyOf(target);
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (proxy != null) {
                proxy.granted(target, code);
            }
            return;
        }
        if (proxy != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                && !proxy.customRationale(target, code)) {
            proxy.rationale(target, code);
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
    }

    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Finds the proxy written for the target's class, or for the nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    private static c_2.a_2<Object> proxyOf(Object target) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(type.getName() + PROXY_SUFFIX, true, type.getClassLoader());
                return (c_2.a_2<Object>) proxyClass.newInstance();
            } catch (ClassNotFoundException e) {
                // Try the superclass.
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create " + type.getName() + PROXY_SUFFIX, e);
            }
        }
        return null;
    }

    /** Returned by {@link #a(Activity)}. */
    public static final class Request {
        private final Activity activity;

        private Request(Activity activity) {
            this.activity = activity;
        }

        /** Lets the proxy of the activity ask for its permissions. */
        public void t() {
            c_2.a_2<Object> proxy = proxyOf(activity);
            if (proxy == null) {
                throw new IllegalStateException("No " + PROXY_SUFFIX + " class for " + activity.getClass().getName());
            }
            proxy.startSyncRequestPermissionsMethod(activity);
        }
    }
}
