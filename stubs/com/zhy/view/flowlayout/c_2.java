/* Stand-in for TagAdapter over a list (com.zhy.view.flowlayout, obfuscated c_2): a small working replacement written for this app; only the members the app calls. */
package com.zhy.view.flowlayout;

import java.util.List;

/**
 * The tag adapter built from a list.
 */
public abstract class c_2<T> extends TagAdapter<T> {

    public c_2(List<T> data) {
        super(data);
    }
}
