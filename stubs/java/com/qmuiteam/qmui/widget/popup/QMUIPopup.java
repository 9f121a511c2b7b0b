/* Stand-in for the QMUI 1.x library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** A popup box anchored to a view: direction 0 shows it above the anchor, others below. */
public class QMUIPopup {
    private final PopupWindow window;
    private final FrameLayout box;
    private int direction;

    public QMUIPopup(Context context, int direction) {
        this.direction = direction;
        box = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(1, 0xFFDDDDDD);
        bg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 6));
        box.setBackground(bg);
        window = new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        box.removeAllViews();
        box.addView(view);
    }

    /** Any animation style gives the platform's dialog grow/fade animation. */
    public void setAnimStyle(int animStyle) {
        window.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    public void setPreferredDirection(int direction) {
        this.direction = direction;
    }

    public void show(View anchor) {
        if (direction == 0) {
            box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            window.showAsDropDown(anchor, 0, -anchor.getHeight() - box.getMeasuredHeight());
        } else {
            window.showAsDropDown(anchor);
        }
    }
}
