/* Stand-in for XXPermissions (com.hjq.permissions, obfuscated as com.d.a): a small working replacement written for this app; only the members the app calls. */
package com.d.a;

import java.util.List;

/** Result of a permission request. */
public interface c_2 {

    /** The permissions that are granted; {@code all} is true when every one asked for is. */
    void hasPermission(List<String> granted, boolean all);

    /** The permissions that are denied; {@code quick} is true when the user chose "don't ask again". */
    void noPermission(List<String> denied, boolean quick);
}
