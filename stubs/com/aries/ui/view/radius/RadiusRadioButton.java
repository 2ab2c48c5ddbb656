/* Stand-in for RadiusRadioButton of AriesHoo UIWidget (com.aries.ui.view.radius): a small working replacement written for this app; the app uses only the plain RadioButton behaviour. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadiusRadioButton extends RadioButton {

    public RadiusRadioButton(Context context) {
        super(context);
    }

    public RadiusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
