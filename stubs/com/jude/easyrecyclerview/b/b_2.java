/* Stand-in for SpaceDecoration (com.jude.easyrecyclerview, obfuscated b.b_2): a small working replacement written for this app; only the members the app calls. */
package com.jude.easyrecyclerview.b;

import com.jude.easyrecyclerview.decoration.SpaceDecoration;

/**
 * The space decoration under its obfuscated name.
 */
public class b_2 extends SpaceDecoration {

    public b_2(int space) {
        super(space);
    }
}
