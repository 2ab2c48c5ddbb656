/* Stand-in for Android-PickerView (com.bigkoo.pickerview, obfuscated as com.b.a): a small working replacement written for this app; only the members the app calls. */
package com.b.a.d;

import java.util.Date;

/** Called with the new date each time a wheel changes. */
public interface f {
    void onTimeSelectChanged(Date date);
}
