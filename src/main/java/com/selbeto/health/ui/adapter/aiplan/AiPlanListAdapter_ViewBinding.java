/*
 * Looks up the seven row views by id and stores them in the adapter's fields; unbind clears them
 * again. The target reference doubles as a flag: once unbind has nulled it, a second unbind call
 * throws.
 */
package com.selbeto.health.ui.adapter.aiplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;

public class AiPlanListAdapter_ViewBinding<T extends AiPlanListAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public AiPlanListAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or has the wrong type, so
        // the layout must contain all seven.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.tvTrainingDay = Utils.findRequiredViewAsType(source, R.id.tv_training_day, "field 'tvTrainingDay'", TextView.class);
        target.tvAllDay = Utils.findRequiredViewAsType(source, R.id.tv_all_day, "field 'tvAllDay'", TextView.class);
        target.lyProgress = Utils.findRequiredViewAsType(source, R.id.ly_progress, "field 'lyProgress'", LinearLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", RadiusTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvDate = null;
        target.progress = null;
        target.tvTrainingDay = null;
        target.tvAllDay = null;
        target.lyProgress = null;
        target.tvState = null;

        // Cleared last so the guard above trips on any later call.
        this.target = null;
    }
}
