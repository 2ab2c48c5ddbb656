/* Stand-in for Android-PickerView (com.bigkoo.pickerview, obfuscated as com.b.a): a small working replacement written for this app; only the members the app calls. */
package com.b.a.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.b.a.d.f;
import com.b.a.d.g;
import com.b.a.f.c_2;

import java.util.Calendar;

/**
 * Builder of the date picker {@link c_2}. Every setter returns the builder; {@link #a()} builds.
 */
public class b_2 {

    public final Context context;
    public final g selectListener;
    public f changeListener;
    /** Shown columns: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText = "取消";
    public String submitText = "确定";
    public int textSizeSp = 18;
    public int gravity = Gravity.CENTER;
    public boolean centerLabel = true;
    public boolean outSideCancelable = true;
    public int centerTextColor = Color.BLACK;
    public int buttonColor = Color.BLUE;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public boolean dialog;

    public b_2(Context context, g listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** Which columns are shown: year, month, day, hour, minute, second. */
    public b_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    public b_2 b(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public b_2 a(String submitText) {
        this.submitText = submitText;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public b_2 i(int textSizeSp) {
        this.textSizeSp = textSizeSp;
        return this;
    }

    /** Gravity of the row of wheels inside the picker. */
    public b_2 h(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** True shows each column's unit once beside the wheel; false adds it to every value. */
    public b_2 c(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** Whether a touch outside the picker closes it. */
    public b_2 b(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    /** Colour of the selected value. */
    public b_2 l(int color) {
        this.centerTextColor = color;
        return this;
    }

    /** Colour of the submit and cancel buttons. */
    public b_2 b(int color) {
        this.buttonColor = color;
        return this;
    }

    /** Earliest and latest date that can be chosen; null leaves that end open. */
    public b_2 a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public b_2 a(f listener) {
        this.changeListener = listener;
        return this;
    }

    /** Date shown first. */
    public b_2 a(Calendar date) {
        this.date = date;
        return this;
    }

    /** True shows the picker as a centred dialog; false docks it at the bottom of the screen. */
    public b_2 e(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public c_2 a() {
        return new c_2(this);
    }
}
