/*
 * Shows a bottom sheet that asks one feedback question with two or three answer buttons and
 * reports the tapped answer through the callback. showDialog keeps the dialog and its context in
 * static fields shared by every call. It sizes the window to the full screen width at the bottom
 * and fills the buttons from the bean's options. Each answer calls back first and then dismisses.
 * The static fields are cleared by the dismiss listener, by dismissDialog, or right away when
 * there is nothing to show.
 */
package com.selbeto.health.ui.dialog.aiplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanFeedBackQuestionDataBean;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.vondear.rxtool.RxDeviceTool;

/**
 * 结束训练计划反馈
 */
public class AiPlanTrainFinishFeedBackSheetDialog {
    /**
     * Receives the 1-based number of the tapped option: 1 or 2 for the first two buttons, 3 for
     * the third.
     */
    public interface SelectionDialogCallBack {
        void sure(int position);
    }

    private static Dialog dialog;
    private static Context context;
    static int index = 0;

    public static void showDialog(Activity context, AiPlanFeedBackQuestionDataBean bean, SelectionDialogCallBack pCallBack) {
        AiPlanTrainFinishFeedBackSheetDialog.context = context;
        dialog = new Dialog(AiPlanTrainFinishFeedBackSheetDialog.context, R.style.Theme_Design_BottomSheetDialog);
        // Captured so the dismiss listener clears the static fields only while they still refer to
        // this dialog; a later showDialog call may already have replaced them.
        final Dialog current = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (AiPlanTrainFinishFeedBackSheetDialog.dialog == current) {
                    AiPlanTrainFinishFeedBackSheetDialog.dialog = null;
                    AiPlanTrainFinishFeedBackSheetDialog.context = null;
                }
            }
        });
        View view = View.inflate(AiPlanTrainFinishFeedBackSheetDialog.context, R.layout.dialog_bottom_aiplan_feedback_question, null);
        HighlightImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        LinearLayout lyOption = view.findViewById(R.id.ly_option);
        RadiusTextView tvOption1 = view.findViewById(R.id.tv_option1);
        RadiusTextView tvOption2 = view.findViewById(R.id.tv_option2);
        RadiusTextView tvOption3 = view.findViewById(R.id.tv_option3);
        // Zero decor padding lets the content fill the full screen width set on the window
        // attributes below.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = RxDeviceTool.getScreenWidth(AiPlanTrainFinishFeedBackSheetDialog.context);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        // With no bean the window is already configured, but the dialog is dropped unshown and
        // both static fields are cleared.
        if (bean == null) {
            dialog = null;
            AiPlanTrainFinishFeedBackSheetDialog.context = null;
            return;
        }
        tvTitle.setText(bean.getQuestion());
        // The third button is shown and wired only with three or more options. For example, with 3
        // options both this block and the one below run, so all three buttons are live.
        if (bean.getOptions().size() > 2) {
            tvOption3.setVisibility(View.VISIBLE);
            tvOption3.setText(bean.getOptions().get(2).getContent());
            tvOption3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pCallBack.sure(3);
                    dismissDialog(dialog);
                }
            });

        }
        // At least two options are needed for the sheet to appear; with one or none the else
        // branch drops the dialog without showing it. With exactly two, the third button is
        // hidden.
        if (bean.getOptions().size() > 1) {
            if (bean.getOptions().size() <= 2) {
                tvOption3.setVisibility(View.GONE);
            }
            tvOption1.setText(bean.getOptions().get(0).getContent());
            tvOption2.setText(bean.getOptions().get(1).getContent());
            tvOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pCallBack.sure(1);
                    dismissDialog(dialog);
                }
            });
            tvOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pCallBack.sure(2);
                    dismissDialog(dialog);
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog(dialog);

                }
            });
            // Outside taps do not cancel the sheet, so it closes through an answer or the close
            // icon.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            dialog.show();

        } else {
            dialog = null;
            AiPlanTrainFinishFeedBackSheetDialog.context = null;
        }
    }

    /**
     * context is cleared when the dialog is dismissed or is never shown.
     */
    private static void dismissDialog(Dialog dialog) {
        // Does nothing when the dialog is null or not showing. After dismiss the listener also
        // clears the static dialog field when it still holds this dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            context = null;
        }
    }

}
