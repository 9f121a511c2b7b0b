/*
 * Binds a MineFragment's views from its layout root. The constructor finds each required view by
 * id, stores three in the fragment's fields, and puts debounced click listeners on five views,
 * each of which calls the fragment's showClick. unbind nulls those fields, removes every listener
 * and drops the held views. A missing id fails during construction, and a second unbind throws.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mimevio.smartcommunity.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * This and the four view fields below exist only so unbind can detach their click listeners.
   */
  private View userView;

  private View editView;

  private View doorPwdView;

  private View openDoorView;

  private View settingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // iv_user is both a field and a click source, so it is found once, then cast to
    // QMUIRadiusImageView.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'showClick'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", QMUIRadiusImageView.class);
    userView = view;
    // Debouncing filters rapid repeat taps, so a double tap does not start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nickname'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'addr'", TextView.class);
    // tv_edit, tv_doorPwd, iv_open_door and iv_setting are click-only, so the fragment has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'showClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doorPwd, "method 'showClick'");
    doorPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_door, "method 'showClick'");
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'showClick'");
    settingView = view;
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
    MineFragment target = this.target;
    // Because target is nulled on the first call, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user = null;
    target.nickname = null;
    target.addr = null;

    // Clearing each listener removes the view's link back to the fragment held by the anonymous
    // listener.
    userView.setOnClickListener(null);
    userView = null;
    editView.setOnClickListener(null);
    editView = null;
    doorPwdView.setOnClickListener(null);
    doorPwdView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
