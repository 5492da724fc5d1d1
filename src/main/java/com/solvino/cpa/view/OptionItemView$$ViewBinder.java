/*
 * Binds the four views of an inflated option_item layout to OptionItemView's fields by id;
 * findRequiredView fails on a missing id and castView converts it to the field's type, and unbind
 * clears the same four fields.
 */
package com.solvino.cpa.view;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class OptionItemView$$ViewBinder<T extends OptionItemView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        target.op_item_tv_num = finder.castView(
                finder.findRequiredView(source, R.id.op_item_tv_num,
                        "field 'op_item_tv_num'"), R.id.op_item_tv_num,
                "field 'op_item_tv_num'");
        target.op_item_tv_content = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.op_item_tv_content, "field 'op_item_tv_content'"),
                        R.id.op_item_tv_content, "field 'op_item_tv_content'");
        target.op_item_iv_result = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.op_item_iv_result, "field 'op_item_iv_result'"),
                        R.id.op_item_iv_result, "field 'op_item_iv_result'");

        // llRoot is the RelativeLayout whose background and string tag OptionItemView uses to
        // store and show option state.
        target.llRoot = finder
                .castView(finder.findRequiredView(source,
                        R.id.ll_root, "field 'llRoot'"), R.id.ll_root,
                        "field 'llRoot'");
    }

    /**
     * Nulling the fields lets the target drop its references to the bound views.
     */
    @Override
    public void unbind(final T target) {
        target.op_item_tv_num = null;
        target.op_item_tv_content = null;
        target.op_item_iv_result = null;
        target.llRoot = null;
    }
}
