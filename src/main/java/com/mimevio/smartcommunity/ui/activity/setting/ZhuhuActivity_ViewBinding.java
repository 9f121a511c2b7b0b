/*
 * Looks up ZhuhuActivity's toolbar, list, switch, two layouts and name text under a root view and
 * assigns them to its fields, then routes taps on tv_tips to the activity's onClick through a
 * debouncing listener. unbind nulls those fields and detaches the tap listener; it works once and
 * throws on a second call.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class ZhuhuActivity_ViewBinding implements Unbinder {
  private ZhuhuActivity target;

  /**
   * Holds the tv_tips view so unbind can remove the listener installed on it.
   */
  private View view7f090275;

  @UiThread
  public ZhuhuActivity_ViewBinding(ZhuhuActivity target) {
    // Binding to the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuhuActivity_ViewBinding(final ZhuhuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type, naming the field
    // in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swith_select_house = Utils.findRequiredViewAsType(source, R.id.swith_select_house, "field 'swith_select_house'", Switch.class);
    target.rl_switch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rl_switch'", RelativeLayout.class);
    target.rl_zhuhu = Utils.findRequiredViewAsType(source, R.id.rl_zhuhu, "field 'rl_zhuhu'", RelativeLayout.class);
    target.zhuhu_name = Utils.findRequiredViewAsType(source, R.id.tv_zhuhu_name, "field 'zhuhu_name'", TextView.class);
    // Throws if tv_tips is absent; the message names the onClick method that needs it.
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onClick'");
    view7f090275 = view;
    // Debouncing drops repeat taps in quick succession, so one burst of taps opens a single tips
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuhuActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.swith_select_house = null;
    target.rl_switch = null;
    target.rl_zhuhu = null;
    target.zhuhu_name = null;

    // Removing the listener stops the tips view from keeping a reference to the released activity.
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
  }
}
