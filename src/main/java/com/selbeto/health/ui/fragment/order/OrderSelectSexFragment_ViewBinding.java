/*
 * Connects OrderSelectSexFragment's annotated fields and its OnClick method to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each required view, stores
 * it in the target's field and routes clicks on both radio buttons to target.OnClick. The two view
 * fields keep those buttons so that unbind can remove their listeners.
 */
package com.selbeto.health.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class OrderSelectSexFragment_ViewBinding<T extends OrderSelectSexFragment> implements Unbinder {
    protected T target;

    private View view2131296968;

    private View view2131296969;

    @UiThread
    public OrderSelectSexFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.rb_order_sex_man, "field 'rbOrderSexMan' and method 'OnClick'");
        target.rbOrderSexMan = Utils.castView(view, R.id.rb_order_sex_man, "field 'rbOrderSexMan'", RadioButton.class);
        view2131296968 = view;
        // A debouncing listener filters rapid repeat clicks before they reach target.OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_order_sex_women, "field 'rbOrderSexWomen' and method 'OnClick'");
        target.rbOrderSexWomen = Utils.castView(view, R.id.rb_order_sex_women, "field 'rbOrderSexWomen'", RadioButton.class);
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rgpOrderSex = Utils.findRequiredViewAsType(source, R.id.rgp_order_sex, "field 'rgpOrderSex'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled last, so a second unbind call reaches this check and throws instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rbOrderSexMan = null;
        target.rbOrderSexWomen = null;
        target.rgpOrderSex = null;

        view2131296968.setOnClickListener(null);
        view2131296968 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;

        this.target = null;
    }
}
