/*
 * Assigns OpinionListActivity's five bound view fields by looking each id up in the inflated
 * layout. unbind sets them back to null after the superclass unbinds. No click listeners are
 * attached here, because item clicks go through the adapter in the activity. A view missing from
 * the layout, or of another type, fails the lookup with a message naming the field.
 */
package com.selbeto.health.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpinionListActivity_ViewBinding<T extends OpinionListActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public OpinionListActivity_ViewBinding(T target, View view) {
        super(target, view);
        target.rvOpinionList = Utils.findRequiredViewAsType(view, R.id.rv_opinion_list, "field 'rvOpinionList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvOpinionEmpty = Utils.findRequiredViewAsType(view, R.id.tv_opinion_empty, "field 'tvOpinionEmpty'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken before super.unbind() so the fields below can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();
        target.rvOpinionList = null;
        target.refreshLayout = null;
        target.tvOpinionEmpty = null;
        target.emptyLayout = null;
        target.mTitleLayout = null;
    }
}
