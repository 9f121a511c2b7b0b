/*
 * Binds EditUserActivity's toolbar, the nickname and email rows, and their inputs to its fields,
 * and sends tv_save clicks to save. A missing view, or one of the wrong type, fails at
 * construction with its description. unbind clears the fields and the listener and throws if
 * called twice.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  /**
   * Kept only so unbind can remove the save listener. The activity has no field for this view.
   */
  private View tvSaveView;

  @UiThread
  public EditUserActivity_ViewBinding(EditUserActivity target) {
    // The decor view is searched, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    target.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // The description names only the method, because tv_save is bound for its click and not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rl_nickname = null;
    target.rl_email = null;
    target.et_nickname = null;
    target.et_email = null;

    // Without this, the save view would keep calling save on an activity whose fields are now
    // null.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
