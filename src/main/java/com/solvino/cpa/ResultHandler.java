package com.solvino.cpa;

/**
 * A view that is handed its presenter, whose type must implement TaskCallback.
 */
public interface ResultHandler<T extends TaskCallback> {
    void setPresenter(T presenter);
}
