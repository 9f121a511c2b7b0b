/*
 * Lets every ARouter navigation through untouched: process hands the postcard straight back to the
 * chain, and init does no setup.
 */
package com.mimevio.baselibrary.routeInterceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * Route interceptor (registered by ARouter$$Interceptors$$baselibrary): every navigation goes on.
 */
@Interceptor(priority = 0, name = "FireInterceptor")
public class FireInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Continuing with the same postcard is what lets the route go on; nothing is changed or
        // stopped here.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
