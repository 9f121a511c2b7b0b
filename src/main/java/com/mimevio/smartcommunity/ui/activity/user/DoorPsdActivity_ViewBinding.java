/*
 * Binds the password screen's views to DoorPsdActivity's fields and sends clicks on three views to
 * the activity's showClick handler. The constructor looks up every view by id under a root view.
 * Each lookup fails with an exception naming the described field or method if the view is missing
 * or has the wrong type. unbind reverses all of it and may run only once per instance.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class DoorPsdActivity_ViewBinding implements Unbinder {
  private DoorPsdActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener. tv_update has no field on
   * the activity, so this is the only reference to it.
   */
  private View ivShowView;

  private View tvXiepoView;

  private View tvUpdateView;

  @UiThread
  public DoorPsdActivity_ViewBinding(DoorPsdActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorPsdActivity_ViewBinding(final DoorPsdActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_force_password = Utils.findRequiredViewAsType(source, R.id.et_force_password, "field 'et_force_password'", EditText.class);
    // The description string is used only in the error message raised when the view is absent or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'showClick'");
    target.iv_show = Utils.castView(view, R.id.iv_show, "field 'iv_show'", ImageView.class);
    ivShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiepo, "field 'tv_xiepo' and method 'showClick'");
    target.tv_xiepo = Utils.castView(view, R.id.tv_xiepo, "field 'tv_xiepo'", TextView.class);
    tvXiepoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    // tv_update is bound for its click only and gets no activity field, so nothing on the target
    // needs clearing for it in unbind.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'showClick'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorPsdActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.et_password = null;
    target.et_force_password = null;
    target.iv_show = null;
    target.tv_xiepo = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer call showClick.
    ivShowView.setOnClickListener(null);
    ivShowView = null;
    tvXiepoView.setOnClickListener(null);
    tvXiepoView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
