/*
 * Assigns VisitorInvitationActivity's toolbar, RecyclerView and SmartRefreshLayout from a root
 * view, and sets them back to null in unbind.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class VisitorInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private VisitorInvitationActivity target;

  @UiThread
  public VisitorInvitationActivity_ViewBinding(VisitorInvitationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorInvitationActivity_ViewBinding(VisitorInvitationActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorInvitationActivity target = this.target;
    // unbind may succeed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
