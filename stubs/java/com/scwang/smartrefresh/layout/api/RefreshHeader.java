/* Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown above the content while refreshing. */
public interface RefreshHeader {
    View getView();
}
