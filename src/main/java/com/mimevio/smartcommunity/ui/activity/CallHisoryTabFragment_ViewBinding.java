/*
 * Connects CallHisoryTabFragment's annotated fields to views found in its layout and wires the
 * back button's clicks to showClick. The one-argument constructor searches the window's decor
 * view, while the two-argument one takes any root view. unbind clears every field and the click
 * listener and may run only once; a second call throws IllegalStateException.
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

public class CallHisoryTabFragment_ViewBinding implements Unbinder {
  private CallHisoryTabFragment target;

  /**
   * Holds the back button view so that unbind can detach its click listener.
   */
  private View view7f09003a;

  @UiThread
  public CallHisoryTabFragment_ViewBinding(CallHisoryTabFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallHisoryTabFragment_ViewBinding(final CallHisoryTabFragment target, View source) {
    this.target = target;

    View view;
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.time_bar = Utils.findRequiredViewAsType(source, R.id.time_bar, "field 'time_bar'", RadioGroup.class);
    // Fetched as a plain View first, so the same instance serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'showClick'");
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", ImageView.class);
    view7f09003a = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it calls showClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHisoryTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.tabSegment = null;
    target.viewPager = null;
    target.time_bar = null;
    target.back_button = null;
    target.toolBar = null;

    view7f09003a.setOnClickListener(null);
    view7f09003a = null;
  }
}
