/*
 * Connects the fourteen view fields of LoginActivity to the inflated layout and undoes that in
 * unbind. Every lookup is required, so a missing id or a view of the wrong type throws while the
 * activity binds. Six views get click listeners, and all of them call the one onViewClicked, which
 * gets only the tapped view to tell them apart. Each of those six is also held in a private field
 * here so that unbind can detach its listener.
 */
package com.selbeto.health.ui.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.HightLightButton;
import com.selbeto.health.widget.imageview.HighlightImageView;

/**
 * Binds the login form's views; six of them route clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Owned by the binding, not the activity, so the listeners can be removed after the fields of
   * the target are nulled.
   */
  private View btnVerificationCodeView;
  private View btnLoginDefaultView;
  private View btnLoginView;
  private View ivWeixinLoginView;
  private View txtLoginAgreeView;
  private View ivCleanphoneView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable view: findRequiredView fetches the plain View that gets the
    // listener, then castView checks its type for the field.
    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    // The description names both the field and onViewClicked, and appears in the exception message
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    btnVerificationCodeView = view;
    // Butter Knife's debouncing listener drops a tap that follows right after one it has passed
    // on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_default, "field 'btnLoginDefault' and method 'onViewClicked'");
    target.btnLoginDefault = Utils.castView(view, R.id.btn_login_default, "field 'btnLoginDefault'", Button.class);
    btnLoginDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    // Bound as HightLightButton; castView throws if the layout puts a plain Button at btn_login.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", HightLightButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'ivWeixinLogin' and method 'onViewClicked'");
    target.ivWeixinLogin = Utils.castView(view, R.id.iv_weixin_login, "field 'ivWeixinLogin'", HighlightImageView.class);
    ivWeixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_agree, "field 'txtLoginAgree' and method 'onViewClicked'");
    target.txtLoginAgree = Utils.castView(view, R.id.txt_login_agree, "field 'txtLoginAgree'", TextView.class);
    txtLoginAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both check boxes are bound without listeners, so toggling them never calls onViewClicked.
    target.ckboxLoginIcon = Utils.findRequiredViewAsType(source, R.id.ckbox_login_icon, "field 'ckboxLoginIcon'", CheckBox.class);
    target.rlVerificationCodeRight = Utils.findRequiredViewAsType(source, R.id.rlVerificationCodeRight, "field 'rlVerificationCodeRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCleanphone, "field 'ivCleanphone' and method 'onViewClicked'");
    target.ivCleanphone = Utils.castView(view, R.id.ivCleanphone, "field 'ivCleanphone'", ImageView.class);
    ivCleanphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckboxLoginAgree = Utils.findRequiredViewAsType(source, R.id.ckbox_login_agree, "field 'ckboxLoginAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared if super.unbind resets
    // this.target.
    T target = this.target;
    super.unbind();

    // After this the activity's fields no longer point at views of the old layout.
    target.mTitleLayout = null;
    target.etUsername = null;
    target.btnVerificationCode = null;
    target.etVerificationCode = null;
    target.tvSecond = null;
    target.rlVerificationCode = null;
    target.btnLoginDefault = null;
    target.btnLogin = null;
    target.ivWeixinLogin = null;
    target.txtLoginAgree = null;
    target.ckboxLoginIcon = null;
    target.rlVerificationCodeRight = null;
    target.ivCleanphone = null;
    target.ckboxLoginAgree = null;

    // Each listener captures target, so leaving one attached would let a view that is still alive
    // call onViewClicked on an unbound activity.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnLoginDefaultView.setOnClickListener(null);
    btnLoginDefaultView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivWeixinLoginView.setOnClickListener(null);
    ivWeixinLoginView = null;
    txtLoginAgreeView.setOnClickListener(null);
    txtLoginAgreeView = null;
    ivCleanphoneView.setOnClickListener(null);
    ivCleanphoneView = null;
  }
}
