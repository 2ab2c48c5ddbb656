/*
 * Binds the title layout of ConversationActivity at construction and clears it in unbind; a
 * missing R.id.mTitleLayout, or a view of another type there, throws while binding.
 */
package com.selbeto.health.ui.activity.im;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ConversationActivity_ViewBinding(T target, View view) {
        super(target, view);
        target.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the field can still be cleared if the base resets
        // this.target.
        T target = this.target;
        super.unbind();
        target.mTitleLayout = null;
    }
}
