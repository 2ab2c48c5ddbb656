/*
 * Shows a two-choice dialog with a photograph row and an album row. Each call builds a new Dialog
 * and layout, and no state is kept between calls. Tapping a row calls the matching
 * PhotoSelectionDialogCallBack method and then closes the dialog.
 */
package com.selbeto.health.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.selbeto.health.R;

public class PhotoSelectionDialog {

    public static void showDialog(Activity activity, PhotoSelectionDialogCallBack pCallBack) {

        final Dialog dialog = new Dialog(activity, R.style.LoadBgDialog);
        final View layout = View.inflate(activity, R.layout.dialog_photoselect, null);

        RelativeLayout rlPhotograph = (RelativeLayout) layout.findViewById(R.id.rlPhotograph);
        RelativeLayout rlAlbum = (RelativeLayout) layout.findViewById(R.id.rlAlbum);

        rlPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog closes, while it is still on screen.
                pCallBack.Photograph();
                dismissDialog(dialog);
            }
        });
        rlAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pCallBack.rlAlbum();
                dismissDialog(dialog);
            }
        });

        dialog.setContentView(layout);

        dialog.show();

    }

    /**
     * Skips dismissing when the dialog is null or already closed.
     */
    private static void dismissDialog(Dialog dialog){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }


    public interface PhotoSelectionDialogCallBack {
        void Photograph();

        void rlAlbum();
    }

}
