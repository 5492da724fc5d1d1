/*
 * Single-method callback, and ResultHandler requires its presenter type to implement it.
 */
package com.solvino.cpa;

public interface TaskCallback {
    void execute2();
}
