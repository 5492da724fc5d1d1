package com.solvino.cpa;

/**
 * Handles one result whose type must implement TaskCallback.
 */
public interface ResultHandler<T extends TaskCallback> {
    void handle(T results);
}
