/*
 * Connects MainActivity's view fields to the layout. The constructor looks up each required view
 * by id under a root view, the window decor view by default, and assigns it. unbind nulls the same
 * fields and refuses a second call.
 */
package com.mimevio.smartcommunity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.smartcommunity.ui.view.HomeViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when a view is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
        target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
        target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", HomeViewPager.class);
        target.btn_msg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btn_msg'", Button.class);
    }

    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The target is cleared below, so a second unbind always ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rbHome = null;
        target.rbOpen = null;
        target.rbMessage = null;
        target.rbMine = null;
        target.rgTab = null;
        target.vpMain = null;
        target.btn_msg = null;
    }
}
