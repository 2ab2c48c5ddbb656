/*
 * Binds the views of the plan session details screen to fields on its activity and routes clicks
 * on five of them to the activity's onViewClick handler. The constructor looks each view up by
 * resource id from the given source view, checks its type and stores it on the target. unbind then
 * clears those fields and detaches the click listeners. The five clickable views are also kept in
 * private fields so unbind can reach them after the target's fields are nulled.
 */
package com.selbeto.health.ui.activity.plan;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.widget.CollapsingTitleBarLayout;
import com.selbeto.health.widget.HightLightButton;
import com.selbeto.health.widget.imageview.CircleImageView;

/**
 * Typed on T so a subclass of the activity can reuse these bindings, with BaseActivity_ViewBinding
 * handling the base class's own views.
 */
public class PlanSessionDetailsActivity_ViewBinding<T extends PlanSessionDetailsActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Must run on the UI thread. A missing id or a view of the wrong type makes the lookup throw,
     * and the quoted description names the field in that error.
     */
    @UiThread
    public PlanSessionDetailsActivity_ViewBinding(final T target, View source) {
        // The base class binds first, so its views are in place before this screen's views are
        // looked up.
        super(target, source);
        // findRequiredViewAsType combines the lookup and the cast, so a layout that lacks this id
        // stops binding here, not later when the field is used.
        target.ivPlanDetailTop = Utils.findRequiredViewAsType(source, R.id.iv_plan_detail_top, "field 'ivPlanDetailTop'", ImageView.class);
        target.tvPlanDetailDue = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_due, "field 'tvPlanDetailDue'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
        target.rvPlanDetailAction = Utils.findRequiredViewAsType(source, R.id.rv_plan_detail_action, "field 'rvPlanDetailAction'", RecyclerView.class);
        target.ivPlanDetailHead = Utils.findRequiredViewAsType(source, R.id.iv_plan_detail_head, "field 'ivPlanDetailHead'", CircleImageView.class);
        target.tvPlanDetailName = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_name, "field 'tvPlanDetailName'", TextView.class);
        target.tvPlanDetailAuth = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_auth, "field 'tvPlanDetailAuth'", TextView.class);
        target.tvPlanDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_address, "field 'tvPlanDetailAddress'", TextView.class);
        target.tvPlanDetailExpertise = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_expertise, "field 'tvPlanDetailExpertise'", TextView.class);
        target.tvPlanDetailTools = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_tools, "field 'tvPlanDetailTools'", TextView.class);
        target.ivPlanDetailBlock = Utils.findRequiredViewAsType(source, R.id.iv_plan_detail_block, "field 'ivPlanDetailBlock'", ImageView.class);
        target.tvPlanDetailStartTrain = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_start_train, "field 'tvPlanDetailStartTrain'", TextView.class);
        // Clickable views are fetched as plain View first, because the same reference is needed
        // both for the typed field and for the listener.
        View view = Utils.findRequiredView(source, R.id.ly_plan_detail_start_train, "field 'lyPlanDetailStartTrain' and method 'onViewClick'");
        // castView checks the concrete type. A layout that puts another widget at this id fails
        // with the field name in the message.
        target.lyPlanDetailStartTrain = Utils.castView(view, R.id.ly_plan_detail_start_train, "field 'lyPlanDetailStartTrain'", LinearLayout.class);
        // Kept so unbind can remove the listener even after target.lyPlanDetailStartTrain has been
        // set to null.
        startTrainView = view;
        // DebouncingOnClickListener drops a click that follows another in quick succession, so a
        // double tap does not start training twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same handler and passes the clicked view itself,
                // so the handler receives the view that was actually clicked.
                target.onViewClick(v);
            }
        });
        target.lLayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.lLayout_titleBar, "field 'lLayoutTitleBar'", CollapsingTitleBarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The local view is reused for each clickable view. Each one is stored in its own field
        // right after lookup, before the local is overwritten.
        view = Utils.findRequiredView(source, R.id.tv_plan_detail_talk, "field 'tvPlanDetailTalk' and method 'onViewClick'");
        target.tvPlanDetailTalk = Utils.castView(view, R.id.tv_plan_detail_talk, "field 'tvPlanDetailTalk'", HightLightButton.class);
        talkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvPlanDetailBlockTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_block_time, "field 'tvPlanDetailBlockTime'", TextView.class);
        // The block row's container is clickable, while its icon and time text bound nearby are
        // display-only fields.
        view = Utils.findRequiredView(source, R.id.ly_plan_detail_block, "field 'lyPlanDetailBlock' and method 'onViewClick'");
        target.lyPlanDetailBlock = Utils.castView(view, R.id.ly_plan_detail_block, "field 'lyPlanDetailBlock'", LinearLayout.class);
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvPlanDetailDownload = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_download, "field 'tvPlanDetailDownload'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_plan_detail_start_download, "field 'lyPlanDetailStartDownload' and method 'onViewClick'");
        // Unlike the other clickable rows, this one must be a RelativeLayout, and the cast fails
        // for any other container type.
        target.lyPlanDetailStartDownload = Utils.castView(view, R.id.ly_plan_detail_start_download, "field 'lyPlanDetailStartDownload'", RelativeLayout.class);
        startDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.progressBarPlanDetailDownload = Utils.findRequiredViewAsType(source, R.id.progress_bar_plan_detail_download, "field 'progressBarPlanDetailDownload'", ProgressBar.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        // The doctor info container is the last clickable view, and its reference is kept in
        // doctorInfoView for unbind.
        view = Utils.findRequiredView(source, R.id.ly_doctor_info, "field 'lyDoctorInfo' and method 'onViewClick'");
        target.lyDoctorInfo = Utils.castView(view, R.id.ly_doctor_info, "field 'lyDoctorInfo'", LinearLayout.class);
        doctorInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
        target.tvAvailabi = Utils.findRequiredViewAsType(source, R.id.tv_availabi, "field 'tvAvailabi'", TextView.class);
        target.tvIntent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tvIntent'", TextView.class);
        target.lyPlanExplain = Utils.findRequiredViewAsType(source, R.id.ly_plan_explain, "field 'lyPlanExplain'", LinearLayout.class);
        // The empty-state layout is bound last. Like every field here it is required, so the
        // layout must contain it.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    }

    /**
     * Must run only after the constructor has finished, and only once, because the five stored
     * views are used without null checks.
     */
    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so this method has its own reference
        // to clear the fields through, whatever the base class does.
        T target = this.target;
        super.unbind();

        // Nulling each bound field lets the views be freed even if the activity outlives its
        // layout.
        target.ivPlanDetailTop = null;
        target.tvPlanDetailDue = null;
        target.titleBar = null;
        target.rvPlanDetailAction = null;
        target.ivPlanDetailHead = null;
        target.tvPlanDetailName = null;
        target.tvPlanDetailAuth = null;
        target.tvPlanDetailAddress = null;
        target.tvPlanDetailExpertise = null;
        target.tvPlanDetailTools = null;
        target.ivPlanDetailBlock = null;
        target.tvPlanDetailStartTrain = null;
        target.lyPlanDetailStartTrain = null;
        target.lLayoutTitleBar = null;
        target.appBarLayout = null;
        target.tvPlanDetailTalk = null;
        target.tvPlanDetailBlockTime = null;
        target.lyPlanDetailBlock = null;
        target.tvPlanDetailDownload = null;
        target.lyPlanDetailStartDownload = null;
        target.progressBarPlanDetailDownload = null;
        target.tvGroup = null;
        target.lyDoctorInfo = null;
        target.tvAverage = null;
        target.tvAvailabi = null;
        target.tvIntent = null;
        target.lyPlanExplain = null;
        target.emptyLayout = null;

        // Removing each listener drops the anonymous listener's reference to target, so a view
        // that stays alive no longer keeps the activity around.
        startTrainView.setOnClickListener(null);
        startTrainView = null;
        talkView.setOnClickListener(null);
        talkView = null;
        blockView.setOnClickListener(null);
        blockView = null;
        startDownloadView.setOnClickListener(null);
        startDownloadView = null;
        doctorInfoView.setOnClickListener(null);
        doctorInfoView = null;
    }

    /**
     * These hold only the five clickable views, and each is nulled in unbind after its listener is
     * removed.
     */
    private View startTrainView;
    private View talkView;
    private View blockView;
    private View startDownloadView;
    private View doctorInfoView;
}
