/*
 * Wraps one boolean, jiexi, which the constructor sets and the accessors read or change.
 */
package com.solvino.cpa.domain.event;

public class JiexiEvent  {

    private boolean jiexi;

    public JiexiEvent(boolean jiexi){

        this.jiexi=jiexi;
    }

    public boolean isJiexi() {
        return jiexi;
    }

    public void setJiexi(boolean jiexi) {
        this.jiexi = jiexi;
    }
}
