/*
 * Connects OpinionCommitActivity's bound fields to views in the inflated layout and routes clicks
 * on the submit button to its viewClick method. The constructor looks each view up by id and
 * assigns it to the target. unbind clears those fields and removes the click listener, so the
 * activity must not touch the views after that.
 */
package com.selbeto.health.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class OpinionCommitActivity_ViewBinding<T extends OpinionCommitActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so that unbind can detach the click listener from the same submit view it was set on.
     */
    private View commitView;

    @UiThread
    public OpinionCommitActivity_ViewBinding(final T target, View view) {
        super(target, view);
        target.etOpinion = Utils.findRequiredViewAsType(view, R.id.et_opinion, "field 'etOpinion'", EditText.class);
        // The view is looked up once and used both as the tvCommit field and as the click source.
        View commitViewTemp = Utils.findRequiredView(view, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
        target.tvCommit = Utils.castView(commitViewTemp, R.id.tv_commit, "field 'tvCommit'", RadiusTextView.class);
        commitView = commitViewTemp;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach viewClick. This
        // works alongside the activity's own in-flight check on the button.
        commitViewTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
        target.tvEditChange = Utils.findRequiredViewAsType(view, R.id.tv_edit_change, "field 'tvEditChange'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(). This lets the fields below still
        // be cleared whatever the superclass does with this.target.
        T target = this.target;
        super.unbind();
        target.etOpinion = null;
        target.tvCommit = null;
        target.mTitleLayout = null;
        target.tvEditChange = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
