/*
 * Inherits Umeng's Weibo share callback handling unchanged and adds no code of its own.
 */
package com.draremex.guodong.cpa.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
