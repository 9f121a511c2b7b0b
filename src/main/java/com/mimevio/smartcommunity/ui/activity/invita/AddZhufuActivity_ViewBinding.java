/*
 * Finds the resident form's inputs, sex choice, identity label, identity row and toolbar and
 * stores them in AddZhufuActivity's fields. It attaches debounced clicks: the identity row calls
 * showActions and the save button calls save. unbind nulls the fields and detaches both listeners
 * through the views it kept, and it throws if called twice.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

/**
 * Binds the resident invitation form and its two clicks (identity picker, save); unbind undoes it.
 */
public class AddZhufuActivity_ViewBinding implements Unbinder {
  private AddZhufuActivity target;

  /**
   * Kept so unbind can detach the identity row's listener after the target fields are cleared.
   */
  private View viewIdentity;

  /**
   * The save button is not stored on the activity, so this field is the only reference unbind has
   * to it.
   */
  private View viewSave;

  @UiThread
  public AddZhufuActivity_ViewBinding(AddZhufuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddZhufuActivity_ViewBinding(final AddZhufuActivity target, View source) {
    this.target = target;

    View view;
    target.zhufu_name = Utils.findRequiredViewAsType(source, R.id.zhufu_name, "field 'zhufu_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.sexBotton = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'sexBotton'", RadioGroup.class);
    target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The identity row is looked up once and used for two things: it is stored in ll_identity and
    // it is wired to showActions.
    view = Utils.findRequiredView(source, R.id.ll_identity, "field 'll_identity' and method 'showActions'");
    target.ll_identity = Utils.castView(view, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
    viewIdentity = view;
    // Debouncing drops taps that come too close together, so one burst opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActions();
      }
    });
    // Only the click is bound here; save needs the view just for its listener.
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
    AddZhufuActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhufu_name = null;
    target.et_phone = null;
    target.sexBotton = null;
    target.tv_identity = null;
    target.toolBar = null;
    target.ll_identity = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
