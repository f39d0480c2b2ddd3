package com.torlaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

/**
 * Binds categoryImage to image_category_list_header1. Binding fails with the quoted field name if
 * the layout lacks that id. unbind drops the reference.
 */
public class TodayCategoryListHeader1VH$$ViewBinder<T extends com.torlaro.shoppingguide.adapter.holder.TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'categoryImage'");
        target.categoryImage = finder.castView(view, R.id.image_category_list_header1, "field 'categoryImage'");
    }
    @Override
    public void unbind(T target) {
        target.categoryImage = null;
    }
}
