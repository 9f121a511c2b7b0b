/*
 * Fills the fragment's recyclerView and refreshLayout fields from the given root view and clears
 * them again on unbind. findRequiredViewAsType throws if either id is missing from the layout or
 * names a view of another type, so fragment_message must contain both.
 */
package com.mimevio.smartcommunity.ui.fragment.opendoor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mimevio.smartcommunity.R;

public class OpendoorFragment_ViewBinding implements Unbinder {
  private OpendoorFragment target;

  @UiThread
  public OpendoorFragment_ViewBinding(OpendoorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpendoorFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail with IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
