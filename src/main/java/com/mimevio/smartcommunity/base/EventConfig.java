/*
 * Holds the string constants used as event keys, plus a SIP server address.
 */
package com.mimevio.smartcommunity.base;

/**
 * 事件类型与公共配置常量
 */
public class EventConfig {
    public static final String isRefresh="refresh";
    public static final String unReadedmessageNum = "unReadedmessageNum";
    public static final String messageTotal = "messageTotal";

    public static final String ACTIVITY_FINISH="页面关闭";
    public static final String PUSH="告警推送";
    public static final String LOGOUT="退出登录";

    public static final String NETWORK="网络连接刷新";

    /**
     * Host and port in one string, with no scheme.
     */
    public static final String SIP_ADDR="203.0.113.10:6560";
}
