/* Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.scwang.smartrefresh.layout.constant;

/** How a header / footer follows the pull; only Scale is used here. */
public enum SpinnerStyle {
    Scale
}
