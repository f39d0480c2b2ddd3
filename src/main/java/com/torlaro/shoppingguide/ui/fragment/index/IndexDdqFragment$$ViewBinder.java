/*
 * Copies five views from an IndexDdqFragment's layout into the fragment's package-visible fields
 * and nulls them again. ButterKnife.bind(this, root) in the fragment's onCreateView leads to bind,
 * and ButterKnife.unbind in onDestroyView leads to unbind.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws with the quoted field name in its message when the id is absent
        // from source, and castView then casts the view to the field's declared type.
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.relativeTabBac = finder.castView(finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.tvTitleRushBuy = finder.castView(finder.findRequiredView(source, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'"), R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.tab = null;
        target.relativeTabBac = null;
        target.tvTitleRushBuy = null;
        target.linearLoading = null;
    }
}
