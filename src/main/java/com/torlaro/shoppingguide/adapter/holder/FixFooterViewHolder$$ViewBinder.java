/*
 * Links FixFooterViewHolder's two fields to views by id. bind fetches tv_load_prompt and progress
 * as required views from the source and casts them into the target, and unbind clears both
 * references.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class FixFooterViewHolder$$ViewBinder<T extends FixFooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'");
        target.tv_load_prompt = finder.castView(view, R.id.tv_load_prompt, "field 'tv_load_prompt'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        target.tv_load_prompt = null;
        target.progress = null;
    }
}
