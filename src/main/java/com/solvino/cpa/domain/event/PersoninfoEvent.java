package com.solvino.cpa.domain.event;

/**
 * 个人属性
 */

public enum PersoninfoEvent {

    //出生日期
     BIRTHDAY,
    //毕业年限
    GRADUATIONYEAR


}
