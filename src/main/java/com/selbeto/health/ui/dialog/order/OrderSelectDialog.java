/*
 * Shows a full-width selection dialog with two choices and a close icon, reports the choice via
 * selectLeft or selectRight, and then dismisses. An instance keeps the dialog and the activity in
 * fields. showOrderSelect builds and binds the layout only when no dialog is held. It then rewires
 * the click listeners with the latest callback on every call and reapplies the window settings.
 * dismiss and the dismiss listener both null the dialog field, so the next call builds a fresh
 * one.
 */
package com.selbeto.health.ui.dialog.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.vondear.rxtool.RxDeviceTool;

public class OrderSelectDialog {
    private Activity mContext;
    /**
     * These view fields are filled by ButterKnife.bind in showOrderSelect and stay null until
     * then.
     */
    @BindView(R.id.tv_order_ai)
    TextView tvOrderAi;
    @BindView(R.id.tv_order_personal)
    TextView tvOrderPersonal;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private WindowManager.LayoutParams activityParams;

    public interface TwoSelectCallBack {
        void selectLeft();

        void selectRight();
    }

    Dialog dialog;

    public void showOrderSelect(Activity context, TwoSelectCallBack callBack) {

        mContext = context;
        // A new dialog and layout are built only when none is held; a reused dialog keeps its
        // existing views and bindings.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.OrderSelectWihteDialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_select, null);
            ButterKnife.bind(this, view);
            // Taps on the root view that no child button consumes dismiss the dialog without
            // calling back.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            dialog.setContentView(view);

        }


        // Listeners are set on every call, even for a reused dialog, so the callback passed most
        // recently is the one invoked.
        tvOrderAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.selectLeft();
                dismiss();
            }
        });
        tvOrderPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.selectRight();
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = RxDeviceTool.getScreenWidth(mContext);
        lp.width = screenWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //全屏显示，隐藏状态栏
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setAttributes(lp);

        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // Runs after setAttributes, so it replaces the screen width and WRAP_CONTENT height set
        // above with MATCH_PARENT for both.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clears the field only if it still holds this dialog, so a dialog built by a
                // later call is kept.
                if (dialog == dialogInterface) {
                    dialog = null;
                }
            }
        });
        // Here, unlike the bottom sheets, a touch outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Nulls both fields, so a later showOrderSelect must build a new dialog from the activity
     * passed then. Calling this with nothing held does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (mContext != null) {
            mContext = null;
        }
    }
}
