/* Stand-in for Android-PickerView (com.bigkoo.pickerview, obfuscated as com.b.a): a small working replacement written for this app; only the members the app calls. */
package com.b.a.d;

import android.view.View;

import java.util.Date;

/** Called with the chosen date when the submit button is pressed. */
public interface g {
    void onTimeSelect(Date date, View v);
}
