/*
 * Connects VisitorOpendoorFragment's recyclerView and refreshLayout fields to views in the
 * inflated root and releases them on unbind. Each lookup goes through findRequiredViewAsType,
 * which throws when the id is absent or the view has a different type, so the layout must provide
 * both ids.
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

public class VisitorOpendoorFragment_ViewBinding implements Unbinder {
  private VisitorOpendoorFragment target;

  @UiThread
  public VisitorOpendoorFragment_ViewBinding(VisitorOpendoorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorOpendoorFragment target = this.target;
    // A cleared target means unbind already ran; the second call throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding
    // it.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
