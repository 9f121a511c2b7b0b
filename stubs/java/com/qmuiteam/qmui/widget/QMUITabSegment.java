/* Stand-in for the QMUI 1.x library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/** A horizontal row of text tabs with an optional indicator under the selected one. */
public class QMUITabSegment extends LinearLayout {
    /** Tabs share the width equally; any other mode packs them with the item space between. */
    public static final int MODE_FIXED = 1;

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();
    private int selected = -1;
    private int mode = MODE_FIXED;
    private int itemSpace;
    private int textSize;
    private int selectedColor = Color.BLUE;
    private int normalColor = Color.GRAY;
    private boolean hasIndicator = true;
    private ViewPager pager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textSize = QMUIDisplayHelper.dp2px(context, 14);
    }

    public static class Tab {
        final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * This stub never calls this method, unlike QMUI, which reports a double tap on a tab
         * here.
         */
        void onDoubleTap(int index);
    }

    public void addTab(Tab tab) {
        TextView tv = new TextView(getContext());
        tv.setText(tab.text);
        tv.setGravity(Gravity.CENTER);
        int pad = QMUIDisplayHelper.dp2px(getContext(), 10);
        tv.setPadding(0, pad, 0, pad);
        final int index = getChildCount();
        tv.setOnClickListener(v -> {
            if (index == selected) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(index);
            } else {
                selectTab(index);
            }
        });
        addView(tv);
        refresh();
    }

    public void setHasIndicator(boolean has) {
        hasIndicator = has;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    public void setItemSpaceInScrollMode(int space) {
        itemSpace = space;
        refresh();
    }

    public void setTabTextSize(int px) {
        textSize = px;
        refresh();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        refresh();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        refresh();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener l) {
        listeners.add(l);
    }

    /** Keeps the selected tab and the pager's page in step both ways; tab titles stay as added. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        // The adapter is never read because useAdapterTitle is ignored. With that flag true, QMUI
        // instead rebuilds the tabs from the adapter's page titles.
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    public void selectTab(int index) {
        if (index == selected || index < 0 || index >= getChildCount()) return;
        int old = selected;
        selected = index;
        refresh();
        if (pager != null && pager.getCurrentItem() != index) pager.setCurrentItem(index);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) l.onTabUnselected(old);
            l.onTabSelected(index);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(i == selected ? selectedColor : normalColor);
            // In any mode but fixed, the tabs get their content width, but the row does not
            // scroll. QMUI's scrollable mode instead lets a row wider than the view scroll
            // sideways.
            LayoutParams lp = mode == MODE_FIXED ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (mode != MODE_FIXED && i > 0) lp.leftMargin = itemSpace;
            tv.setLayoutParams(lp);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selected < 0 || selected >= getChildCount()) return;
        View tab = getChildAt(selected);
        paint.setColor(selectedColor);
        int h = QMUIDisplayHelper.dp2px(getContext(), 2);
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), paint);
    }
}
