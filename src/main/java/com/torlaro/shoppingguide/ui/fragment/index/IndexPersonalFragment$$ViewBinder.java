/*
 * Copies seventeen views from an inflated layout into the matching package-private fields of the
 * personal fragment, and later clears those fields. bind runs one lookup-and-cast step per field,
 * in a fixed order, against the given source. If any id is missing or has the wrong view type,
 * bind stops at that field with an exception and leaves the remaining fields unset. unbind sets
 * every one of the same seventeen fields back to null. Callers use this class through
 * ButterKnife.bind and ButterKnife.unbind rather than calling it directly.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

/**
 * The bound T accepts IndexPersonalFragment or any subclass, so the same field assignments work
 * for both; the fields must stay visible within this package for the direct writes below to
 * compile.
 */
public class IndexPersonalFragment$$ViewBinder<T extends com.torlaro.shoppingguide.ui.fragment.index.IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Resolves each field with two calls: findRequiredView looks up the id in source, and castView
     * converts the result to the field's declared type; the quoted description appears in the
     * error raised when either step fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Example: if the layout lacks linear_to_myorder, findRequiredView fails naming "field
        // 'linearToMyorder'" and none of the following sixteen fields are assigned.
        target.linearToMyorder = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_to_myorder, "field 'linearToMyorder'"), com.dataoke.shoppingguide.app746645.R.id.linear_to_myorder, "field 'linearToMyorder'");
        target.linearToMycar = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_to_mycar, "field 'linearToMycar'"), com.dataoke.shoppingguide.app746645.R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_to_logistics, "field 'linearToLogistics'"), com.dataoke.shoppingguide.app746645.R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_to_after_sale, "field 'linearToAfterSale'"), com.dataoke.shoppingguide.app746645.R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_personal_foot, "field 'linearPersonalFoot'"), com.dataoke.shoppingguide.app746645.R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), com.dataoke.shoppingguide.app746645.R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_personal_service, "field 'linearPersonalService'"), com.dataoke.shoppingguide.app746645.R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), com.dataoke.shoppingguide.app746645.R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), com.dataoke.shoppingguide.app746645.R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.linearPersonalShare = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_personal_share, "field 'linearPersonalShare'"), com.dataoke.shoppingguide.app746645.R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalUpdate = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_personal_update, "field 'linearPersonalUpdate'"), com.dataoke.shoppingguide.app746645.R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        // The cast target comes from the field's declared type, so this lookup yields an ImageView
        // while the rows above yield LinearLayout.
        target.imagePersonalTopLogo = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"), com.dataoke.shoppingguide.app746645.R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        // The four TextView fields from here on are the views the presenter reaches through the
        // fragment's getters.
        target.tvPersonalCacheSize = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), com.dataoke.shoppingguide.app746645.R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.tvPersonalVersionNameRemind = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'"), com.dataoke.shoppingguide.app746645.R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        target.tvPersonalVersionName = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.tv_personal_version_name, "field 'tvPersonalVersionName'"), com.dataoke.shoppingguide.app746645.R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        target.tvPersonalVersionNameNotification = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'"), com.dataoke.shoppingguide.app746645.R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        target.linearVersionName = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app746645.R.id.linear_version_name, "field 'linearVersionName'"), com.dataoke.shoppingguide.app746645.R.id.linear_version_name, "field 'linearVersionName'");
    }

    /**
     * Reverses bind field by field, so the fragment stops holding references to views from a
     * destroyed layout.
     */
    @Override
    public void unbind(T target) {
        // Once these assignments run, any code reading the fields gets null, including the
        // fragment's getters.
        target.linearToMyorder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdate = null;
        target.imagePersonalTopLogo = null;
        target.tvPersonalCacheSize = null;
        target.tvPersonalVersionNameRemind = null;
        target.tvPersonalVersionName = null;
        target.tvPersonalVersionNameNotification = null;
        target.linearVersionName = null;
    }
}
