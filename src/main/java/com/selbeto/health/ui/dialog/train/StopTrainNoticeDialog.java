/*
 * Builds and shows a new confirmation dialog on every showDialog call, with quit and continue
 * buttons bound to that local dialog instance. Quit closes the dialog and then calls
 * DialogCallBack.quitTrain(). Continue only closes it, so the caller learns only of the quit
 * choice.
 */
package com.selbeto.health.ui.dialog.train;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selbeto.health.R;

public class StopTrainNoticeDialog {

    public static void showDialog(Activity activity,DialogCallBack callBack) {
        Dialog dialog = new Dialog(activity, R.style.LoadBgDialog);
        View view = View.inflate(activity, R.layout.dialog_stop_train_notice, null);
        TextView tv_quit = view.findViewById(R.id.tv_quit);
        TextView tv_continue = view.findViewById(R.id.tv_continue);
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                callBack.quitTrain();
            }
        });
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public interface DialogCallBack {
        void quitTrain();
    }

    /**
     * Skips dismiss when the dialog is null or already hidden, so a second tap after closing does
     * nothing.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
