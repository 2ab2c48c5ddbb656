/*
 * Binds OrderCreateActivity's two views. After the base binding runs, the constructor finds
 * titleBar and vpOrderHealth in the source view and fails if either id is missing or has the wrong
 * type. unbind reads the target before the base unbind, then clears both fields.
 */
package com.selbeto.health.ui.activity.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.ui.view.viewscroll.ViewPagerTransform;

public class OrderCreateActivity_ViewBinding<T extends OrderCreateActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public OrderCreateActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
        target.vpOrderHealth = Utils.findRequiredViewAsType(source, R.id.vp_order_health, "field 'vpOrderHealth'", ViewPagerTransform.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.titleBar = null;
        target.vpOrderHealth = null;
    }
}
