package com.solvino.cpa.base;

/**
 * Base of the question pages; a BaseFragment, so the exam pager can hold it beside other pages.
 */
public abstract class BaseExamFragment extends BaseFragment {
}
