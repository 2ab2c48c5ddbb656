/* Stand-in for RadiusEditText of AriesHoo UIWidget (com.aries.ui.view.radius): a small working replacement written for this app; the app uses only the plain EditText behaviour. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RadiusEditText extends EditText {

    public RadiusEditText(Context context) {
        super(context);
    }

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
