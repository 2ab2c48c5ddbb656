/*
 * Shows a popup with save and retweet actions built by DialogUtil and forwards each choice to the
 * caller's OnClickListener. Each action button calls its callback and then dismisses the dialog.
 * The cancel area only dismisses, with no callback.
 */
package com.selbeto.health.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbeto.health.R;

public class ImagerDetailDialog {

    /**
     * Each callback receives the tapped view, and the dialog is dismissed after the callback
     * returns.
     */
    public interface OnClickListener {
        void onClickSavcpic(View view);

        void onClickRetweet(View view);
    }

    public static void showDialog(Activity activity, final OnClickListener onClickListener) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_image_detail_list_pop_window, null);

        // The dialog is already showing when getDialog returns it, so the click handlers are
        // attached to a visible dialog.
        final Dialog mdialog = DialogUtil.getDialog(activity, contentView);
        TextView tv_back = (TextView) contentView.findViewById(R.id.pop_retweet);
        RelativeLayout cancel = (RelativeLayout) contentView.findViewById(R.id.rl_cancel);
        TextView edit = (TextView) contentView.findViewById(R.id.pop_savcpic);


        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismissal, so the dialog is still open while it runs.
                onClickListener.onClickSavcpic(view);
                mdialog.dismiss();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickRetweet(v);
                mdialog.dismiss();
            }
        });
        mdialog.show();
        // Cancel dismisses without notifying the listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
    }
}
