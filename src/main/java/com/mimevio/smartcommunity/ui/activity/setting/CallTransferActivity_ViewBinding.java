/*
 * Assigns CallTransferActivity's toolbar, forwarding switch and phone field from a root view, and
 * sets them back to null in unbind; each binding can be unbound once.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class CallTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so a repeated call can be detected.
   */
  private CallTransferActivity target;

  @UiThread
  public CallTransferActivity_ViewBinding(CallTransferActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallTransferActivity_ViewBinding(CallTransferActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.swith_transn = Utils.findRequiredViewAsType(source, R.id.swith_transn, "field 'swith_transn'", Switch.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallTransferActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.swith_transn = null;
    target.et_phone = null;
  }
}
