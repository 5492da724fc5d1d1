/*
 * An enum with the single constant REFRESH, which is the whole message.
 */
package com.solvino.cpa.domain.event;

public enum  CoureseFragmentEvent {

        REFRESH,

}
