/* Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (its first XML child). A pull down that starts with the content at its
 * top refreshes, a pull up that starts with the content at its end loads more; the header / footer
 * shows above / below the content until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final float density = getResources().getDisplayMetrics().density;
    private View content, header, footer;
    private boolean enableRefresh = true, enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;
    private boolean atTop, atEnd;
    private final Runnable endLoadMore = () -> {
        if (footer != null) footer.setVisibility(GONE);
        if (state == LOADING) state = IDLE;
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            // The content takes whatever height the header and footer leave.
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) removeView(header);
        header = refreshHeader.getView();
        header.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));
    }

    public void setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) removeView(footer);
        footer = refreshFooter.getView();
        footer.setVisibility(state == LOADING ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        if (header != null) header.setVisibility(GONE);
        if (state == REFRESHING) state = IDLE;
    }

    @Override
    public void finishLoadMore(int delayed) {
        removeCallbacks(endLoadMore);
        postDelayed(endLoadMore, delayed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTop = content != null && !content.canScrollVertically(-1);
            atEnd = content != null && !content.canScrollVertically(1);
        } else if (action == MotionEvent.ACTION_UP && state == IDLE) {
            float dy = (ev.getY() - downY) / density;
            if (dy > 50 && atTop && enableRefresh && refreshListener != null) {
                state = REFRESHING;
                if (header != null) header.setVisibility(VISIBLE);
                refreshListener.onRefresh(this);
            } else if (dy < -50 && atEnd && enableLoadMore && loadMoreListener != null) {
                state = LOADING;
                removeCallbacks(endLoadMore);
                if (footer != null) footer.setVisibility(VISIBLE);
                loadMoreListener.onLoadMore(this);
            }
        }
        // Claims the gesture even when the content takes no touches, so the UP arrives here.
        return super.dispatchTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
    }
}
