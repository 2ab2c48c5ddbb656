/*
 * Looks up each view of BindingPhoneActivity by id, casts it to its field type and assigns it to
 * the activity, throwing with the quoted field description if a required view is missing. The
 * three clickable views, the clear icon, the send-code button and the bind button, get a
 * debouncing listener that forwards to onViewClicked, and each is also kept in a field here.
 * unbind reverses this: it clears the activity's fields and then detaches and drops those
 * listeners.
 */
package com.selbeto.health.ui.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.HightLightButton;

public class BindingPhoneActivity_ViewBinding<T extends BindingPhoneActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listeners from the same views.
     */
    private View ivCleanphoneView;
    private View btnVerificationCodeView;
    private View btnBindingPhoneView;

    @UiThread
    public BindingPhoneActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.ivDiahua = Utils.findRequiredViewAsType(source, R.id.ivDiahua, "field 'ivDiahua'", ImageView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        View ivCleanphone = Utils.findRequiredView(source, R.id.ivCleanphone, "field 'ivCleanphone' and method 'onViewClicked'");
        target.ivCleanphone = Utils.castView(ivCleanphone, R.id.ivCleanphone, "field 'ivCleanphone'", ImageView.class);
        ivCleanphoneView = ivCleanphone;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a double
        // tap reaches onViewClicked once.
        ivCleanphone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.llVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'llVerificationCode'", LinearLayout.class);
        View btnVerificationCode = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
        target.btnVerificationCode = Utils.castView(btnVerificationCode, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
        btnVerificationCodeView = btnVerificationCode;
        btnVerificationCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
        target.rlVerificationCodeRight = Utils.findRequiredViewAsType(source, R.id.rlVerificationCodeRight, "field 'rlVerificationCodeRight'", RelativeLayout.class);
        View btnBindingPhone = Utils.findRequiredView(source, R.id.btn_binding_phone, "field 'btnBindingPhone' and method 'onViewClicked'");
        target.btnBindingPhone = Utils.castView(btnBindingPhone, R.id.btn_binding_phone, "field 'btnBindingPhone'", HightLightButton.class);
        btnBindingPhoneView = btnBindingPhone;
        btnBindingPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every field read by the activity's listeners and initViews is assigned in this
        // constructor, so a missing id fails here rather than at first use.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured into a local before super.unbind() runs, so its fields can still
        // be cleared afterwards.
        BindingPhoneActivity target = this.target;
        super.unbind();
        target.ivDiahua = null;
        target.etUsername = null;
        target.ivCleanphone = null;
        target.etVerificationCode = null;
        target.llVerificationCode = null;
        target.btnVerificationCode = null;
        target.tvSecond = null;
        target.rlVerificationCode = null;
        target.rlVerificationCodeRight = null;
        target.btnBindingPhone = null;
        target.mTitleLayout = null;

        // Detaching the listeners stops late clicks from reaching onViewClicked after the
        // activity's fields are null.
        ivCleanphoneView.setOnClickListener(null);
        ivCleanphoneView = null;
        btnVerificationCodeView.setOnClickListener(null);
        btnVerificationCodeView = null;
        btnBindingPhoneView.setOnClickListener(null);
        btnBindingPhoneView = null;
    }
}
