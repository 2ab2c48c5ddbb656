/*
 * Assigns the six view fields of OpinionDetailsActivity from the inflated layout by id, and unbind
 * sets them back to null. No click handlers are wired, so unbind has no listeners to remove. Each
 * lookup names its field, so a missing or wrongly typed view fails with a message that points to
 * that field.
 */
package com.selbeto.health.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class OpinionDetailsActivity_ViewBinding<T extends OpinionDetailsActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public OpinionDetailsActivity_ViewBinding(T target, View view) {
        super(target, view);
        target.tvRequest = Utils.findRequiredViewAsType(view, R.id.tv_request, "field 'tvRequest'", TextView.class);
        target.tvRequestDate = Utils.findRequiredViewAsType(view, R.id.tv_request_date, "field 'tvRequestDate'", TextView.class);
        target.tvResponse = Utils.findRequiredViewAsType(view, R.id.tv_response, "field 'tvResponse'", TextView.class);
        target.tvResponseDate = Utils.findRequiredViewAsType(view, R.id.tv_response_date, "field 'tvResponseDate'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
        target.lyOpinionResponse = Utils.findRequiredViewAsType(view,R.id.ly_opinion_response,"field 'lyOpinionResponse'",LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so it is still available for clearing the
        // fields below.
        T target = this.target;
        super.unbind();
        target.tvRequest = null;
        target.tvRequestDate = null;
        target.tvResponse = null;
        target.tvResponseDate = null;
        target.mTitleLayout = null;
        target.lyOpinionResponse = null;
    }
}
