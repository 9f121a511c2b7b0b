/*
 * Binds DoorDevicesFragment.recyclerView to the RecyclerView with id recycler_view in the source
 * view. Construction fails if that view is missing or of another type, and unbind sets the field
 * back to null.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;

public class DoorDevicesFragment_ViewBinding implements Unbinder {
  private DoorDevicesFragment target;

  @UiThread
  public DoorDevicesFragment_ViewBinding(DoorDevicesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorDevicesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
