/*
 * Shows a small dropdown with two rows, details and cancel, inflated from dialog_order_top and
 * anchored under a view so that its right edge lands near the anchor's center. The constructor
 * inflates and configures the window once. Each showAtBottom call then positions it and binds both
 * rows again to the caller's OrderTopPopClickCallBack. Neither row listener dismisses the window,
 * so it closes on an outside touch or when the caller calls dismiss().
 */
package com.selbeto.health.ui.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selbeto.health.R;
import com.vondear.rxtool.RxImageTool;

public class OrderTopPopupWindow extends PopupWindow {
    private Context context;
    private LinearLayout ll_details;
    private LinearLayout ll_cancel;
    private int offsetX;

    public OrderTopPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_top, null);
        ll_details = view.findViewById(R.id.ll_order_pop_details);
        ll_cancel = view.findViewById(R.id.ll_order_pop_cancel);
        setContentView(view);
        initWindow();
    }

    private void initWindow() {
        // The width is fixed at 120 dp converted to pixels, and showAtBottom reads it back through
        // getWidth() to work out the horizontal offset.
        setWidth(RxImageTool.dp2px(120.0F));
        //设置窗体可以显示的高度
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        //设置窗体可以聚焦
        setFocusable(true);
        //设置窗口外可以点击取消PopupWindow
        setOutsideTouchable(true);
        update();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    //设置透明度
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    public void showAtBottom(View view, OrderTopPopClickCallBack clickCallBack) {
        setBackgroundDrawable(new ColorDrawable(0));
        // Example: a popup width of 360 px and an anchor width of 100 px give -360 + 50 + 30 =
        // -280. The popup's left edge then starts 280 px left of the anchor, and its right edge
        // ends at the anchor's center plus 30 px.
        offsetX = -this.getWidth() + (view.getWidth() / 2) + 30;
        // The -10 y offset lifts the popup by 10 px, so it slightly overlaps the bottom of the
        // anchor.
        showAsDropDown(view,offsetX,-10);
        ll_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack.clickDetails();
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack.clickCancel();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OrderTopPopClickCallBack{
        void clickDetails();

        void clickCancel();
    }
}
