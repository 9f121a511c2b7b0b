/*
 * Registers one interceptor class, FireInterceptor, under integer key 0 in the map the router
 * supplies; the class holds no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.mimevio.baselibrary.routeInterceptor.FireInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$baselibrary implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> map) {
    map.put(0, FireInterceptor.class);
  }
}
