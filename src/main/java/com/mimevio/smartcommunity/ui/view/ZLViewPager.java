package com.mimevio.smartcommunity.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.mimevio.smartcommunity.utils.DensityUtil;

public class ZLViewPager extends ViewPager {
    float downX = 0;
    float startX = 0;
    float startY = 0;

    public ZLViewPager(@NonNull Context context) {
        super(context);
    }

    public ZLViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isIntercept = true;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX =  event.getX();
                startX = event.getX();
                startY = event.getY();
                // The pager still learns where the touch began, so a later move can drag it.
                super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float disX =  Math.abs(moveX - startX);
                float disY =  Math.abs(moveY - startY);
                startX = moveX;
                startY = moveY;
                // Vertical steps use ViewPager's own intercept decision.
                if(disY > disX){
                    isIntercept = super.onInterceptTouchEvent(event);
                    return isIntercept;
                }
                break;
        }
        Log.e("ZLViewPager","isIntercept--->"+isIntercept);
        // Otherwise the pager intercepts only horizontal moves of gestures that began more than
        // 60dp from the left edge; a down or up stays with the page, so its views get taps.
        return event.getAction() == MotionEvent.ACTION_MOVE && downX > DensityUtil.dip2px(60);
    }
}
