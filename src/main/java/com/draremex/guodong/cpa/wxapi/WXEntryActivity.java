/*
 * Inherits Umeng's WeChat callback handling unchanged and adds no code of its own.
 */
package com.draremex.guodong.cpa.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
