/* Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
