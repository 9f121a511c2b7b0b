/*
 * Assigns BellSetActivity's toolbar from a root view and clears it again in unbind; each binding
 * can be unbound once.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class BellSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so a repeated call can be detected.
   */
  private BellSetActivity target;

  @UiThread
  public BellSetActivity_ViewBinding(BellSetActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BellSetActivity_ViewBinding(BellSetActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field when the toolbar id is missing or has another class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BellSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
