/*
 * Connects SettingActivity's layout to its fields and click handlers. It looks up the toolbar and
 * the version label, attaches a listener that calls showClick to eight settings rows and one that
 * calls tvUpdate to the update row, and keeps each clicked view so unbind can detach its listener.
 * ButterKnife.bind in SettingActivity creates this object, and unbind reverses every step once.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener set in the
   * constructor.
   */
  private View ivBellView;

  private View ivNoiceSetView;

  private View ivDisturbView;

  private View ivHarassView;

  private View ivCallTransferView;

  private View ivZhuhuView;

  private View ivAboutMeView;

  private View ivPrivacyView;

  private View rlUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // view is reused for each clickable row before it is stored in that row's own field.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // findRequiredView throws if the row is missing from the layout; the text names the method the
    // row was meant for.
    view = Utils.findRequiredView(source, R.id.iv_bell, "method 'showClick'");
    ivBellView = view;
    // ButterKnife's debouncing listener ignores any click, on this or another debounced view, that
    // arrives before the re-enable step posted by the previous click runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight rows call the same method, and showClick tells them apart by view id.
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_noice_set, "method 'showClick'");
    ivNoiceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disturb, "method 'showClick'");
    ivDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_harass, "method 'showClick'");
    ivHarassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_transfer, "method 'showClick'");
    ivCallTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuhu, "method 'showClick'");
    ivZhuhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_about_me, "method 'showClick'");
    ivAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy, "method 'showClick'");
    ivPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'tvUpdate'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the update row goes to tvUpdate, which handles the permission check.
        target.tvUpdate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tv_version = null;

    // Removing each listener drops the anonymous listeners, which hold a reference to the
    // activity.
    ivBellView.setOnClickListener(null);
    ivBellView = null;
    ivNoiceSetView.setOnClickListener(null);
    ivNoiceSetView = null;
    ivDisturbView.setOnClickListener(null);
    ivDisturbView = null;
    ivHarassView.setOnClickListener(null);
    ivHarassView = null;
    ivCallTransferView.setOnClickListener(null);
    ivCallTransferView = null;
    ivZhuhuView.setOnClickListener(null);
    ivZhuhuView = null;
    ivAboutMeView.setOnClickListener(null);
    ivAboutMeView = null;
    ivPrivacyView.setOnClickListener(null);
    ivPrivacyView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
  }
}
