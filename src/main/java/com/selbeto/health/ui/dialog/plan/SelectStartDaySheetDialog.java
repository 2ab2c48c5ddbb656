/*
 * Shows a bottom sheet offering three start days and passes the chosen row's index to the callback
 * when the confirm button is tapped. The rows are labelled with DateUtils results for day offsets
 * 0, 1 and 2. showDialog stores the dialog, context and chosen index in static fields shared
 * across calls. It sizes the window to the screen width at the bottom and wires each row to set
 * index and its own selected state. The close icon dismisses without calling back. The dismiss
 * listener clears the static dialog and context while they still point to this dialog.
 */
package com.selbeto.health.ui.dialog.plan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.vondear.rxtool.RxDeviceTool;

/**
 * AI计划选择开始天数
 */
public class SelectStartDaySheetDialog {
    /**
     * Receives the 0-based index of the chosen row: 0, 1 or 2.
     */
    public interface SelectionDialogCallBack {
        void sure(int position);
    }

    private static Dialog dialog;
    private static Context context;
    /**
     * Static and reset to 0 in showDialog, so a new showing reports 0 unless a row is tapped.
     */
    static int index = 0;

    /**
     * Each call replaces the static dialog and context even if an earlier sheet is still open; the
     * earlier sheet's dismiss listener then leaves the fields alone.
     */
    public static void showDialog(Activity context, SelectionDialogCallBack pCallBack) {
        SelectStartDaySheetDialog.context = context;
        index = 0;
        dialog = new Dialog(SelectStartDaySheetDialog.context, R.style.Theme_Design_BottomSheetDialog);
        View view = View.inflate(SelectStartDaySheetDialog.context, R.layout.dialog_add_plan_bottom, null);
        HighlightImageView ivClose = view.findViewById(R.id.iv_close);
        RadiusLinearLayout lyOneDay = view.findViewById(R.id.ly_one_day);
        TextView tvOneDate = view.findViewById(R.id.tv_one_date);
        TextView tvOneWeek = view.findViewById(R.id.tv_one_week);
        RadiusLinearLayout lyTwoDay = view.findViewById(R.id.ly_two_day);
        TextView tvTwoDate = view.findViewById(R.id.tv_two_date);
        TextView tvTwoWeek = view.findViewById(R.id.tv_two_week);
        RadiusLinearLayout lyThreeDay = view.findViewById(R.id.ly_three_day);
        TextView tvThreeDate = view.findViewById(R.id.tv_three_date);
        TextView tvThreeWeek = view.findViewById(R.id.tv_three_week);
        RadiusTextView tvSure = view.findViewById(R.id.tv_sure);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = RxDeviceTool.getScreenWidth(SelectStartDaySheetDialog.context);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        // A row's date and week labels use the same offset, and it equals the index that row's
        // click stores.
        tvOneDate.setText(DateUtils.getmoutianMD(0));
        tvTwoDate.setText(DateUtils.getmoutianMD(1));
        tvThreeDate.setText(DateUtils.getmoutianMD(2));
        tvOneWeek.setText(DateUtils.getWeek(0));
        tvTwoWeek.setText(DateUtils.getWeek(1));
        tvThreeWeek.setText(DateUtils.getWeek(2));
        lyOneDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps exactly one row marked selected after a tap. No row is marked by this code
                // before the first tap, even though index already starts at 0.
                index = 0;
                lyOneDay.setSelected(true);
                lyTwoDay.setSelected(false);
                lyThreeDay.setSelected(false);
            }
        });
        lyTwoDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                lyOneDay.setSelected(false);
                lyTwoDay.setSelected(true);
                lyThreeDay.setSelected(false);
            }
        });
        lyThreeDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 2;
                lyOneDay.setSelected(false);
                lyTwoDay.setSelected(false);
                lyThreeDay.setSelected(true);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(dialog);

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming after tapping the third row reports 2. Confirming with no row tapped
                // reports 0.
                pCallBack.sure(index);
                dismissDialog(dialog);

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Compares against the dialog itself, so dismissing an older sheet does not clear
                // fields that a newer showDialog call has set.
                if (SelectStartDaySheetDialog.dialog == d) {
                    SelectStartDaySheetDialog.dialog = null;
                    SelectStartDaySheetDialog.context = null;
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * context is cleared when the dialog was showing; the dismiss listener clears both fields.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            context = null;
        }
    }

}
