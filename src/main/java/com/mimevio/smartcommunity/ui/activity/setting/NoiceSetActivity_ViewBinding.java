/*
 * Fills NoiceSetActivity's toolBar field from the view with id toolBar under a root view and
 * empties it on unbind. The single-argument constructor roots the lookup at the window's decor
 * view, and unbind works exactly once.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class NoiceSetActivity_ViewBinding implements Unbinder {
  private NoiceSetActivity target;

  @UiThread
  public NoiceSetActivity_ViewBinding(NoiceSetActivity target) {
    // The decor view covers the inflated layout, so this needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoiceSetActivity_ViewBinding(NoiceSetActivity target, View source) {
    this.target = target;

    // Fails with an exception if toolBar is absent or of another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoiceSetActivity target = this.target;
    // target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
