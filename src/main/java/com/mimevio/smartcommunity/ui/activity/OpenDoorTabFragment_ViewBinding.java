/*
 * Finds the back button, toolbar, time filter, tab strip and pager of OpenDoorTabFragment and
 * stores them in its fields. The back button also gets a debounced click listener that calls
 * showClick. unbind nulls every field, then detaches that listener using the view kept in
 * viewBackButton, and a second unbind throws.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

/**
 * Binds the open-door record tabs and the back-button click; unbind releases both.
 */
public class OpenDoorTabFragment_ViewBinding implements Unbinder {
  private OpenDoorTabFragment target;

  /**
   * Kept so that unbind can still reach the button and remove its listener after the target fields
   * are nulled.
   */
  private View viewBackButton;

  @UiThread
  public OpenDoorTabFragment_ViewBinding(OpenDoorTabFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorTabFragment_ViewBinding(final OpenDoorTabFragment target, View source) {
    this.target = target;

    View view;
    // The first back_button in tree order is the Toolbar's own, so its close action becomes
    // showClick.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'showClick'");
    // castView checks that the found view really is an ImageView before assigning it.
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", ImageView.class);
    viewBackButton = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so rapid
    // taps reach showClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.time_bar = Utils.findRequiredViewAsType(source, R.id.time_bar, "field 'time_bar'", RadioGroup.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorTabFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_button = null;
    target.toolBar = null;
    target.time_bar = null;
    target.tabSegment = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the fragment.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
