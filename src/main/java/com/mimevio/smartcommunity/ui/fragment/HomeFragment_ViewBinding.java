/*
 * Binds a HomeFragment's views from its inflated layout root. The constructor looks up each
 * required view by id and stores three of them in the fragment's fields. It also attaches
 * debounced click listeners to five views, and each one forwards to the fragment's showClick.
 * unbind undoes this: it nulls the fragment's fields, removes every listener and drops the held
 * views. A lookup fails at once if an id is absent from source. A second unbind throws because
 * target is already null.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind nulls it, and that null is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * This and the four view fields below are kept only so unbind can remove their click listeners
   * later.
   */
  private View fkyqView;

  private View hjdsView;

  private View hjglcView;

  private View faceView;

  private View houseView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // ll_fkyq is both a field and a click source, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.ll_fkyq, "field 'll_fkyq' and method 'showClick'");
    target.ll_fkyq = Utils.castView(view, R.id.ll_fkyq, "field 'll_fkyq'", LinearLayout.class);
    fkyqView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run
    // showClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    target.community_name = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'community_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'recyclerView'", RecyclerView.class);
    // These four views only receive clicks. The description string names just the method and is
    // used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_hjds, "method 'showClick'");
    hjdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hjglc, "method 'showClick'");
    hjglcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face, "method 'showClick'");
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'showClick'");
    houseView = view;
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
    HomeFragment target = this.target;
    // target is cleared before the fields, so any later unbind fails fast instead of nulling an
    // unrelated state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fkyq = null;
    target.community_name = null;
    target.recyclerView = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener.
    fkyqView.setOnClickListener(null);
    fkyqView = null;
    hjdsView.setOnClickListener(null);
    hjdsView = null;
    hjglcView.setOnClickListener(null);
    hjglcView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    houseView.setOnClickListener(null);
    houseView = null;
  }
}
