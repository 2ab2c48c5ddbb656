/* Stand-in for RadiusCheckBox of AriesHoo UIWidget (com.aries.ui.view.radius): a small working replacement written for this app; the app uses only the plain CheckBox behaviour. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class RadiusCheckBox extends CheckBox {

    public RadiusCheckBox(Context context) {
        super(context);
    }

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
