/*
 * Builds a dialog around a given content view using a transparent-frame style, full width and
 * wrap-content height, with a menu animation and dismissal on outside touch. The dialog is already
 * shown when it is returned.
 */
package com.selbeto.health.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selbeto.health.R;
import com.selbeto.health.util.subutil.utilcode.util.ScreenUtils;

public class DialogUtil {
    public static Dialog getDialog(Context context, View view) {
        Dialog pop = new Dialog(context, R.style.transparentFrameWindowStyle);
        pop.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = pop.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Vertical offset of one full screen height, pushing the window toward the bottom edge.
        lp.y = ScreenUtils.getScreenHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window.
        pop.onWindowAttributesChanged(lp);
        pop.setCanceledOnTouchOutside(true);
        pop.show();
        return pop;
    }
}
