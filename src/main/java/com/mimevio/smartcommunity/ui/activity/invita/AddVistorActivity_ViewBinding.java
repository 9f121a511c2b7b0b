/*
 * Wires the activity's fields and click handlers to its layout. The constructor finds each view by
 * id, stores it in the activity's field, and sets debounced click listeners that call selectTime,
 * showActions and save. unbind reverses this by clearing the fields and listeners, and it may run
 * only once for each binding.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.FlowRadioGroup;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class AddVistorActivity_ViewBinding implements Unbinder {
  private AddVistorActivity target;

  private View viewEtTime;

  private View viewVaddr;

  private View viewSave;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as
   * onCreateView does before binding.
   */
  @UiThread
  public AddVistorActivity_ViewBinding(AddVistorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVistorActivity_ViewBinding(final AddVistorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.visitorAddr = Utils.findRequiredViewAsType(source, R.id.tv_vaddr, "field 'visitorAddr'", TextView.class);
    target.sexBotton = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'sexBotton'", RadioGroup.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.rg_num, "field 'peopleNum'", RadioGroup.class);
    target.visitorTime = Utils.findRequiredViewAsType(source, R.id.rg_vistor_time, "field 'visitorTime'", RadioGroup.class);
    target.rgVistorReason = Utils.findRequiredViewAsType(source, R.id.rg_vistor_reason, "field 'rgVistorReason'", FlowRadioGroup.class);
    // et_time is both a field and a click target, so it is found once, cast into the field and
    // kept in viewEtTime for unbind.
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'selectTime'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
    viewEtTime = view;
    // The debouncing listener drops further taps until the first one is handled, so a quick double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.swith = Utils.findRequiredViewAsType(source, R.id.swith_1, "field 'swith'", Switch.class);
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.visitor_name = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'visitor_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_vaddr, "method 'showActions'");
    viewVaddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVistorActivity target = this.target;
    // A second unbind finds target null and throws, because the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.visitorAddr = null;
    target.sexBotton = null;
    target.peopleNum = null;
    target.visitorTime = null;
    target.rgVistorReason = null;
    target.etTime = null;
    target.swith = null;
    target.rl_car = null;
    target.visitor_name = null;

    // Removing the listeners drops their references to the activity before the view references are
    // released.
    viewEtTime.setOnClickListener(null);
    viewEtTime = null;
    viewVaddr.setOnClickListener(null);
    viewVaddr = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
