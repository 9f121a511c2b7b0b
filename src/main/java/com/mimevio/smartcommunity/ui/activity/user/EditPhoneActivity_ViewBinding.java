/*
 * Binds EditPhoneActivity's toolbar, two inputs and send-code label to its fields. Clicks on
 * tv_send_code and tv_login both go to onViewClicked, which tells them apart by view id. A missing
 * view, or one of the wrong type, fails at construction with its description. unbind clears the
 * fields and listeners and throws if called twice.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  /**
   * Both clickable views are stored so unbind can detach their listeners.
   */
  private View tvSendCodeView;

  private View tvLoginView;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // tv_send_code is both stored as a field and wired for clicks, because the activity changes
    // its text and clickability during the countdown.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login has no activity field. It only forwards clicks, and its view id sends them to the
    // save branch.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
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
    EditPhoneActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tv_send_code = null;

    // Detaching the listeners stops the views from calling onViewClicked on the unbound activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
