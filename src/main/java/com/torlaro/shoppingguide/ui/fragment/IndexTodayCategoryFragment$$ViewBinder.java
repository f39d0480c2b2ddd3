/*
 * Copies eight views out of an inflated layout into the matching fields of an
 * IndexTodayCategoryFragment and clears them again. bind looks up each id in source through the
 * finder, casts the view to the field's declared type and assigns it. unbind nulls the same eight
 * fields, so the fragment holds no views after teardown. The fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, which brackets these two methods.
 */
package com.torlaro.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class IndexTodayCategoryFragment$$ViewBinder<T extends com.torlaro.shoppingguide.ui.fragment.IndexTodayCategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id swipe_target feeds the field recyclerGoodsList. The quoted text names that field,
        // and findRequiredView uses it when it reports a missing id, so a layout without this id
        // fails here instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        // castView turns the view into the field's type, BetterRecyclerView, so a widget in the
        // layout whose type does not match fails at bind time.
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'");
        target.orderView = finder.castView(view, R.id.order_view_today_category, "field 'orderView'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind sets. Any newly bound field has to be added to both
        // methods.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;

    }
}
