/*
 * Fills CallHistoryFragment's recyclerView and refreshLayout from a source view and clears them
 * again. The constructor looks up each view by id and checks its type, failing with the quoted
 * field name if a view is missing. unbind sets both fields back to null.
 */
package com.mimevio.smartcommunity.ui.fragment.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mimevio.smartcommunity.R;

/**
 * 通话记录
 */
public class CallHistoryFragment_ViewBinding implements Unbinder {
  private CallHistoryFragment target;

  @UiThread
  public CallHistoryFragment_ViewBinding(CallHistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHistoryFragment target = this.target;
    // The stored target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
