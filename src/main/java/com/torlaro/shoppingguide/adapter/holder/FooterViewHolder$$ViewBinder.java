/*
 * Connects FooterViewHolder's nine view fields to the layout. bind asks the finder for each id as
 * a required view, casts it to the field's type and stores it in the target; unbind sets the same
 * nine fields back to null.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each pair follows one pattern: findRequiredView fails with the quoted field description
        // when the id is absent from the source, and castView converts the view to the declared
        // field type. The description string only labels that error.
        View view;
        view = finder.findRequiredView(source, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
        target.linear_foot_view_loading = finder.castView(view, R.id.linear_foot_view_loading, "field 'linear_foot_view_loading'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.tv_load_prompt, "field 'tv_load_prompt'");
        target.tv_load_prompt = finder.castView(view, R.id.tv_load_prompt, "field 'tv_load_prompt'");
        view = finder.findRequiredView(source, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
        target.linear_foot_view_error = finder.castView(view, R.id.linear_foot_view_error, "field 'linear_foot_view_error'");
        view = finder.findRequiredView(source, R.id.iv_error_net, "field 'iv_error_net'");
        target.iv_error_net = finder.castView(view, R.id.iv_error_net, "field 'iv_error_net'");
        view = finder.findRequiredView(source, R.id.tv_load_error, "field 'tv_load_error'");
        target.tv_load_error = finder.castView(view, R.id.tv_load_error, "field 'tv_load_error'");
        view = finder.findRequiredView(source, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
        target.linear_foot_view_end_normal = finder.castView(view, R.id.linear_foot_view_end_normal, "field 'linear_foot_view_end_normal'");
        view = finder.findRequiredView(source, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");
        target.tv_load_end_normal = finder.castView(view, R.id.tv_load_end_normal, "field 'tv_load_end_normal'");
        view = finder.findRequiredView(source, R.id.linear_foot_view_end_every_rush, "field 'linear_foot_view_end_every_rush'");
        target.linear_foot_view_end_every_rush = finder.castView(view, R.id.linear_foot_view_end_every_rush, "field 'linear_foot_view_end_every_rush'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields that bind sets; a field bound above but missing here would
        // keep its view after unbind.
        target.linear_foot_view_loading = null;
        target.progress = null;
        target.tv_load_prompt = null;
        target.linear_foot_view_error = null;
        target.iv_error_net = null;
        target.tv_load_error = null;
        target.linear_foot_view_end_normal = null;
        target.tv_load_end_normal = null;
        target.linear_foot_view_end_every_rush = null;
    }
}
