// Stand-in for Umeng share's platform keys; the stand-in share needs none.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String secret) { }
    public static void setSinaWeibo(String key, String secret, String redirectUrl) { }
    public static void setQQZone(String appId, String key) { }
}
