/*
 * Binds the train-finish screen's views into its activity fields by resource id and routes clicks
 * on the two buttons to the activity's viewClick handler. The constructor runs on the inflated
 * layout after the base binding. unbind reverses the work: it clears the fields and detaches the
 * listeners.
 */
package com.selbeto.health.ui.activity.train;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;

public class TrainFinishActivity_ViewBinding<T extends TrainFinishActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can still detach the listener after target.tvMarkNow has already been set to
     * null.
     */
    private View viewTvMarkNow;
    private View viewTvBack;

    @UiThread
    public TrainFinishActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.vpTrainFinish = Utils.findRequiredViewAsType(source, R.id.vp_train_finish, "field 'vpTrainFinish'", ViewPager.class);
        target.rdoBottomPointLeft = Utils.findRequiredViewAsType(source, R.id.rdo_bottom_point_left, "field 'rdoBottomPointLeft'", RadioButton.class);
        target.rdoBottomPointRight = Utils.findRequiredViewAsType(source, R.id.rdo_bottom_point_right, "field 'rdoBottomPointRight'", RadioButton.class);
        target.rdoGrpBottomPoint = Utils.findRequiredViewAsType(source, R.id.rdo_grp_bottom_point, "field 'rdoGrpBottomPoint'", RadioGroup.class);
        View view;
        // findRequiredView throws if the id is absent, so the layout must contain this button. The
        // same view is then cast for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_mark_now, "field 'tvMarkNow' and method 'viewClick'");
        target.tvMarkNow = Utils.castView(view, R.id.tv_mark_now, "field 'tvMarkNow'", RadiusTextView.class);
        viewTvMarkNow = view;
        // The debouncing listener drops further clicks until the first has been handled, so a
        // double tap does not run viewClick twice. Both buttons share that handler, which must
        // tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'viewClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", RadiusTextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the fields below can still be cleared after
        // the base binding has run.
        T target = this.target;
        super.unbind();

        target.vpTrainFinish = null;
        target.rdoBottomPointLeft = null;
        target.rdoBottomPointRight = null;
        target.rdoGrpBottomPoint = null;
        target.tvMarkNow = null;
        target.tvBack = null;

        // Removing the listeners drops the anonymous listeners' hold on the target.
        viewTvMarkNow.setOnClickListener(null);
        viewTvMarkNow = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
