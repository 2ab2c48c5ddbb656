/* Stand-in for DividerDecoration (com.jude.easyrecyclerview, obfuscated b.a_2): a small working replacement written for this app; only the members the app calls. */
package com.jude.easyrecyclerview.b;

import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * The divider decoration under its obfuscated name.
 */
public class a_2 extends DividerDecoration {

    public a_2(int color, int height, int paddingLeft, int paddingRight) {
        super(color, height, paddingLeft, paddingRight);
    }
}
