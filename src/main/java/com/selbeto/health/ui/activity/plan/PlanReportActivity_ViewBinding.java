/*
 * Connects PlanReportActivity's view fields to its layout and sends clicks on the back, add-now,
 * go and more views to clickView. Those four views are looked up, cast and also kept in the
 * ListenerView fields, so that unbind can still remove their click listeners after the activity's
 * fields are set to null. The remaining views are only looked up and cast.
 */
package com.selbeto.health.ui.activity.plan;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;

public class PlanReportActivity_ViewBinding<T extends PlanReportActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PlanReportActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Clickable views are found and cast in two steps, so the description can name both the
        // field and clickView if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_report_add_now, "field 'tvReportAddNow' and method 'clickView'");
        target.tvReportAddNow = Utils.castView(view, R.id.tv_report_add_now, "field 'tvReportAddNow'", TextView.class);
        target.tlReportTop = Utils.findRequiredViewAsType(source, R.id.tl_report_top, "field 'tlReportTop'", SegmentTabLayout.class);
        target.vpPlanReport = Utils.findRequiredViewAsType(source, R.id.vp_plan_report, "field 'vpPlanReport'", ViewPager.class);
        target.lyPayBottom = Utils.findRequiredViewAsType(source, R.id.ly_pay_bottom, "field 'lyPayBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'clickView'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", RadiusTextView.class);
        target.lyBottomGo = Utils.findRequiredViewAsType(source, R.id.ly_bottom_go, "field 'lyBottomGo'", LinearLayout.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_plan_price, "field 'tvPlanPrice'", TextView.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'clickView'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);

        view = target.ivBack;
        ivBackListenerView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // its re-enabling post after the previous click, on this and every other such listener, so
        // a quick double tap reaches clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = target.tvReportAddNow;
        tvReportAddNowListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = target.tvGo;
        tvGoListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = target.ivMore;
        ivMoreListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is taken before the parent's unbind; the view fields are cleared first, then
        // each kept listener view loses its click listener.
        T target = this.target;
        super.unbind();

        target.ivBack = null;

        target.tvReportAddNow = null;
        target.tlReportTop = null;
        target.vpPlanReport = null;

        target.lyPayBottom = null;
        target.tvGo = null;
        target.lyBottomGo = null;
        target.tvPlanPrice = null;
        target.tvFree = null;

        target.ivMore = null;

        // Clearing each listener removes the view's reference to the listener that captures the
        // activity.
        ivBackListenerView.setOnClickListener(null);
        ivBackListenerView = null;
        tvReportAddNowListenerView.setOnClickListener(null);
        tvReportAddNowListenerView = null;
        tvGoListenerView.setOnClickListener(null);
        tvGoListenerView = null;
        ivMoreListenerView.setOnClickListener(null);
        ivMoreListenerView = null;
    }

    /**
     * Kept apart from the activity's fields so that they are still set when unbind clears those
     * fields.
     */
    private View ivBackListenerView;
    private View tvReportAddNowListenerView;
    private View tvGoListenerView;
    private View ivMoreListenerView;
}
