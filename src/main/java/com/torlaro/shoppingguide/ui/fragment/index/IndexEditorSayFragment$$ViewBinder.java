/*
 * Copies the title text view, the web progress bar and the swipe-to-load layout of an
 * IndexEditorSayFragment into its fields, and nulls them on unbind. Each lookup throws with the
 * quoted field name when its id is missing, and the web view itself is not bound here.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvWebTitle = finder.castView(finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'"), R.id.index_editor_tv_title, "field 'tvWebTitle'");
        target.progressBarWeb = finder.castView(finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'"), R.id.progress_webview_editor_say, "field 'progressBarWeb'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
    }
}
