/*
 * Binds the three view fields of EveryRushReadyListFragment by id on bind and sets them back to
 * null on unbind; findRequiredView throws when an id is missing, so the layout must contain all
 * three.
 */
package com.torlaro.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class EveryRushReadyListFragment$$ViewBinder<T extends EveryRushReadyListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
        target.linear_float_rush_to_top = finder.castView(view, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
    }

    /**
     * After unbind the fragment's fields are null, so nothing may touch them once its view is
     * gone.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.linear_float_rush_to_top = null;
    }
}
