/*
 * Wires the three views of a HouseActivity screen (toolbar, list and refresh layout) into the
 * activity's fields and can clear them again. The two-argument constructor looks up each view by
 * id under the given root and casts it, failing if a view is missing or of another type. The
 * one-argument form uses the window's decor view as that root. unbind releases the views, and
 * calling it a second time throws.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class HouseActivity_ViewBinding implements Unbinder {
  private HouseActivity target;

  @UiThread
  public HouseActivity_ViewBinding(HouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseActivity_ViewBinding(HouseActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
