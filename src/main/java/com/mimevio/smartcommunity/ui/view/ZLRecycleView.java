/*
 * On each move, chooses whether the parent may intercept touches. Vertical moves, or any gesture
 * that began within 60dp of the list's left edge, keep the events in the list, while other
 * horizontal moves let the parent take over the swipe.
 */
package com.mimevio.smartcommunity.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.smartcommunity.utils.DensityUtil;

/**
 * 解决RecycleView与父布局滑动事件冲突的问题
 */
public class ZLRecycleView extends RecyclerView {
    float downX = 0;
    float startX = 0;
    float startY = 0;

    public ZLRecycleView(@NonNull Context context) {
        super(context);
    }

    public ZLRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX =  ev.getX();
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Distances run from the previous move, not from the down point, because
                // startX/startY are updated below. Example: (100,200) to (103,210) gives disX 3
                // and disY 10, so the parent may not intercept.
                float disX =  Math.abs(moveX - startX);
                float disY =  Math.abs(moveY - startY);
                startX = moveX;
                startY = moveY;
                if(disY > disX || (downX < DensityUtil.dip2px(60))){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
