/* Stand-in for Permissions4M (com.joker.api, obfuscated as com.e.a / com.e.b): a small working replacement written for this app; only the members the app calls. */
package com.e.b.c;

import android.content.Intent;

/** Holder of the proxy interface. */
public final class c_2 {

    private c_2() {
    }

    /**
     * Implemented by the class named {@code <Target>$$PermissionsProxy}: it starts the request of
     * a target and routes each answer to the target's methods.
     */
    public interface a_2<T> {
        void startSyncRequestPermissionsMethod(T target);

        /** Return true when the target shows its own rationale; false lets {@link #rationale} run. */
        boolean customRationale(T target, int code);

        void granted(T target, int code);

        void denied(T target, int code);

        void rationale(T target, int code);

        void intent(T target, int code, Intent intent);
    }
}
