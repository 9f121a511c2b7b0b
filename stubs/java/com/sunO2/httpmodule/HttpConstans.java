/* Stand-in for the com.sunO2 httpmodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.httpmodule;

import com.mimevio.smartcommunity.BuildConfig;

public class HttpConstans {
    /** Base URL of the back end (may carry blanks; RetrofitClient trims it). */
    public static final String HTML_HOST = BuildConfig.HTML_HOST;
}
