/*
 * Connects AddFaceActivity's annotated fields and click handlers to its layout and releases them
 * again. The constructor looks up each required view, stores it in the activity's field and
 * attaches debounced listeners that call showDialog2 for the camera view and save for the save
 * button. unbind clears the fields and listeners and may run only once.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

public class AddFaceActivity_ViewBinding implements Unbinder {
    private AddFaceActivity target;

    private View cameraClickView;
    private View tvSaveView;

    @UiThread
    public AddFaceActivity_ViewBinding(AddFaceActivity target) {
        // The window's decor view is used as the search root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFaceActivity_ViewBinding(final AddFaceActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // The description string names the field and method, and a failed lookup reports it.
        view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'showDialog2'");
        target.camera = Utils.castView(view, R.id.camera, "field 'camera'", QMUIRadiusImageView.class);
        cameraClickView = view;
        // Debounced, so quick repeat taps do not open the dialog or start a save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialog2();
            }
        });
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        // The save button is bound only for its click and gets no field.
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
        AddFaceActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.camera = null;
        target.et_username = null;

        // Listeners are removed before the view references are dropped, so the views stop pointing
        // back to the activity.
        cameraClickView.setOnClickListener(null);
        cameraClickView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
