/* Stand-in for the WeChat sign-in service (Umeng social SDK; not served by any registry): a plain
   replacement that hands back the profile configured by JVM system properties. */
package com.umeng.socialize.bean;

/** Sign-in platforms. */
public enum SHARE_MEDIA {
    WEIXIN, QQ
}
