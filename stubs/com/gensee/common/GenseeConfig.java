// Stand-in for the GenSee SDK's GenseeConfig.
package com.gensee.common;

public class GenseeConfig {
    public static boolean isNeedChatMsg;
}
