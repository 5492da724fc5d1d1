/*
 * Carries a chosen text size and a reset flag; both are fixed in the constructor and only read
 * afterwards.
 */
package com.solvino.cpa.domain.event;

/**
 * Question text size: type 0 small, 1 normal, 2 big.
 */
public class ChangeFontEvent {
    private int type;
    private boolean reset;

    public ChangeFontEvent(int type, boolean reset) {
        this.type = type;
        this.reset = reset;
    }

    public int getType() {
        return type;
    }

    public boolean isReset() {
        return reset;
    }
}
