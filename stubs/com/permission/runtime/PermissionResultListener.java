/* Stand-in for an unidentified runtime-permission helper (com.permission.runtime): a small working replacement written for this app; only the members the app calls. */
package com.permission.runtime;

import java.util.List;

/** Result of a {@link PermissionUtil} request. */
public interface PermissionResultListener {

    /** The permissions that are granted; {@code isAll} is true when every one asked for is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The permissions that are denied; {@code neverAsk} is true when the user chose "don't ask again". */
    void noPermission(List<String> denied, boolean neverAsk);
}
