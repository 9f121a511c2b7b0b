/*
 * Binds five views of MessageFragment from the layout root, each found by id and checked against
 * its expected type, and stores them in the fragment's fields. unbind nulls them again and throws
 * on a second call. No listeners are attached here: the fragment registers its own tab and radio
 * listeners.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.time_bar = Utils.findRequiredViewAsType(source, R.id.time_bar, "field 'time_bar'", RadioGroup.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    // Toolbar is the app's own view class, so a layout that uses any other toolbar class at this
    // id fails the type check.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw above instead of clearing the fields
    // twice.
    this.target = null;

    target.tabSegment = null;
    target.viewPager = null;
    target.time_bar = null;
    target.rb_all = null;
    target.toolBar = null;
  }
}
