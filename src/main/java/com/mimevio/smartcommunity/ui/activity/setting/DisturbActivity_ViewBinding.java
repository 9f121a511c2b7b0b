/*
 * Looks up the view with id toolBar under a root view, assigns it to DisturbActivity's toolBar
 * field, and clears that field again in unbind. The one-argument constructor uses the window's
 * decor view as the root, and unbind may run only once per binding.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class DisturbActivity_ViewBinding implements Unbinder {
  private DisturbActivity target;

  @UiThread
  public DisturbActivity_ViewBinding(DisturbActivity target) {
    // The decor view holds the whole window, so binding works only after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisturbActivity_ViewBinding(DisturbActivity target, View source) {
    this.target = target;

    // Throws if no toolBar id exists under the root or if that view is not a Toolbar.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisturbActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
