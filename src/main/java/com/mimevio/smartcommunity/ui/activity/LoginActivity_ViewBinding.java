/*
 * Binds LoginActivity's views and click handling, and can undo both. The constructor looks up
 * seven views by id under the given root, stores them in the activity's fields, and puts a
 * debouncing click listener on four views that all forward to onViewClicked, which then switches
 * on the view id. unbind nulls the fields, detaches the listeners and drops its own references;
 * calling it twice throws.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References to the four clickable views, kept only so unbind can remove their listeners; the
   * login and WeChat rows are held here but not bound to activity fields.
   */
  private View sendCodeClickView;
  private View privacyPolicyClickView;
  private View loginClickView;
  private View wxLoginClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    // Each lookup throws if the id is absent, and castView throws if the view is not a TextView,
    // so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacy_policy' and method 'onViewClicked'");
    target.privacy_policy = Utils.castView(view, R.id.privacy_policy, "field 'privacy_policy'", TextView.class);
    privacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxlogin, "method 'onViewClicked'");
    wxLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes any later unbind fail at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.llLogin = null;
    target.tvPassword = null;
    target.tv_send_code = null;
    target.privacy_policy = null;
    target.agree = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    privacyPolicyClickView.setOnClickListener(null);
    privacyPolicyClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    wxLoginClickView.setOnClickListener(null);
    wxLoginClickView = null;
  }
}
