/*
 * Shows an update dialog from a CheckUpdateDataBean and can later swap its update button for a
 * download progress bar. showDialog builds the views, text, listeners and closability only when no
 * Dialog exists yet. Later calls just show the same Dialog again and keep the first call's data
 * and callback. Type 1 hides the close icon and blocks the back key, while type 0 wires the icon
 * to cancel and dismiss. The caller drives changeProgress during a download, and it sets
 * downloadFinish when progress reaches 100.
 */
package com.selbeto.health.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.user.CheckUpdateDataBean;

public class VersionUpdateDialog {

    private Dialog dialog;
    private RadiusLinearLayout lyVersionUpdate;
    private TextView tvVersion;
    private TextView tvDesc;
    private RadiusTextView tvUpdate;
    private ImageView ivClose;
    Activity mContext;
    private boolean downloadFinish;
    private ProgressBar progressBar;
    private TextView tvProgress;

    public void showDialog(Activity context, CheckUpdateDataBean mCheckUpdateData, DialogCallBack pCallBack) {
        mContext = context;

        // Returns early while the dialog is visible, so a repeated check does not show it twice.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (dialog == null) {
            dialog = new Dialog(context, R.style.LoadBgDialog);
            final View layout = View.inflate(context, R.layout.dialog_version_update, null);

            lyVersionUpdate = (RadiusLinearLayout) layout.findViewById(R.id.ly_version_update);
            tvVersion = (TextView) layout.findViewById(R.id.tv_version);
            tvDesc = (TextView) layout.findViewById(R.id.tv_desc);
            tvUpdate = (RadiusTextView) layout.findViewById(R.id.tv_update);
            ivClose = (ImageView) layout.findViewById(R.id.iv_close);
            progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
            tvProgress = (TextView) layout.findViewById(R.id.tv_progress);


            tvVersion.setText("版本：" + mCheckUpdateData.getVersion());

            // Turns literal backslash-n pairs in the server text into real line breaks, so the
            // four characters a, backslash, n, b show as two lines.
            String desc = mCheckUpdateData.getUpdate_intro().replace("\\n", "\n");
            tvDesc.setText(desc);

            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sure does not close the dialog; the caller decides what follows.
                    pCallBack.sure();
                }
            });

            // Only type 0 gets a close listener; the icon's visibility is set separately below.
            if (mCheckUpdateData.getType() == 0) {
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pCallBack.cancel();
                        dismissDialog();
                    }
                });
            }

            // INVISIBLE hides the icon but keeps its space in the layout.
            ivClose.setVisibility(mCheckUpdateData.getType() == 1 ? View.INVISIBLE : View.VISIBLE);

            dialog.setCancelable(mCheckUpdateData.getType() == 1 ? false : true);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
        }

        dialog.show();

    }

    /**
     * Does nothing before the first showDialog, while tvUpdate is still null.
     */
    public void canClick(boolean isClick) {
        if (tvUpdate == null) {
            return;
        }
        if (isClick) {
            tvUpdate.setClickable(true);
        } else {
            tvUpdate.setClickable(false);
        }
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    /**
     * Keeps the Dialog object, so the next showDialog reuses it with its old content.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mContext = null;
    }

    public boolean isDownloadFinish() {
        return downloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        this.downloadFinish = downloadFinish;
    }


    /**
     * Ignored unless the dialog is visible. Exactly 100 counts as finished, and any other value is
     * shown as in progress. For example, 45 hides the button, sets the bar to 45 and shows "45%".
     */
    public void changeProgress(int progress) {
        if (dialog != null && dialog.isShowing()) {
            if (progress == 100) {
                downloadFinish = true;
                progressBar.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.VISIBLE);
            } else {
                downloadFinish = false;
                tvUpdate.setVisibility(View.GONE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
                if (tvProgress != null) {
                    tvProgress.setVisibility(View.VISIBLE);
                    tvProgress.setText(progress + "%");
                }
            }
        }
    }


    public interface DialogCallBack {
        void sure();

        void cancel();
    }

}
