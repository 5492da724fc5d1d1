package com.solvino.cpa.domain.event;

/**
 * 职业属性
 */

public enum  ProfessionEvent {
   //关闭上一界面
    CLOSEUPPAGE
}
