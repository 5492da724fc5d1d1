package com.solvino.cpa.domain.event;

/**
 * 刷新左边
 */

public enum RefreshLeftEvent {
    /**
     * 刷新左边列表菜单
     */
    REFRESH,
    /**
     * 刷新左边消息个数
     */
    REFRESH_MESSAGE_SIEZ,

}
