package com.selbeto.health.widget.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One app-wide loading spinner, shown and dismissed around a blocking operation.
 */
public class LoadDialog {

    private static Dialog loadDialog;

    private LoadDialog() {
    }

    /**
     * Does nothing while one is showing or when the activity is finishing.
     */
    public static void show(Context context) {
        if (context == null || isFinishing(context)) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing() && !isFinishing(loadDialog.getOwnerActivity())) {
            return;
        }
        Dialog dialog = new Dialog(context);
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        loadDialog = dialog;
        loadDialog.show();
    }

    /**
     * Dismisses the spinner. Once the activity is destroyed its window is gone, so the dialog is
     * only forgotten then.
     */
    public static void dismiss(Context context) {
        if (loadDialog == null) {
            return;
        }
        boolean destroyed = loadDialog.getOwnerActivity() != null && loadDialog.getOwnerActivity().isDestroyed();
        if (!destroyed && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        loadDialog = null;
    }

    private static boolean isFinishing(Context context) {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
