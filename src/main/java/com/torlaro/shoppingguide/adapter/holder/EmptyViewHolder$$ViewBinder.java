/*
 * Fills EmptyViewHolder's relative_empty_base with the view of the same id on bind, and sets it
 * back to null on unbind.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder > implements ButterKnife.ViewBinder<T >{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, rather
        // than leaving the field null.
        view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relative_empty_base'");
        target.relative_empty_base = finder.castView(view, R.id.relative_empty_base, "field 'relative_empty_base'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field drops the holder's reference to the view.
        target.relative_empty_base = null;
    }
}
