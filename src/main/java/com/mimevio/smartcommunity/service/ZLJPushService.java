/*
 * Declares an empty subclass of the JPush JCommonService that adds no behavior of its own.
 */
package com.mimevio.smartcommunity.service;

import cn.jpush.android.service.JCommonService;

public class ZLJPushService extends JCommonService {

    //继承 cn.jpush.android.service.JCommonService
}
