/*
 * Binds OrderSymptomPhotoFragment's view fields and its onClick handler to the inflated layout, on
 * top of the bindings its base class makes. The constructor calls super first and then looks up
 * seven required views. Only the voice-input layout gets a click listener, which forwards to
 * target.onClick, and that view is kept in view2131296812 so unbind can detach it.
 */
package com.selbeto.health.ui.fragment.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseFragment_ViewBinding;

public class OrderSymptomPhotoFragment_ViewBinding<T extends OrderSymptomPhotoFragment> extends BaseFragment_ViewBinding<T> {
    private View view2131296812;

    @UiThread
    public OrderSymptomPhotoFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.rvOrderPhoto = Utils.findRequiredViewAsType(source, R.id.rv_order_photo, "field 'rvOrderPhoto'", RecyclerView.class);
        target.tvOrderPhotoNotice = Utils.findRequiredViewAsType(source, R.id.tv_order_photo_notice, "field 'tvOrderPhotoNotice'", TextView.class);
        target.tvOrderSymptomYy = Utils.findRequiredViewAsType(source, R.id.tv_order_symptom_yy, "field 'tvOrderSymptomYy'", TextView.class);
        target.etOrderSymptom = Utils.findRequiredViewAsType(source, R.id.et_order_symptom, "field 'etOrderSymptom'", EditText.class);
        target.rlOrderBottomKey = Utils.findRequiredViewAsType(source, R.id.rl_order_bottom_key, "field 'rlOrderBottomKey'", RelativeLayout.class);
        // viewBottom is taken as a plain View, so no class is checked for it, while the other
        // lookups fail if the view is not of the stated class.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        view = Utils.findRequiredView(source, R.id.ly_order_symptom_yy, "field 'lyOrderSymptomYy' and method 'onClick'");
        target.lyOrderSymptomYy = Utils.castView(view, R.id.ly_order_symptom_yy, "field 'lyOrderSymptomYy'", LinearLayout.class);
        view2131296812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() so the fields below can still be
        // cleared through it.
        T target = this.target;
        super.unbind();

        target.rvOrderPhoto = null;
        target.tvOrderPhotoNotice = null;
        target.tvOrderSymptomYy = null;
        target.etOrderSymptom = null;
        target.rlOrderBottomKey = null;
        target.viewBottom = null;
        target.lyOrderSymptomYy = null;

        // Removing the listener stops a late click from calling onClick on a fragment whose fields
        // are now null.
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
