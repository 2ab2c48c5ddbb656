/*
 * Shows a non-cancelable payment notice built from an OrderQueuePayDataBean, with the
 * reservation's number and required gold drawn larger and green inside the server message.
 * showDialog inflates and binds the layout on the first call only. On every call it rebuilds the
 * title, the close-button label and both click handlers. The two buttons only forward to the
 * PayClickCallBack, so the caller must call dismiss to close the dialog. isShowing reports a flag
 * that showDialog sets and dismiss clears, not the Dialog's own state.
 */
package com.selbeto.health.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.order.OrderQueuePayDataBean;
import com.vondear.rxtool.RxTextTool;

public class OrderPayNoticeDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay)
    RadiusTextView tvPay;
    @BindView(R.id.tv_close)
    TextView tvClose;
    private Context context;
    private Dialog dialog;
    private boolean isShow;

    public OrderPayNoticeDialog() {
    }


    public void showDialog(Activity context, OrderQueuePayDataBean mOrderQueuePayData, PayClickCallBack callBack) {
        this.context = context;
        isShow = true;
        // Later calls reuse the same Dialog and bound views, so only the text and the listeners
        // change.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.LoadBgDialog);
            View layout = View.inflate(context, R.layout.dialog_order_pay_notice, null);
            ButterKnife.bind(this, layout);
            dialog.setContentView(layout);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Padding with spaces makes the values match only as whole tokens. The message must
        // contain both padded values, or substring receives -1 and throws.
        int startLastIndex = mOrderQueuePayData.getMessage().indexOf(" "+mOrderQueuePayData.getReservation().getNumber()+" ");
        int endLastIndex = mOrderQueuePayData.getMessage().indexOf(" "+mOrderQueuePayData.getReservation().getRequired_gold()+" ");
        int endLength = String.valueOf(" "+mOrderQueuePayData.getReservation().getRequired_gold()+" ").length();
        String text1 = mOrderQueuePayData.getMessage();

        // Example: for the message "Queue 3 , pay 20 now" with number 3 and gold 20, start is 5,
        // end is 13, and the lengths are 3 and 4. Type 2 yields "Queue 3 , pay", a highlighted "
        // 20 ", then "now". Any other type also highlights " 3 ", and it needs the number to come
        // before the gold.
        if (mOrderQueuePayData.getBullet_type() ==2){
            RxTextTool.getBuilder(text1.substring(0, endLastIndex))
                    .append(" " + mOrderQueuePayData.getReservation().getRequired_gold() + " ")
                    .setProportion(1.4f)
                    .setForegroundColor(Color.parseColor("#0eb770"))
                    .append(text1.substring(endLastIndex+endLength))
                    .into(tvTitle);
        }else {
            int startLength = String.valueOf(" "+mOrderQueuePayData.getReservation().getNumber()+" ").length();
            RxTextTool.getBuilder(text1.substring(0, startLastIndex))
                    .append(" " + mOrderQueuePayData.getReservation().getNumber() + " ")
                    .setProportion(1.4f)
                    .setForegroundColor(Color.parseColor("#0eb770"))
                    .append(text1.substring(startLastIndex + startLength, endLastIndex))
                    .append(" " + mOrderQueuePayData.getReservation().getRequired_gold()+ " ")
                    .setProportion(1.4f)
                    .setForegroundColor(Color.parseColor("#0eb770"))
                    .append(text1.substring(endLastIndex + endLength))
                    .into(tvTitle);
        }



        // Replacing the listener on each call sends clicks to the latest callBack.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.payClick();
            }
        });

        if (mOrderQueuePayData.getBullet_type() ==2){
            tvClose.setText("明天再约");
        }else {
            tvClose.setText("免费排队预约");
        }

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.nextClick();
            }
        });
        dialog.show();
    }

    /**
     * The Dialog object is kept, so the next showDialog reuses it.
     */
    public void dismiss() {
        isShow = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        context = null;
    }

    public boolean isShowing() {
        return isShow;
    }

    public interface PayClickCallBack {
        void payClick();

        void nextClick();
    }
}
