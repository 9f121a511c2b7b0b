/*
 * Looks up the invitation-detail screen's views inside a root view and assigns them to an
 * InvitationDetailActivity's fields. It also routes clicks on the save and share views to the
 * activity's showClick method. The one-argument constructor searches the window's decor view.
 * unbind undoes every assignment, detaches both click listeners and may run only once per binding.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class InvitationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private InvitationDetailActivity target;

  /**
   * Holds the view found for R.id.tv_save so unbind can remove its click listener later.
   */
  private View view7f0801ec;

  /**
   * Holds the view found for R.id.tv_share so unbind can remove its click listener later.
   */
  private View view7f0801de;

  @UiThread
  public InvitationDetailActivity_ViewBinding(InvitationDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationDetailActivity_ViewBinding(final InvitationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is absent from the layout or
    // the view is not of the given class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'username'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'addr'", TextView.class);
    target.people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'people_num'", TextView.class);
    target.expiration = Utils.findRequiredViewAsType(source, R.id.tv_expiration, "field 'expiration'", TextView.class);
    target.inviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'inviter'", TextView.class);
    target.door_password = Utils.findRequiredViewAsType(source, R.id.tv_door_password, "field 'door_password'", TextView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.to_void = Utils.findRequiredViewAsType(source, R.id.iv_to_void, "field 'to_void'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'showClick'");
    view7f0801ec = view;
    // Save and share both call the same showClick; the handler receives the clicked view, which is
    // how the two are told apart. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'showClick'");
    view7f0801de = view;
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
    InvitationDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.username = null;
    target.addr = null;
    target.people_num = null;
    target.expiration = null;
    target.inviter = null;
    target.door_password = null;
    target.ll_share = null;
    target.to_void = null;

    // The listeners are cleared because the anonymous handlers hold the activity, and the views
    // would otherwise keep referencing it after unbind.
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
  }
}
