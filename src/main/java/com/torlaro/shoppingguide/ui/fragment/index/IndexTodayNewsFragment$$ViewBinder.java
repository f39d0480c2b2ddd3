/*
 * Copies the fragment's fourteen annotated view fields out of the inflated layout and clears them
 * again. bind looks up each view by its resource id in source and assigns it to the matching field
 * on target. unbind sets the same fields back to null, so the fragment keeps no views from a
 * destroyed layout. The fragment reaches both methods through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field, given as its third argument, when
        // the id is missing from the layout. castView then casts the view to the field's declared
        // type, ImageView here, and reports the same field name if that cast fails.
        target.imageTitleTodayLogo = finder.castView(finder.findRequiredView(source, R.id.image_title_today_logo, "field \'imageTitleTodayLogo\'"), R.id.image_title_today_logo, "field \'imageTitleTodayLogo\'");
        target.linearTitleSearchRec = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_rec, "field \'linearTitleSearchRec\'"), R.id.linear_title_search_rec, "field \'linearTitleSearchRec\'");
        target.linearIndexTitleLogo = finder.castView(finder.findRequiredView(source, R.id.linear_index_title_logo, "field \'linearIndexTitleLogo\'"), R.id.linear_index_title_logo, "field \'linearIndexTitleLogo\'");
        target.tvTitleTodayHotSearchDesc = finder.castView(finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field \'tvTitleTodayHotSearchDesc\'"), R.id.tv_title_today_hot_search_desc, "field \'tvTitleTodayHotSearchDesc\'");
        target.linearTodayDeploy = finder.castView(finder.findRequiredView(source, R.id.linear_today_deploy, "field \'linearTodayDeploy\'"), R.id.linear_today_deploy, "field \'linearTodayDeploy\'");
        target.linearTab = finder.castView(finder.findRequiredView(source, R.id.linear_tab, "field \'linearTab\'"), R.id.linear_tab, "field \'linearTab\'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field \'tab\'"), R.id.tab, "field \'tab\'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field \'imageErrorReminder\'"), R.id.image_error_reminder, "field \'imageErrorReminder\'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field \'tvErrorReminder\'"), R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field \'btnErrorReload\'"), R.id.btn_error_reload, "field \'btnErrorReload\'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field \'linearErrorReload\'"), R.id.linear_error_reload, "field \'linearErrorReload\'");
        target.imageFloatIndexAd = finder.castView(finder.findRequiredView(source, R.id.image_float_index_ad, "field \'imageFloatIndexAd\'"), R.id.image_float_index_ad, "field \'imageFloatIndexAd\'");
        target.dragFloatViewIndexAd = finder.castView(finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field \'dragFloatViewIndexAd\'"), R.id.drag_float_view_index_ad, "field \'dragFloatViewIndexAd\'");
        // viewCutLineIndicator is declared as a plain View, so the lookup result is assigned
        // without going through castView.
        target.viewCutLineIndicator = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field \'viewCutLineIndicator\'");
    }

    @Override
    public void unbind(T target) {
        target.imageTitleTodayLogo = null;
        target.linearTitleSearchRec = null;
        target.linearIndexTitleLogo = null;
        target.tvTitleTodayHotSearchDesc = null;
        target.linearTodayDeploy = null;
        target.linearTab = null;
        target.tab = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.imageFloatIndexAd = null;
        target.dragFloatViewIndexAd = null;
        target.viewCutLineIndicator = null;
    }
}
